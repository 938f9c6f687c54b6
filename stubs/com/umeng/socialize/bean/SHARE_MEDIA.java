package com.umeng.socialize.bean;

/**
 * Stand-in for Umeng's share SDK (not served): the platforms the app shares to or signs in with, each with
 * the package of its app on the phone.
 */
public enum SHARE_MEDIA {
    WEIXIN("com.tencent.mm"),
    WEIXIN_CIRCLE("com.tencent.mm"),
    QQ("com.tencent.mobileqq"),
    QZONE("com.tencent.mobileqq"),
    SINA("com.sina.weibo");

    final String appPackage;

    SHARE_MEDIA(String appPackage) {
        this.appPackage = appPackage;
    }

    public String getAppPackage() {
        return appPackage;
    }
}
