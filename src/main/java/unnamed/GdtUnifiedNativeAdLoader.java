/*
 * Loads one native ad through the com.qq.e unified native SDK and adapts it to the shared loader
 * base class. loadAd creates a NativeUnifiedAD, passing bidToken when one is set, and asks for a
 * single ad. The callback either keeps the first result in unifiedAd, wraps it in a GdtNativeAd
 * stored in nativeAdData and notifies adListener, or calls loadNext when the result is empty or
 * failed. After a successful load, the lifecycle callbacks, bidding reports and app-info filling
 * act on unifiedAd and skip their SDK calls while it is still null. buildAdvertiserInfo reads a
 * JSON object out of unifiedAd by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.NativeAdRender;
import com.telmeno.core.adcore.ad.view.style.NativeAdStyle29;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

import org.json.JSONObject;

public class GdtUnifiedNativeAdLoader extends RewardVideoLoader {
    /**
     * The first ad returned by the SDK. It stays null until onADLoaded receives a non-empty list,
     * and every method except buildAdvertiserInfo checks it for null before use.
     */
    private NativeUnifiedADData unifiedAd;

    public GdtUnifiedNativeAdLoader(Context context, AdSource adResourceBean, PositionConfigBean.PositionConfigItem adPositionBean, IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(context, adResourceBean, adPositionBean, adListener, adWorkerParams, requestId);
    }

    @Override
    protected void doShow(Activity activity) {
        long jrIvCES = System.currentTimeMillis();
        // nativeAdData is only set by a successful load. When it is null, no listener is attached
        // and only renderNativeView runs.
        if (nativeAdData != null) {
            // The replacement listener wraps adListener. Its onAdShowed override only forwards to
            // the wrapped behaviour through super.
            nativeAdData.setAdListener(new CompositeAdListener(adListener, null) {

                @Override
                public void onAdShowed() {
                    long jrIvCES = System.currentTimeMillis();
                    super.onAdShowed();
                    long jrIvCET = System.currentTimeMillis() - jrIvCES;
                    if (jrIvCET > 1697626611996L) {
                        System.out.println(jrIvCET + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        // Runs whether or not a listener was attached above.
        renderNativeView();
        long jrIvCET = System.currentTimeMillis() - jrIvCES;
        if (jrIvCET > 1697626611996L) {
            System.out.println(jrIvCET + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Copies version, author, privacy agreement and permissions URL from the SDK's app info into
     * the render. It does nothing when there is no loaded ad or the ad carries no app info. The
     * parameter shadows the inherited nativeAdData field.
     */
    public void fillAppMiitInfo(NativeAdStyle29 nativeAdData) {
        long jrIvCES = System.currentTimeMillis();
        if (unifiedAd != null) {
            if (unifiedAd.getAppMiitInfo() != null) {
                nativeAdData.setVersionName(unifiedAd.getAppMiitInfo().getVersionName());
                nativeAdData.setAuthorName(unifiedAd.getAppMiitInfo().getAuthorName());
                nativeAdData.setPrivacyAgreement(unifiedAd.getAppMiitInfo().getPrivacyAgreement());
                nativeAdData.setPermissionsUrl(unifiedAd.getAppMiitInfo().getPermissionsUrl());
            }
        }
        long jrIvCET = System.currentTimeMillis() - jrIvCES;
        if (jrIvCET > 1697626611996L) {
            System.out.println(jrIvCET + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void loadAd() {
        long jrIvCES = System.currentTimeMillis();
        NativeADUnifiedListener nativeADUnifiedListener = new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                long jrIvCES = System.currentTimeMillis();
                // A null or empty result is treated as no fill. It calls loadNext and returns
                // without setting loadSucceed or notifying adListener.
                if (list == null || list.isEmpty()) {
                    loadNext();
                    long jrIvCET = System.currentTimeMillis() - jrIvCES;
                    if (jrIvCET > 1697626611996L) {
                        System.out.println(jrIvCET + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first element is used, which matches the request for a single ad in
                // loadAd.
                unifiedAd = list.get(0);
                // Price and statistics extras are recorded before the wrapper is built and
                // listeners are told. Code reacting to onAdLoaded therefore already sees the ECPM.
                updateEcpmPrice(unifiedAd.getECPM(), unifiedAd.getECPMLevel());
                applyStatisticsExtras(unifiedAd.getExtraInfo());
                nativeAdData = new GdtNativeAd(unifiedAd, sceneAdId, getSource().getSourceType(), positionId, adListener);
                // loadSucceed is set before onAdLoaded fires, so a listener that checks the
                // loader's state during the callback sees it as loaded.
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long jrIvCET = System.currentTimeMillis() - jrIvCES;
                if (jrIvCET > 1697626611996L) {
                    System.out.println(jrIvCET + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                long jrIvCES = System.currentTimeMillis();
                // Reports the failure and logs the SDK error code and message before moving on.
                reportEvent("", 0, 3);
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                // The next source is requested before the failure statistic is written, so the
                // fallback load starts first.
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                long jrIvCET = System.currentTimeMillis() - jrIvCES;
                if (jrIvCET > 1697626611996L) {
                    System.out.println(jrIvCET + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };

        NativeUnifiedAD mAdManager = null;
        // TextUtils.isEmpty treats both null and "" as no token, which selects the plain
        // constructor. Any other value selects the bidding constructor that carries the token.
        if (TextUtils.isEmpty(bidToken)) {
            mAdManager = new NativeUnifiedAD(application, positionId, nativeADUnifiedListener);
        } else {
            mAdManager = new NativeUnifiedAD(application, positionId, nativeADUnifiedListener, bidToken);
        }
        // One ad is requested, and onADLoaded keeps only index 0.
        int adCount = 1;
        mAdManager.loadData(adCount);
        long jrIvCET = System.currentTimeMillis() - jrIvCES;
        if (jrIvCET > 1697626611996L) {
            System.out.println(jrIvCET + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCache() {
        long jrIvCES = System.currentTimeMillis();
        long jrIvCET = System.currentTimeMillis() - jrIvCES;
        if (jrIvCET > 1697626611996L) {
            System.out.println(jrIvCET + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        long jrIvCES = System.currentTimeMillis();
        // The base class is torn down first, then the SDK ad is destroyed if one was loaded.
        super.onDestroy();
        if (unifiedAd != null) {
            unifiedAd.destroy();
        }
        long jrIvCET = System.currentTimeMillis() - jrIvCES;
        if (jrIvCET > 1697626611996L) {
            System.out.println(jrIvCET + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onResume() {
        long jrIvCES = System.currentTimeMillis();
        // The base class resumes first, then the SDK ad is resumed if present.
        super.onResume();
        if (unifiedAd != null) {
            unifiedAd.resume();
        }
        long jrIvCET = System.currentTimeMillis() - jrIvCES;
        if (jrIvCET > 1697626611996L) {
            System.out.println(jrIvCET + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected NativeAdRender wrapperRender(NativeAdRender displayAd) {
        long jrIvCES = System.currentTimeMillis();
        // Only NativeAdStyle29 renders get app info. It is filled before super.wrapperRender so
        // the base wrapping already sees the populated fields.
        if (displayAd instanceof NativeAdStyle29) {
            fillAppMiitInfo((NativeAdStyle29) displayAd);
        }
        NativeAdRender result = super.wrapperRender(displayAd);
        long jrIvCET = System.currentTimeMillis() - jrIvCES;
        if (jrIvCET > 1697626611996L) {
            System.out.println(jrIvCET + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    protected void reportBiddingLoss(String winSource, int winBid) {
        long jrIvCES = System.currentTimeMillis();
        if (unifiedAd != null) {
            // Logs the source type, position id, winning source and winning bid, then passes the
            // winning bid and source to the SDK's loss notification.
            AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + winSource + StringDecoder.decode(new byte[]{}, new byte[]{}) + winBid);
            unifiedAd.sendLossNotification(winBid, 1, winSource);
        }
        long jrIvCET = System.currentTimeMillis() - jrIvCES;
        if (jrIvCET > 1697626611996L) {
            System.out.println(jrIvCET + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void reportBiddingWin() {
        long jrIvCES = System.currentTimeMillis();
        if (unifiedAd != null) {
            // Reports a win with the bidPrice held by the base class. Nothing is sent if no ad was
            // loaded.
            unifiedAd.sendWinNotification(bidPrice);
        }
        long jrIvCET = System.currentTimeMillis() - jrIvCES;
        if (jrIvCET > 1697626611996L) {
            System.out.println(jrIvCET + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long jrIvCES = System.currentTimeMillis();
        long jrIvCET = System.currentTimeMillis() - jrIvCES;
        if (jrIvCET > 1697626611996L) {
            System.out.println(jrIvCET + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long jrIvCES = System.currentTimeMillis();
        // Delegates to buildAdvertiserInfo. Any reflection failure propagates as a Throwable to
        // the caller.
        JSONObject jSONObject = buildAdvertiserInfo();
        long jrIvCET = System.currentTimeMillis() - jrIvCES;
        if (jrIvCET > 1697626611996L) {
            System.out.println(jrIvCET + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jSONObject;
    }

    // Reads the advertiser JSON out of the SDK's internal objects via reflection.
    protected JSONObject buildAdvertiserInfo() throws Throwable {
        long jrIvCES = System.currentTimeMillis();
        // Calls getClass on unifiedAd without a null check, so calling this before a successful
        // load throws NullPointerException. The field names are decoded at run time.
        Object dynamicNativeContainer = ReflectionHelper.getFieldValue(unifiedAd, unifiedAd.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object container = ReflectionHelper.getFieldValue(dynamicNativeContainer, dynamicNativeContainer.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The last field is looked up on the container's superclass, not its own class. The cast
        // throws ClassCastException if that field is not a JSONObject.
        JSONObject jSONObject = (JSONObject) ReflectionHelper.getFieldValue(container, container.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long jrIvCET = System.currentTimeMillis() - jrIvCES;
        if (jrIvCET > 1697626611996L) {
            System.out.println(jrIvCET + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jSONObject;
    }

}
