/*
 * Two static network checks. One reports whether the active network is available. The other scans
 * the device's network interfaces for either of two decoded names. Both return false when they
 * cannot tell. Every return path measures the time since the method was entered and prints it only
 * above a fixed threshold, without affecting the result.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.syvetor.vipgift.StringDecoder;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 判断网络是否可用，以及是否存在指定名称的网络接口
 */
public class NetworkStatus {

    public static boolean isNetworkAvailable(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        // A null context yields false rather than an exception.
        if (context == null) {
            // The timing print has no effect on the return value; the same pattern recurs at each
            // exit below.
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1697626609481L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // The system service is looked up by a decoded name and cast, so that name must identify
        // the connectivity service or the cast fails.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (connectivityManager == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1697626609481L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network means there is no connection, so the result is false.
        if (activeNetworkInfo == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1697626609481L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // The result reflects only the active network's isAvailable flag, not whether it is
        // actually connected.
        boolean isAvailable = activeNetworkInfo.isAvailable();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1697626609481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isAvailable;
    }

    /**
     * 是否存在指定名称的网络接口
     */
    public static boolean hasSpecialNetworkInterface() {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            // Collections.list copies the enumeration into a list before iteration; any exception
            // while enumerating is caught below and the method returns false.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                String name = networkInterface.getName();
                // Names are compared exactly, with case, and the first interface that matches
                // either name ends the scan with true.
                if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1697626609481L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return true;
                }
            }
        } catch (Exception e) {
            // A failure is logged and treated the same as finding no matching interface.
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1697626609481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }
}
