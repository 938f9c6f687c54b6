// Stand-in for the GDT (Tencent) ad SDK's com.qq.e.ads.nativ.ADSize: the size, in dp, asked of an express ad.
package com.qq.e.ads.nativ;

public class ADSize {

    /** Height value meaning "as tall as the ad needs". */
    public static final int AUTO_HEIGHT = -2;

    final int width;
    final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
