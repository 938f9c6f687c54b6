/*
 * Finds the device's local IPv4 address as a dotted string, with the source chosen by the active
 * network. On mobile it takes the first non-loopback IPv4 address across all network interfaces,
 * and on Wi-Fi it formats the integer from WifiInfo. Both paths get their services from the
 * application returned by BusinessAppUtils, and both return null when there is no connected
 * network or no address.
 */
package com.syvetor.business.utils;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class NetworkAddress {


    /**
     * Other connected types, such as ethernet, fall through to null.
     */
    public static String getLocalIpAddress() {
        ConnectivityManager cm = (ConnectivityManager) BusinessAppUtils.getApplication().getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                return getIpv4Address();
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                WifiManager wifiManager = (WifiManager) BusinessAppUtils.getApplication()
                        .getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                // WifiInfo packs the address into an int with the first octet in the low byte, and
                // formatIpAddress reads it in that order.
                int ipAddress = wifiInfo.getIpAddress();
                return formatIpAddress(ipAddress);
            }
        }
        return null;
    }


    /**
     * Repeats the connectivity check, so a direct call returns null unless mobile is the active
     * network. The address comes from whichever interface is enumerated first, which need not be
     * the cellular one.
     */
    public static String getIpv4Address() {
        ConnectivityManager cm = (ConnectivityManager) BusinessAppUtils.getApplication()
                .getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected()) {
            if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                try {
                    for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en
                            .hasMoreElements(); ) {
                        NetworkInterface networkInterface = en.nextElement();

                        for (Enumeration<InetAddress> enumIpAddr = networkInterface
                                .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                            InetAddress inetAddress = enumIpAddr.nextElement();

                            if (!inetAddress.isLoopbackAddress()
                                    && inetAddress instanceof Inet4Address) {
                                return inetAddress.getHostAddress();
                            }
                        }
                    }
                } catch (SocketException ex) {
                    ex.printStackTrace();
                }
            }
        }
        return null;
    }


    /**
     * Prints the low-order byte first, and masking with 0xFF keeps each octet in 0–255 even for a
     * negative int. For example, 0x0101A8C0 gives 192, 168, 1 and 1, joined by the decoded
     * separator.
     */
    public static String formatIpAddress(int ipAddress) {
        return (ipAddress & 0xFF) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})
                + ((ipAddress >> 8) & 0xFF) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})
                + ((ipAddress >> 16) & 0xFF) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})
                + ((ipAddress >> 24) & 0xFF);
    }

}
