/*
 * Tells device families apart by comparing fixed brand names with Build.BRAND and
 * Build.MANUFACTURER. The seven names are decoded once, when the class initialises, and each
 * public check tests one of them. A device counts as a match when either build field equals the
 * name, ignoring case, so a phone sold under a sub-brand can still match by its manufacturer.
 */
package com.syvetor.base.qmui;

import android.os.Build;

import com.syvetor.vipgift.StringDecoder;

/**
 * 按厂商/品牌识别机型
 */
public class DeviceHelper {

    /**
     * Static finals are decoded at class load, so each check afterwards is only a string
     * comparison.
     */
    private static final String firstBrand = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String secondBrand = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String thirdBrand = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String fourthBrand = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String fifthBrand = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String typeTwoBrand = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String typeThreeBrand = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static boolean isFirstSpecialDevice() {
        return isBrand(firstBrand);
    }

    public static boolean isSecondSpecialDevice() {
        return isBrand(secondBrand);
    }

    public static boolean isThirdSpecialDevice() {
        return isBrand(thirdBrand);
    }

    public static boolean isFourthSpecialDevice() {
        return isBrand(fourthBrand);
    }

    public static boolean isFifthSpecialDevice() {
        return isBrand(fifthBrand);
    }

    public static boolean isDeviceTypeTwo() {
        return isBrand(typeTwoBrand);
    }

    public static boolean isDeviceTypeThree() {
        return isBrand(typeThreeBrand);
    }

    // 品牌或厂商名相同（不区分大小写）
    private static boolean isBrand(String name) {
        // equalsIgnoreCase returns false for a null argument, so a missing build field simply
        // fails to match.
        return name.equalsIgnoreCase(Build.BRAND) || name.equalsIgnoreCase(Build.MANUFACTURER);
    }
}
