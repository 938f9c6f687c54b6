/*
 * A game loading bar made of three moving parts. A stripe slides again and again, a mask slides
 * once over a duration learned from earlier loads, and a label cycles through four messages every
 * 500 ms. All three start in onFinishInflate, so they run only when the view is inflated from XML.
 * stopLoading stores the elapsed time in MMKV so that the next mask uses it. Hiding the view stops
 * the motion without storing a time.
 */
package com.syvetor.business.view;

import unnamed.AppLogger;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.MainThreadRunner;

public class GameLoadingProgressBar extends FrameLayout {

    private String tag = StringDecoder.decode(
            new byte[]{},
            new byte[]{});

    /**
     * Mask duration in milliseconds, used when no time has been stored or MMKV is unavailable.
     */
    private final long defaultDuration = 10000l;

    private TranslateAnimation contentAnimation;
    private TranslateAnimation maskAnimation;

    private View contentView;
    private View maskView;
    private TextView loadingText;
    /**
     * Set when the mask starts; 0 means it has not started, and saveLoadDuration then skips
     * saving.
     */
    private long startTime;

    private List<String> messages = new ArrayList<>();
    private Runnable tickRunnable;
    private int messageIndex = 0;

    /**
     * The ticker reposts itself only while this is true. After stopTicker, a tick already posted
     * still runs once and updates the text, but it does not repost.
     */
    private AtomicBoolean running = new AtomicBoolean(false);

    /**
     * Returns the stored duration, falling back to defaultDuration when the key is absent or MMKV
     * gives no instance.
     */
    private long getLoadDuration() {
        MMKV mmkv = MMKV.defaultMMKV();
        if (mmkv != null) {
            long value = mmkv.getLong(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}), defaultDuration);
            AppLogger.error(tag, StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}) +
                    value);
            return value;
        }
        return defaultDuration;
    }

    public GameLoadingProgressBar(@NonNull Context context) {
        this(context, null);
    }

    public GameLoadingProgressBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameLoadingProgressBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.game_loading_progress_bar, this);
        contentView = view.findViewById(R.id.progress_content_v);
        maskView = view.findViewById(R.id.progress_content_mask_v);
        loadingText = (TextView) view.findViewById(R.id.loading_tv);
        messages.add(StringDecoder.decode(
                new byte[]{},
                new byte[]{}));
        messages.add(StringDecoder.decode(
                new byte[]{},
                new byte[]{}));
        messages.add(StringDecoder.decode(
                new byte[]{},
                new byte[]{}));
        messages.add(StringDecoder.decode(
                new byte[]{},
                new byte[]{}));
    }

    private void showNextMessage() {
        // Wraps the index; with four messages, index 4 goes back to 0.
        if (messageIndex > (messages.size() - 1)) {
            messageIndex = 0;
        }
        AppLogger.error(tag,
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
        loadingText.setText(messages.get(messageIndex));
        messageIndex++;
        if (running.get()) {
            MainThreadRunner.postToMainDelayed(tickRunnable, 500l);
        }
    }

    private void saveLoadDuration() {
        long duration = System.currentTimeMillis() - startTime;
        // Saves only durations of at least 2 seconds after a real start. For example, 1500 ms is
        // not stored, so a quick load does not shorten the next mask.
        if (duration >= 2000l && startTime > 0l) {
            MMKV mmkv = MMKV.defaultMMKV();
            if (mmkv != null) {
                AppLogger.error(tag,
                        StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}) +
                                duration);
                mmkv.putLong(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}), duration);
            }
        }
    }

    private void startContentAnimation() {
        if (contentAnimation == null) {
            // Slides horizontally from 0 to half of its own width with no vertical movement,
            // restarting every 2 seconds at a constant speed.
            contentAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_PARENT, 0f,
                    Animation.RELATIVE_TO_PARENT, 0f);
            contentAnimation.setRepeatCount(Animation.INFINITE);
            contentAnimation.setInterpolator(new LinearInterpolator());
            contentAnimation.setRepeatMode(Animation.RESTART);
            contentAnimation.setDuration(2000l);
        }
        contentView.startAnimation(contentAnimation);
    }

    private void startMaskAnimation() {
        if (maskAnimation == null) {
            // Slides once across its own full width and stays at the end because of fill-after.
            maskAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1,
                    Animation.RELATIVE_TO_PARENT, 0,
                    Animation.RELATIVE_TO_PARENT, 0);
            maskAnimation.setRepeatCount(0);
            maskAnimation.setFillAfter(true);
            maskAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            // The duration is read only when the animation is first built, so later calls on this
            // view reuse the same value.
            long duration = getLoadDuration();
            maskAnimation.setDuration(duration);
        }
        maskView.startAnimation(maskAnimation);
        // Timing starts only once the mask is actually running.
        startTime = System.currentTimeMillis();
    }

    private void startTicker() {
        if (tickRunnable == null) {
            // Built once, so the same Runnable is reused each time it is posted.
            tickRunnable = () -> {
                showNextMessage();
            };
        }
        running.set(true);
        MainThreadRunner.postToMainThread(tickRunnable);
    }

    private void stopTicker() {
        running.set(false);
    }

    public void stopLoading() {
        AppLogger.error(tag,
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
        // The time is saved before the animations are cleared, measured from startTime up to now.
        saveLoadDuration();
        contentView.clearAnimation();
        maskView.clearAnimation();
        stopTicker();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        startContentAnimation();
        startMaskAnimation();
        startTicker();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // The null check covers calls that arrive before initViews has set the views. Becoming
        // visible again does not restart anything.
        if (contentView != null && (visibility == View.GONE || visibility == View.INVISIBLE)) {
            contentView.clearAnimation();
            maskView.clearAnimation();
            stopTicker();
        }
    }

}
