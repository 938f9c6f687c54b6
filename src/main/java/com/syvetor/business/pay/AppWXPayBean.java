/*
 * Holds the order fields that WXPayHelper.pay copies into a PayReq; extData is not copied.
 */
package com.syvetor.business.pay;

public class AppWXPayBean {

    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageStr;
    public String nonceStr;
    public String timestamp;
    public String sign;
    public String extData;
}
