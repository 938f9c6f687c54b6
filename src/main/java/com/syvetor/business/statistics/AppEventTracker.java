/*
 * Records how far a user has moved through an app's staged flow and reports each step as an
 * analytics event. Every report method builds a base JSON object with buildEventJson, may add
 * popup fields, elapsed-time fields or one extra value, and sends it with
 * AnalyticsTracker.trackEvent under the single eventKey. After sending, it stores the stage number
 * in currentStage. All state is static and shared: reportStage1 and reportStage3 set the launch
 * and resume timestamps that putElapsedTimes reads, and AtomicBoolean guards let the stage 4, 5
 * and 6 groups and the quit event fire at most once. reportStage1 should run before any timed
 * event, so that its intervals are measured from a real launch time.
 */
package com.syvetor.business.statistics;

import unnamed.AppLogger;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.syvetor.business.utils.AdConfigManager;
import com.syvetor.business.utils.AnalyticsTracker;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用事件追踪器
 * 按流程阶段上报事件，并记录当前所处阶段
 */
public class AppEventTracker {

    /**
     * Every trackEvent call in this class uses this one key, so events are told apart only by the
     * fields inside their JSON.
     */
    private static final String eventKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * The last stage sent, written only after a send. Only reportQuit reads it. It starts at 0.0f,
     * which is below every stage constant.
     */
    private static float currentStage = 0.0f;
    /**
     * The fraction part marks a sub-step: 2.1 is a popup shown, and 2.11 and 2.12 are its two
     * click outcomes. reportQuit compares stages by number, so 2.32 and 5.2 both count as earlier
     * than 6.0.
     */
    private static final float STAGE_1_0 = 1.0f;
    private static final float STAGE_2_0 = 2.0f;
    private static final float STAGE_2_1 = 2.1f;
    private static final float STAGE_2_2 = 2.2f;
    private static final float STAGE_2_3 = 2.3f;
    private static final float STAGE_2_11 = 2.11f;
    private static final float STAGE_2_12 = 2.12f;
    private static final float STAGE_2_21 = 2.21f;
    private static final float STAGE_2_22 = 2.22f;
    private static final float STAGE_2_31 = 2.31f;
    private static final float STAGE_2_32 = 2.32f;
    private static final float STAGE_3_0 = 3.0f;
    private static final float STAGE_4_1 = 4.1f;
    private static final float STAGE_4_2 = 4.2f;
    private static final float STAGE_4_3 = 4.3f;
    private static final float STAGE_5_1 = 5.1f;
    private static final float STAGE_5_2 = 5.2f;
    private static final float STAGE_6_0 = 6.0f;
    private static final float STAGE_7_0 = 7.0f;

    /**
     * Both stay 0 until markLaunchTime or markResumeTime runs. putElapsedTimes leaves out the
     * resume interval while resumeTimeMillis is still 0.
     */
    private static long launchTimeMillis = 0L;
    private static long resumeTimeMillis = 0L;
    /**
     * Boxed so that null can mean "not read yet", which is different from a cached false.
     */
    private static Boolean cachedAllowed = null;
    /**
     * One-shot guards. compareAndSet(false, true) lets exactly one caller through, and no reset
     * exists here. popupSentFlag is shared by stages 4.1, 4.2 and 4.3, ecpmSentFlag by 5.1 and
     * 5.2, and stage6Sent by both stage 6 methods, so in each group only the first caller sends.
     */
    private static final AtomicBoolean stage6Sent = new AtomicBoolean(false);
    private static final AtomicBoolean quitSent = new AtomicBoolean(false);
    private static final AtomicBoolean popupSentFlag = new AtomicBoolean(false);
    private static final AtomicBoolean ecpmSentFlag = new AtomicBoolean(false);

    /**
     * 构建事件JSON对象
     */
    @NonNull
    private static JSONObject buildEventJson(@NonNull String activityState, int activityStateValue) {
        // Each event starts from these three fields. A JSONException is only printed, so the
        // caller still gets an object back, which may be missing fields.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), activityState);
            jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), activityStateValue);
            jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), isAllowed());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * 读取配置中的用户标记，首次读取后缓存
     */
    private static boolean isAllowed() {
        // The config value is read on the first event only. Later changes to AdConfigManager are
        // not seen by later events.
        if (cachedAllowed == null) {
            cachedAllowed = AdConfigManager.getInstance().isReturningUser();
        }
        return cachedAllowed;
    }

    /**
     * 标记启动时间
     */
    public static void markLaunchTime() {
        AppLogger.error(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis());
        // putElapsedTimes uses this as the start of the since-launch interval.
        launchTimeMillis = System.currentTimeMillis();
    }

    /**
     * 标记阶段3的时间
     */
    public static void markResumeTime() {
        AppLogger.error(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis());
        // Once this is nonzero, every later timed event carries both intervals.
        resumeTimeMillis = System.currentTimeMillis();
    }

    /**
     * 添加弹窗信息到JSON
     */
    private static void putPopupInfo(@NonNull JSONObject jsonObject, @NonNull String popupTitle, String clickElement) {
        // A null or empty title or click element is skipped rather than written. Callers that pass
        // "" as clickElement therefore add no click field.
        if (jsonObject == null) return;
        try {
            if (!TextUtils.isEmpty(popupTitle)) {
                jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), popupTitle);
            }
            if (!TextUtils.isEmpty(clickElement)) {
                jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), clickElement);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加时间间隔信息到JSON
     */
    private static void putElapsedTimes(@NonNull JSONObject jsonObject) {
        if (jsonObject == null) return;
        try {
            // One "now" value is used for both intervals. Example: launch at 1000, resume at 4000
            // and now 6500 give 5500 since launch and 2500 since resume.
            long now = System.currentTimeMillis();
            long elapsedSinceLaunch = now - launchTimeMillis;
            jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), elapsedSinceLaunch);

            // Before reportStage3 has run, only the since-launch interval is written.
            if (resumeTimeMillis > 0L) {
                long elapsedSinceResume = now - resumeTimeMillis;
                jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), elapsedSinceResume);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报阶段2.2弹窗的点击结果（2.21 / 2.22）
     */
    public static void reportPrivacyConsent(boolean isAllow) {
        // Value 51 marks a popup click result. The popup-display methods reportStage2_1,
        // reportPopupTitle and reportStage2_3 send 50 instead.
        JSONObject json = buildEventJson(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 51);
        String clickText = isAllow ? com.syvetor.vipgift.StringDecoder.decode(new byte[]{-76, -29, -35, -107, -43, -4}, new byte[]{}) : com.syvetor.vipgift.StringDecoder.decode(new byte[]{106, -95, 30, -51, 55, -73}, new byte[]{});
        putPopupInfo(json, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), clickText);
        AnalyticsTracker.trackEvent(eventKey, json);
        // The stage is picked by the flag after the event is sent, so 2.2 moves on to 2.21 or
        // 2.22.
        if (isAllow) {
            currentStage = STAGE_2_21;
        } else {
            currentStage = STAGE_2_22;
        }
    }

    /**
     * 上报阶段2.3弹窗的点击结果（2.31 / 2.32）
     */
    public static void reportPrivacyDialogResult(boolean isConfirm) {
        JSONObject json = buildEventJson(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 51);
        String clickText = isConfirm ? com.syvetor.vipgift.StringDecoder.decode(new byte[]{19, 123, 122, 13, 114, 100}, new byte[]{}) : com.syvetor.vipgift.StringDecoder.decode(new byte[]{41, 23, 93, 123, 116, 1}, new byte[]{});
        putPopupInfo(json, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), clickText);
        AnalyticsTracker.trackEvent(eventKey, json);
        if (isConfirm) {
            currentStage = STAGE_2_31;
        } else {
            currentStage = STAGE_2_32;
        }
    }

    /**
     * 上报阶段2.1弹窗的点击结果（2.11 / 2.12）
     */
    public static void reportPermissionResult(boolean isGranted) {
        JSONObject json = buildEventJson(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 51);
        String clickText = isGranted ? com.syvetor.vipgift.StringDecoder.decode(new byte[]{42, -125, 67, -11, 75, -100}, new byte[]{}) : com.syvetor.vipgift.StringDecoder.decode(new byte[]{7, 5, 115, 105, 90, 19}, new byte[]{});
        putPopupInfo(json, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), clickText);
        AnalyticsTracker.trackEvent(eventKey, json);
        // Example: reportStage2_1 followed by reportPermissionResult(false) leaves currentStage at
        // 2.12.
        if (isGranted) {
            currentStage = STAGE_2_11;
        } else {
            currentStage = STAGE_2_12;
        }
    }

    /**
     * 阶段3，并记录该阶段时间
     */
    public static void reportStage3() {
        JSONObject json = buildEventJson(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
        AnalyticsTracker.trackEvent(eventKey, json);
        currentStage = STAGE_3_0;
        // The stage 3 event itself carries no intervals. Marking the time afterwards starts the
        // resume clock used by the stage 4, 5 and quit events.
        markResumeTime();
    }

    /**
     * 阶段5.1，仅上报一次（与5.2共用标记）
     */
    public static void reportEcpmRequest(boolean isRequestLoadEcpm) {
        // If reportEcpmResult has already sent, this returns without sending anything, and the
        // reverse also holds.
        if (ecpmSentFlag.compareAndSet(false, true)) {
            JSONObject json = buildEventJson(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 5);
            putElapsedTimes(json);
            try {
                // Both stage 5 methods write the caller's boolean under this extra key, next to
                // the intervals.
                json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), isRequestLoadEcpm);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AnalyticsTracker.trackEvent(eventKey, json);
            currentStage = STAGE_5_1;
        }
    }

    /**
     * 阶段5.2，仅上报一次（与5.1共用标记）
     */
    public static void reportEcpmResult(boolean isRequestLoadEcpm) {
        if (ecpmSentFlag.compareAndSet(false, true)) {
            JSONObject json = buildEventJson(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 5);
            putElapsedTimes(json);
            try {
                json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), isRequestLoadEcpm);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AnalyticsTracker.trackEvent(eventKey, json);
            currentStage = STAGE_5_2;
        }
    }

    /**
     * 阶段6，不带时间间隔，仅上报一次
     */
    public static void reportStage6Once() {
        // This shares stage6Sent with reportStage6 but adds no intervals. Whichever of the two
        // runs first decides whether the stage 6 event carries timing.
        if (stage6Sent.compareAndSet(false, true)) {
            JSONObject json = buildEventJson(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 6);
            AnalyticsTracker.trackEvent(eventKey, json);
            currentStage = STAGE_6_0;
        }
    }

    /**
     * 阶段1，并记录启动时间
     */
    public static void reportStage1() {
        JSONObject json = buildEventJson(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
        AnalyticsTracker.trackEvent(eventKey, json);
        currentStage = STAGE_1_0;
        // Later timed events measure from here. If this has not run, launchTimeMillis is still 0,
        // and the since-launch value equals the current epoch time.
        markLaunchTime();
    }

    /**
     * 阶段7：上报退出方式，已到阶段6及以后则不上报
     */
    public static void reportQuit(@NonNull String quitMethod) {
        // The quit event is dropped once stage 6 or 7 is recorded. Any earlier stage, such as 4.3
        // or 5.2, lets it through.
        if (currentStage >= STAGE_6_0) {
            return;
        }
        // At most one quit event is sent. Afterwards currentStage is 7.0, which the check above
        // also rejects.
        if (quitSent.compareAndSet(false, true)) {
            JSONObject json = buildEventJson(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 7);
            putElapsedTimes(json);
            try {
                // The quit method string is sent exactly as the caller passed it.
                json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), quitMethod);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AnalyticsTracker.trackEvent(eventKey, json);
            currentStage = STAGE_7_0;
        }
    }

    /**
     * 阶段4.1，仅上报一次（与4.2、4.3共用标记）
     */
    public static void reportPopupShown() {
        // Only the first of reportPopupShown, reportPopupDisplay and reportPopupClose produces a
        // stage 4 event.
        if (popupSentFlag.compareAndSet(false, true)) {
            JSONObject json = buildEventJson(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
            putElapsedTimes(json);
            AnalyticsTracker.trackEvent(eventKey, json);
            currentStage = STAGE_4_1;
        }
    }

    /**
     * 阶段2.2：弹窗标题上报
     */
    public static void reportPopupTitle() {
        JSONObject json = buildEventJson(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 50);
        // Because "" is passed as the click element, only the popup title field is added.
        putPopupInfo(json, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        AnalyticsTracker.trackEvent(eventKey, json);
        currentStage = STAGE_2_2;
    }

    /**
     * 上报阶段2.3
     */
    public static void reportStage2_3() {
        JSONObject json = buildEventJson(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 50);
        putPopupInfo(json, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        AnalyticsTracker.trackEvent(eventKey, json);
        currentStage = STAGE_2_3;
    }

    /**
     * 上报阶段2.1
     */
    public static void reportStage2_1() {
        JSONObject json = buildEventJson(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 50);
        putPopupInfo(json, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        AnalyticsTracker.trackEvent(eventKey, json);
        currentStage = STAGE_2_1;
    }

    /**
     * 上报阶段2
     */
    public static void reportStage2() {
        // Stage 2 carries only the base fields: no popup info and no intervals.
        JSONObject json = buildEventJson(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
        AnalyticsTracker.trackEvent(eventKey, json);
        currentStage = STAGE_2_0;
    }

    /**
     * 阶段4.3，仅上报一次（与4.1、4.2共用标记）
     */
    public static void reportPopupClose() {
        if (popupSentFlag.compareAndSet(false, true)) {
            JSONObject json = buildEventJson(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
            putElapsedTimes(json);
            AnalyticsTracker.trackEvent(eventKey, json);
            currentStage = STAGE_4_3;
        }
    }

    /**
     * 阶段4.2，仅上报一次（与4.1、4.3共用标记）
     */
    public static void reportPopupDisplay() {
        if (popupSentFlag.compareAndSet(false, true)) {
            JSONObject json = buildEventJson(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
            putElapsedTimes(json);
            AnalyticsTracker.trackEvent(eventKey, json);
            currentStage = STAGE_4_2;
        }
    }

    /**
     * 阶段6，带时间间隔，仅上报一次
     */
    public static void reportStage6() {
        // This is the timed variant of stage 6. Once either variant has sent, reportQuit is
        // suppressed.
        if (stage6Sent.compareAndSet(false, true)) {
            JSONObject json = buildEventJson(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 6);
            putElapsedTimes(json);
            AnalyticsTracker.trackEvent(eventKey, json);
            currentStage = STAGE_6_0;
        }
    }
}
