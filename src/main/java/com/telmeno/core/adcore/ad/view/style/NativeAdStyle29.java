/*
 * Render for style 29 that adds a line of app details under the button; set the details before
 * calling render, since render reads them.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import unnamed.BaseAdWrapper;

/**
 * 下载类原生广告的样式：另外显示应用的版本、开发者、隐私协议和权限地址
 */
public class NativeAdStyle29 extends NativeAdRender {

    private final TextView appInfoView;
    private String versionName;
    private String authorName;
    private String privacyAgreement;
    private String permissionsUrl;

    public NativeAdStyle29(Context context, ViewGroup container) {
        super(context, container);
        appInfoView = new TextView(context);
        appInfoView.setTextSize(11);
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setPrivacyAgreement(String privacyAgreement) {
        this.privacyAgreement = privacyAgreement;
    }

    public void setPermissionsUrl(String permissionsUrl) {
        this.permissionsUrl = permissionsUrl;
    }

    @Override
    public void render(BaseAdWrapper<?> ad) {
        // The parent clears the card first, so the info view is appended once per render and ends
        // up last.
        super.render(ad);
        StringBuilder info = new StringBuilder();
        // Null or empty parts are skipped and the rest are joined with " | ", so version "1.2" and
        // permissionsUrl "p" alone give "1.2 | p"; if all parts are empty the text is blank.
        for (String part : new String[]{versionName, authorName, privacyAgreement, permissionsUrl}) {
            if (part != null && !part.isEmpty()) {
                info.append(info.length() > 0 ? " | " : "").append(part);
            }
        }
        appInfoView.setText(info);
        adView.addView(appInfoView);
    }
}
