/*
 * Holds the oaid and cdid device ids; the fields can be set only from this package and are read
 * through the getters.
 */
package com.telmeno.core.adcore.core;

/**
 * 设备标识：oaid、cdid
 */
public class MdidInfo {

    String oaid;

    String cdid;

    public String getOaid() {
        return oaid;
    }

    public String getCdid() {
        return cdid;
    }
}
