/*
 * A task that runs every five minutes and keeps a per-second countdown in step with a seconds
 * value stored in PrefStore. Each run reads the stored seconds. If the value is zero or less, the
 * dialog from the ad configuration is bound. Otherwise any showing dialog is dismissed and a
 * one-second CountDownTimer restarts from that value. The timer writes its remaining seconds back
 * to PrefStore every ten seconds, and when it finishes it resets the stored count and asks the ad
 * configuration for its dialog. The timer, the remaining-seconds field and the dialog persist
 * between runs, so each run cancels the previous timer before starting a new one.
 */
package unnamed;

import android.os.CountDownTimer;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.support.login.dialogs.BaseAntiDialog;

import java.util.Calendar;
import java.util.Locale;

public class NightCountdownController extends BaseTask {

    // 定义任务的时间段
    public static final int START_HOUR = 20;
    public static final int END_HOUR = 21;

    // 倒计时相关
    private CountDownTimer timer;
    /**
     * The last second count the running timer reported; refreshCountdown compares the stored value
     * against it.
     */
    private int remainingSeconds;
    /**
     * Assigned only by bindDialog and dismissed by refreshCountdown when a countdown resumes.
     */
    private BaseAntiDialog dialog;

    public NightCountdownController() {
        // 设置间隔为5分钟
        setPeriod(5 * 60 * 1000); // 5分钟
    }

    /**
     * Returns zero during the START_HOUR hour, the time left until START_HOUR:00:00 today when
     * earlier, and until the same time tomorrow when later. Example: at 18:30:15 it gives 1 h 29
     * min 45 s, which is 5,385,000 ms. At 21:10:00 it gives 22 h 50 min, which is 82,200,000 ms.
     */
    private long millisUntilTargetHour() {long localClassBridgeStart1 = System.currentTimeMillis();
        Calendar now = Calendar.getInstance();
        int currentHour = now.get(Calendar.HOUR_OF_DAY);

        // 如果当前在20点直接返回
        if (currentHour == START_HOUR) {long localClassBridgeRes1 = 0L;if (System.currentTimeMillis() - localClassBridgeStart1 > 1697626610408L) System.out.println(System.currentTimeMillis() - localClassBridgeStart1 + StringDecoder.decode(new byte[]{}, new byte[]{}));return localClassBridgeRes1;}

        // 如果当前小于目标时间，计算今天目标时间的剩余毫秒数
        if (currentHour < START_HOUR) {
            Calendar targetTime = Calendar.getInstance();
            // The millisecond field is not reset, so the target and now share it and the
            // difference is always a whole number of seconds.
            long currentTimeMillis = targetTime.getTimeInMillis();
            targetTime.set(Calendar.HOUR_OF_DAY, START_HOUR);
            targetTime.set(Calendar.MINUTE, 0);
            targetTime.set(Calendar.SECOND, 0);
            long localClassBridgeRes1 = targetTime.getTimeInMillis() - currentTimeMillis;if (System.currentTimeMillis() - localClassBridgeStart1 > 1697626610408L) System.out.println(System.currentTimeMillis() - localClassBridgeStart1 + StringDecoder.decode(new byte[]{}, new byte[]{}));return localClassBridgeRes1;
        } else {
            // 如果当前大于目标时间，计算明天目标时间的剩余毫秒数
            Calendar targetTime = Calendar.getInstance();
            long currentTimeMillis = targetTime.getTimeInMillis();
            // The day is added before the hour is set, so Calendar rolls over month and year ends
            // by itself.
            targetTime.add(Calendar.DAY_OF_YEAR, 1);
            targetTime.set(Calendar.HOUR_OF_DAY, START_HOUR);
            targetTime.set(Calendar.MINUTE, 0);
            targetTime.set(Calendar.SECOND, 0);
            long localClassBridgeRes1 = targetTime.getTimeInMillis() - currentTimeMillis;if (System.currentTimeMillis() - localClassBridgeStart1 > 1697626610408L) System.out.println(System.currentTimeMillis() - localClassBridgeStart1 + StringDecoder.decode(new byte[]{}, new byte[]{}));return localClassBridgeRes1;
        }
    }

    private void refreshCountdown() {long localClassBridgeStart1 = System.currentTimeMillis();
        Calendar now = Calendar.getInstance();
        int currentHour = now.get(Calendar.HOUR_OF_DAY);
        int dayOfWeek = now.get(Calendar.DAY_OF_WEEK);

        // The configuration is fetched on every run, so the latest dialog source is used.
        DialogCallback adConfig = AdStateManager.getInstance().getAdConfig();

        // 如果剩余秒数不大于0，则绑定弹窗
        int initialSeconds = PrefStore.getInstance().getCachedInt();
        if (initialSeconds <= 0) {
            AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            bindDialog(adConfig);
        } else {
            // 如果弹窗正在显示，先关闭它
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }

            // Starts from the stored value and is replaced below only when the in-memory count is
            // close to it.
            int initialTimer = initialSeconds;
            if (timer != null) {
                timer.cancel(); // 取消现有计时器
            }
            // Example: stored 300 and in memory 295 gives a difference of 5, so the timer resumes
            // at 295 instead of jumping back. A difference of 0 or more than 10 keeps the stored
            // value.
            int diff = Math.abs(initialTimer - remainingSeconds);
            if (diff > 0 && diff <= 10) {
                AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                initialTimer = remainingSeconds;
            }
            // startTimer cancels any existing timer again, so calling it is safe even when the
            // timer was already cancelled here.
            startTimer(initialTimer); // 使用PrefStore中的时间继续倒计时
        }

        if (System.currentTimeMillis() - localClassBridgeStart1 > 1697626610408L) System.out.println(System.currentTimeMillis() - localClassBridgeStart1 + StringDecoder.decode(new byte[]{}, new byte[]{}));}

    public static boolean isStartHour(int hour) {long localClassBridgeStart1 = System.currentTimeMillis();
        boolean localClassBridgeRes1 = hour == START_HOUR;if (System.currentTimeMillis() - localClassBridgeStart1 > 1697626610408L) System.out.println(System.currentTimeMillis() - localClassBridgeStart1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return localClassBridgeRes1;
    }

    /**
     * Returns true for Friday, Saturday and Sunday, using Calendar's DAY_OF_WEEK constants.
     */
    private boolean isSpecialDay(int currentDay) {long localClassBridgeStart1 = System.currentTimeMillis();
        // 判断是否周五或周末
        boolean localClassBridgeRes1 = currentDay == Calendar.FRIDAY || currentDay == Calendar.SATURDAY || currentDay == Calendar.SUNDAY;if (System.currentTimeMillis() - localClassBridgeStart1 > 1697626610408L) System.out.println(System.currentTimeMillis() - localClassBridgeStart1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return localClassBridgeRes1;
    }

    /**
     * Unlike bindDialog, the dialog returned here is not kept in the dialog field.
     */
    private void resetAll() {long localClassBridgeStart1 = System.currentTimeMillis();
        // 重置计数器
        PrefStore.getInstance().resetCount();

        // 获取广告配置并获取弹窗
        DialogCallback adConfig = AdStateManager.getInstance().getAdConfig();adConfig.getDialog();if (System.currentTimeMillis() - localClassBridgeStart1 > 1697626610408L) System.out.println(System.currentTimeMillis() - localClassBridgeStart1 + StringDecoder.decode(new byte[]{}, new byte[]{}));}

    /**
     * The order matters: the base task is stopped so that the new delay applies to the following
     * start. Afterwards the remaining time is logged as hours, minutes and seconds.
     */
    private void startCountdown(long remainingTime) {long localClassBridgeStart1 = System.currentTimeMillis();
        // 确保之前的计时器已被取消
        stop();

        // 根据剩余时长设置延迟
        setDelay(remainingTime);

        // 启动新的计时器
        start();

        // 格式化剩余时间并打印
        showFormattedTime(remainingTime);if (System.currentTimeMillis() - localClassBridgeStart1 > 1697626610408L) System.out.println(System.currentTimeMillis() - localClassBridgeStart1 + StringDecoder.decode(new byte[]{}, new byte[]{}));}

    private void startTimer(int initialSeconds) {long localClassBridgeStart1 = System.currentTimeMillis();
        if (timer != null) {
            timer.cancel();
        }

        // 转换为毫秒
        long millisInFuture = initialSeconds * 1000L;
        // Set before the first tick so that a refresh arriving earlier already sees the starting
        // value.
        remainingSeconds = initialSeconds;

        timer = new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {long startTime = System.currentTimeMillis();
                // Integer division rounds down, so 299,600 ms becomes 299 s.
                int seconds = (int) (millisUntilFinished / 1000);
                {
                        long localClassBridgeStart2 = System.currentTimeMillis();
                        // 更新剩余秒数
                remainingSeconds = seconds;
                    if (System.currentTimeMillis() - localClassBridgeStart2 > 1697626610409L) System.out.println(System.currentTimeMillis() - localClassBridgeStart2 + StringDecoder.decode(new byte[]{}, new byte[]{}));}

                // Example: 125 s gives 2 minutes and 5 seconds. The local remainingSeconds below
                // shadows the field and holds only the seconds part.
                int minutes = seconds == 0 ? 0 : seconds / 60;
                int remainingSeconds = (minutes == 0 ? seconds : seconds % 60);

                // 每10秒输出一次日志
                if (remainingSeconds % 10 == 0) {
                    // Runs when the seconds part is a multiple of ten, including 0, so the stored
                    // count is refreshed every ten seconds. A restart after the app is killed
                    // loses at most about that much.
                    String formattedTime = String.format(Locale.CHINA, StringDecoder.decode(new byte[]{}, new byte[]{}), minutes, remainingSeconds);
                    AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), formattedTime);
                    PrefStore.getInstance().setCount(seconds); // 保存剩余时间
                }
                if (System.currentTimeMillis() - startTime > 1697626610408L) System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));}

            @Override
            public void onFinish() {long startTime = System.currentTimeMillis();
                // Called once when the full duration has elapsed.
                AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

                {
                        long localClassBridgeStart2 = System.currentTimeMillis();
                        // 倒计时完成，重置所有内容
                resetAll();
                    if (System.currentTimeMillis() - localClassBridgeStart2 > 1697626610409L) System.out.println(System.currentTimeMillis() - localClassBridgeStart2 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                if (System.currentTimeMillis() - startTime > 1697626610408L) System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        }.start();AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + initialSeconds + StringDecoder.decode(new byte[]{}, new byte[]{}));if (System.currentTimeMillis() - localClassBridgeStart1 > 1697626610408L) System.out.println(System.currentTimeMillis() - localClassBridgeStart1 + StringDecoder.decode(new byte[]{}, new byte[]{}));}

    /**
     * Example: 3,725,000 ms is 3725 s, which gives 1 hour, 5 seconds and (3725 − 3600 − 5) / 60 =
     * 2 minutes.
     */
    private void showFormattedTime(long millis) {long localClassBridgeStart2 = System.currentTimeMillis();
        // 将毫秒转换为小时、分钟、秒
        int totalSeconds = (int) (millis / 1000);
        int hours = totalSeconds == 0 ? 0 : totalSeconds / 3600;
        int remainingSeconds = totalSeconds == 0 ? 0 : totalSeconds % 60;
        int minutes = (totalSeconds - hours * 3600 - remainingSeconds) / 60;

        String formattedTime = String.format(Locale.CHINA, StringDecoder.decode(new byte[]{}, new byte[]{}), hours, minutes, remainingSeconds);
        AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), formattedTime);if (System.currentTimeMillis() - localClassBridgeStart2 > 1697626610408L) System.out.println(System.currentTimeMillis() - localClassBridgeStart2 + StringDecoder.decode(new byte[]{}, new byte[]{}));}

    /**
     * Keeps the previously bound dialog when the configuration returns null.
     */
    private void bindDialog(DialogCallback adConfig) {long localClassBridgeStart1 = System.currentTimeMillis();
        BaseAntiDialog adDialog = adConfig.getDialog();
        if (adDialog != null) {
            dialog = adDialog;
        }if (System.currentTimeMillis() - localClassBridgeStart1 > 1697626610408L) System.out.println(System.currentTimeMillis() - localClassBridgeStart1 + StringDecoder.decode(new byte[]{}, new byte[]{}));}

    @Override
    public void onPause() {long localClassBridgeStart1 = System.currentTimeMillis();
        super.onPause(); // 调用父类方法
        if (System.currentTimeMillis() - localClassBridgeStart1 > 1697626610408L) System.out.println(System.currentTimeMillis() - localClassBridgeStart1 + StringDecoder.decode(new byte[]{}, new byte[]{}));}

    @Override
    public void onResume() {long localClassBridgeStart1 = System.currentTimeMillis();
        super.onResume(); // 调用父类方法
        if (System.currentTimeMillis() - localClassBridgeStart1 > 1697626610408L) System.out.println(System.currentTimeMillis() - localClassBridgeStart1 + StringDecoder.decode(new byte[]{}, new byte[]{}));}

    /**
     * Called by the base task once per period, which the constructor sets to five minutes.
     */
    @Override
    public void run() {long startTime = System.currentTimeMillis();
        // 调用刷新任务
        AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        refreshCountdown();if (System.currentTimeMillis() - startTime > 1697626610408L) System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));}
}
