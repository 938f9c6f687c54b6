/*
 * Loads a reward video ad, reads its ad info and posts the source, eCPM, ad type and position id
 * as JSON through RequestClient. The outcome is announced as an UploadEvent on the default
 * EventBus. loadAd is the entry point: in debug mode a parseable test eCPM takes the place of the
 * real ad, and otherwise a fresh AdWorker is built whose onAdLoaded callback feeds uploadAdInfo.
 * Every success and failure path ends in postLoadResult, and finishLoad also reports the request
 * to AppEventTracker.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.syvetor.business.statistics.AppEventTracker;
import com.syvetor.business.utils.BusinessAppUtils;
import com.syvetor.business.utils.PreferenceStore;
import com.syvetor.main.debug.InformationEdit;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.AdInfo;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class RewardAdLoader {

    public static final String tag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Created on the first getInstance call. The second check inside the synchronized block stops
     * two racing threads from each building an instance.
     */
    public static RewardAdLoader instance = null;
    /**
     * The worker for the current load; loadAd replaces it each time and onAdLoaded reads it back.
     */
    public AdWorker adWorker;

    private RewardAdLoader() {
    }

    public static RewardAdLoader getInstance() {

        if (instance == null) {
            synchronized (RewardAdLoader.class) {
                if (instance == null) {
                    instance = new RewardAdLoader();
                }
            }
        }
        return instance;
    }

    /**
     * Destroys and drops the previous worker so only one load is live at a time. Does nothing when
     * there is no worker.
     */
    private void releaseAdWorker() {
        if (adWorker != null) {
            AppLogger.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            adWorker.destroy();
            adWorker = null;
        }
    }

    /**
     * After a successful upload, sets a flag in user prefs and commits it before reporting
     * success.
     */
    private void onUploadSuccess(JSONObject jsonObject) {
        AppLogger.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        PreferenceStore userPrefs = PreferenceStore.getUserPrefs(BusinessAppUtils.getApplication());

        userPrefs.putBoolean( StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        userPrefs.commit();
        finishLoad(true, true);
    }

    private void onUploadError(VolleyError throwable) {
        AppLogger.logThrowable(StringDecoder.decode(new byte[]{}, new byte[]{}), throwable);
        finishLoad(true, false);
    }

    /**
     * Returns true only in debug mode, and only when the test eCPM is non-empty, differs from a
     * decoded excluded value and parses as a double. For example, "12.5" uploads a fake reward
     * video info with eCPM 12.5. A value such as "abc" logs a warning and falls back to a real
     * load.
     */
    private boolean tryLoadFromLocalInfo() {
        if (DebugFlags.isEnabled()) {
            String testPrice = InformationEdit.getTestEcpm();
            if (!TextUtils.isEmpty(testPrice) && !StringDecoder.decode(new byte[]{}, new byte[]{}).equals(testPrice)) {
                AdInfo testAdInfo = new AdInfo();
                testAdInfo.setSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
                testAdInfo.setAdType(AdSourceType.REWARD_VIDEO);
                testAdInfo.setPositionId(StringDecoder.decode(new byte[]{}, new byte[]{}));
                try {
                    testAdInfo.setEcpm(Double.parseDouble(testPrice));
                } catch (NumberFormatException e) {
                    AppLogger.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return false;
                }

                uploadAdInfo(testAdInfo);
                return true;
            }
        }

        return false;
    }

    private void uploadAdInfo(AdInfo adInfo) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getSource());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getEcpm());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getAdType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getPositionId());
            AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonObject.toString());
            // The upload is sent only when the account service reports an empty account id. When
            // an id is present, a failed result is posted without reporting to AppEventTracker.
            if (TextUtils.isEmpty(RouterManager.getInstance().getAccountService().getAccountId())) {
                RequestClient requestClient = RequestClient.getInstance();
                requestClient.postRequest(jsonObject, response -> onUploadSuccess(response), error -> onUploadError(error));
            } else {
                AppLogger.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                postLoadResult(false);
            }
        } catch (
                Exception e) {
            // Any exception while building the JSON or sending the request counts as a failed
            // load.
            e.printStackTrace();
            finishLoad(true, false);
        }
    }

    /**
     * Posts the result first, then reports to AppEventTracker whether an eCPM request was made.
     * Every caller in this class passes true here.
     */
    public void finishLoad(boolean isRequestLoadEcpm, boolean isSuccess) {
        postLoadResult(isSuccess);
        AppEventTracker.reportEcpmRequest(isRequestLoadEcpm);
    }

    /**
     * Posts a failure and reports a failed eCPM result rather than a request.
     */
    public void reportLoadFailure() {
        postLoadResult(false);
        AppEventTracker.reportEcpmResult(false);
    }

    public void postLoadResult(boolean upLoadSuccess) {
        AppLogger.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + upLoadSuccess);
        EventBus.getDefault().post(new UploadEvent(upLoadSuccess));
    }

    public void loadAd(String adScenePosition) {
        AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (tryLoadFromLocalInfo()) {
            return;
        }
        releaseAdWorker();
        // Built with the application context and a scene request for the given position. Only
        // onAdLoaded and onAdFailed act; the other callbacks are empty.
        adWorker = new AdWorker(BusinessAppUtils.getApplication(), new SceneAdRequest(adScenePosition), null, new IAdListener() {
            @Override
            public void onAdLoaded() {
                AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The field may have been released since the load started. A null worker or
                // missing ad info ends the load as a failure.
                if (adWorker == null) {
                    finishLoad(true, false);
                    return;
                }
                AdInfo adInfo = adWorker.getAdInfo();
                if (adInfo == null) {
                    finishLoad(true, false);
                    return;
                }
                uploadAdInfo(adInfo);
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdShowFailed() {
            }

            @Override
            public void onAdShowed() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdFailed(String errorMsg) {
                AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                finishLoad(true, false);
            }

            @Override
            public void onRewardFinish() {
            }

            @Override
            public void onStimulateSuccess() {
            }

            @Override
            public void onVideoFinish() {
            }

            @Override
            public void onSkippedVideo() {
            }
        });
        // Loading starts only after the listener is attached, so results arrive through the
        // callbacks above.
        adWorker.load();
    }
}
