// Stand-in for the GDT (Tencent) ad SDK's com.qq.e.comm.pi.AdData: the price of an express ad.
package com.qq.e.comm.pi;

public interface AdData {

    int getECPM();

    String getECPMLevel();
}
