/*
 * Holds a name and telephone string pair with plain accessors, and builds a one-line text form in
 * toString.
 */
package com.syvetor.business.bean;

import com.syvetor.vipgift.StringDecoder;

public class PhoneDto {

    private String name;
    private String telPhone;

    public String getName() {
        return name;
    }

    public String getTelPhone() {
        return telPhone;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTelPhone(String telPhone) {
        this.telPhone = telPhone;
    }

    @Override
    public String toString() {
        // Joins decoded label text with the raw fields; a null name or telPhone shows up as the
        // text "null" through string concatenation.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + name + '\'' + StringDecoder.decode(new byte[]{}, new byte[]{}) + telPhone + "'}";
    }
}
