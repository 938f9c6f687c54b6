/*
 * Shows a share sheet that sends a web link to a chosen social platform through the Umeng share
 * SDK. On creation, the JSON in the autowired sharecontent field is parsed into a ShareBean. Each
 * platform button checks for the target app, builds a UMWeb from the bean's URL, title,
 * description and icon, and starts the share, and the listener reports the outcome in a toast.
 * Tapping the background closes the screen, activity results are passed on to the SDK, and the SDK
 * is released on destroy.
 */
package com.syvetor.business.share;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.R;
import com.syvetor.business.activity.BaseActivity;
import com.syvetor.business.utils.BusinessAppUtils;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.net.URLDecoder;

/**
 * Registered with ARouter under this path so the screen can be opened by path.
 */
@Route(path = "/business/share/ShareActivity")
public class ShareActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Holds the parsed share data. It stays null when parsing fails, and then every platform click
     * does nothing but tracking.
     */
    private ShareBean mShareBean;
    @Autowired
    String sharecontent = StringDecoder.decode(new byte[]{}, new byte[]{});

    private View shareLayout;
    private View bgLayout;

    /**
     * Maps the five supported platforms to decoded display names for toasts; any other platform
     * falls back to its enum name.
     */
    private String getShareName(SHARE_MEDIA share_media) {
        if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (share_media == SHARE_MEDIA.WEIXIN) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (share_media == SHARE_MEDIA.SINA) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (share_media == SHARE_MEDIA.QZONE) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (share_media == SHARE_MEDIA.QQ) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return share_media.toString();

    }

    /**
     * Share callback in which each outcome toast joins the platform name with a decoded status
     * text; the start event is ignored.
     */
    private UMShareListener umAuthListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

            ToastUtils.makeToast(ShareActivity.this, getShareName(platform) + StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.makeToast(ShareActivity.this, getShareName(platform) + StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();


        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.makeToast(ShareActivity.this, getShareName(platform) + StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();

        }
    };

    private void initView() {
        bgLayout = findViewById(R.id.shareBgLayout);
        bgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Tapping the background layout closes the screen without sharing.
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        shareLayout = findViewById(R.id.shareLayout);

        // Null or unparsable content finishes the activity. Because finish only schedules closing,
        // the button wiring below still runs, and with mShareBean null those clicks only record
        // tracking.
        try {
            if (sharecontent != null) {
                mShareBean = JSON.parseObject(sharecontent, ShareBean.class);
            } else {
                finish();
            }
        } catch (Exception e) {
            finish();
        }

        findViewById(R.id.wechatLayout).setOnClickListener(this);
        findViewById(R.id.wechatcircleLayout).setOnClickListener(this);
        findViewById(R.id.qqLayout).setOnClickListener(this);
        findViewById(R.id.qqzoneLayout).setOnClickListener(this);
        findViewById(R.id.sinaLayout).setOnClickListener(this);
    }

    /**
     * Sets the share content's media to a web link built from mShareBean, so the bean must not be
     * null.
     */
    private void loadContent(ShareContent mShareContent) {

        ShareBean bean = mShareBean;

        String url = null;
        try {
            // Percent-decodes the web URL with a decoded charset name, turning "%3A%2F%2F" back
            // into "://", for example.
            url = URLDecoder.decode(bean.getWebUrl(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            e.printStackTrace();
            // On a decoding error the media stays unset, and the share still goes ahead without
            // it.
            return;
        }

        UMWeb web = new UMWeb(url);
        web.setDescription(bean.getContent());
        web.setTitle(bean.getTitle());
        // The thumbnail is optional; without an icon URL the link is shared without one.
        if (!TextUtils.isEmpty(bean.getIconUrl())) {
            web.setThumb(new UMImage(getApplicationContext(), bean.getIconUrl()));
        }

        mShareContent.mMedia = web;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the Umeng SDK so it can deliver callbacks for shares that went
        // through another app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected boolean isNeedTranslateBar() {
        return true;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        ShareAction mShareAction = new ShareAction(ShareActivity.this);
        ShareContent mShareContent = new ShareContent();

        // Without parsed share data, a click only records the tracking event.
        if (mShareBean != null) {
            if (id == R.id.wechatLayout) {
                // wechat
                if (BusinessAppUtils.isAppAvailableForContext(ShareActivity.this)) {
                    mShareAction.setPlatform(SHARE_MEDIA.WEIXIN);
                } else {
                    // When the app is missing, a decoded message is shown and no platform is set,
                    // but the steps after the if chain still run.
                    ToastUtils.showToast(ShareActivity.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else if (id == R.id.wechatcircleLayout) {
                // wechat moments
                if (BusinessAppUtils.isAppAvailableForContext(ShareActivity.this)) {
                    mShareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                } else {
                    ToastUtils.showToast(ShareActivity.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else if (id == R.id.qqLayout) {
                // QQ
                if (UMShareAPI.get(ShareActivity.this).isInstall(ShareActivity.this, SHARE_MEDIA.QQ)) {
                    mShareAction.setPlatform(SHARE_MEDIA.QQ);
                } else {
                    ToastUtils.showToast(ShareActivity.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else if (id == R.id.qqzoneLayout) {
                // QQ zone
                if (UMShareAPI.get(ShareActivity.this).isInstall(ShareActivity.this, SHARE_MEDIA.QZONE)) {
                    mShareAction.setPlatform(SHARE_MEDIA.QZONE);
                } else {
                    ToastUtils.showToast(ShareActivity.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else if (id == R.id.sinaLayout) {
                // sina
                if (UMShareAPI.get(ShareActivity.this).isInstall(ShareActivity.this, SHARE_MEDIA.SINA)) {
                    mShareAction.setPlatform(SHARE_MEDIA.SINA);
                } else {
                    ToastUtils.showToast(ShareActivity.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            // The content is attached here and loadContent sets its media next; both happen before
            // doShare starts.
            mShareAction.setShareContent(mShareContent);

            loadContent(mShareContent);
            try {
                // Any exception from starting the share is printed and swallowed, so the sheet
                // stays open.
                UMShareAPI.get(ShareActivity.this).doShare(ShareActivity.this, mShareAction, umAuthListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Tracking is recorded once on each path: here after a share attempt, or below when
            // there is no share data.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_activity_share);
        // View setup looks up views by id, so the layout has to be set first.
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the Umeng SDK instance held for this activity.
        UMShareAPI.get(this).release();
    }
}
