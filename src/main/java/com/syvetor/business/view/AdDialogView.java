/*
 * Full-screen dialog overlay that fills its logo, title, subtitle, gold amounts, buttons,
 * animations and banner ad from an AdDialogBean, and reports taps back through one callback. It
 * inflates its own layout and starts hidden. show(bean, listener) configures each section and
 * makes the view visible, while show(Activity) separately attaches it on top of the activity's
 * content view. Closing is gated by canClose, which a Handler countdown may switch on later;
 * hide() and clickBackground() both read it. Banners come from one cached AdWorker per position,
 * and the adLoading, adLoaded and loadedPosition fields stop a load from starting while another
 * runs or after the same position has loaded.
 */
package com.syvetor.business.view;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SizeUtils;
import com.syvetor.business.R;
import com.syvetor.business.bean.AdDialogBean;
import com.syvetor.business.utils.AdConfigManager;
import com.syvetor.business.utils.DebugLog;
import com.syvetor.business.utils.ImageLoader;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;

public class AdDialogView extends FrameLayout {

    /**
     * Receives the text of the tapped button. For the close view a fixed string from StringDecoder
     * is passed instead of a label.
     */
    public interface ButtonClickListener {
        void onButtonClick(String buttonText);
    }

    private final Context context;

    private FrameLayout bannerContainer;
    private FrameLayout shadowView;
    private RelativeLayout dialogLayout;
    private ImageView bgImage;
    private RelativeLayout contentLayout;
    private TextView titleView;
    private TextView subtitleView;
    private LinearLayout beanAndCashLayout;
    private TextView beanAndCashText;
    private TextView confirmButton;
    private TextView tagView;
    private TextView subButton;
    private ImageView titleLogo;
    private TextView countdownView;
    private View closeView;
    private RotateAnimation rotateAnimation;
    private ObjectAnimator scaleAnimator;
    private LinearLayout addBeanLayout;
    private TextView addBeanText;

    private AdDialogBean dialogBean;

    private ButtonClickListener clickListener;

    private final int style = 1;

    /**
     * True only while the close view is showing. clickBackground() hides the dialog only when this
     * is set.
     */
    private boolean canClose = false;

    /**
     * adLoaded and loadedPosition record the last position that reached onAdLoaded. adLoading
     * blocks any new load until a callback clears it.
     */
    private boolean adLoaded = false;
    /**
     * One AdWorker per ad position, created lazily in setAdPosition and reused on later loads of
     * that position.
     */
    private HashMap<String, AdWorker> adWorkers;
    private String loadedPosition = "";//有广告加载成功的预加载id
    private boolean adLoading = false;

    //计时器
    private int countdownSeconds = 0;
    /**
     * Countdown driver bound to the looper of the thread that builds the view. Each message 1
     * decrements countdownSeconds, and the handler reposts while time remains. Example: starting
     * at 3, ticks at 1 s, 2 s and 3 s leave 2, 1 and 0. The third tick hides the countdown text,
     * shows the close view and enables closing.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
                countdownSeconds--;
                if(countdownSeconds <= 0){
                    // Drops any other pending tick, such as one from a second startCountdown call,
                    // so the chain ends here.
                    handler.removeMessages(1);
                    countdownView.setVisibility(GONE);
                    closeView.setVisibility(VISIBLE);
                    canClose = true;
                }
                countdownView.setText(countdownSeconds+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Reposting only above zero lets the chain stop by itself once closing is enabled.
                if (countdownSeconds > 0) {
                    handler.sendEmptyMessageDelayed(1, 1000);
                }
            }
            super.handleMessage(msg);
        }
    };

    public AdDialogView(@NonNull Context context) {
        this(context, null);
    }

    public AdDialogView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the layout into this view, binds the children and wires the clicks. The view starts
     * GONE so nothing shows until show() runs.
     */
    public AdDialogView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        adWorkers = new HashMap<>();

        LayoutInflater.from(context).inflate(R.layout.layout_ad_dialog, this);

        initView();
        initListener();
        setVisibility(GONE);
    }

    private void initView() {
        bannerContainer = findViewById(R.id.fl_banner_container);
        shadowView = findViewById(R.id.bg_shadow);
        dialogLayout = findViewById(R.id.layout_dialog);
        bgImage = findViewById(R.id.iv_img_bg);
        contentLayout = findViewById(R.id.rl_content);
        titleView = findViewById(R.id.tv_title);
        subtitleView = findViewById(R.id.tv_subtitle);
        beanAndCashLayout = findViewById(R.id.ll_bean_and_cash);
        beanAndCashText = findViewById(R.id.tv_bean_and_cash);
        confirmButton = findViewById(R.id.tv_btn);
        tagView = findViewById(R.id.tv_tag);
        subButton = findViewById(R.id.tv_subbtn);
        titleLogo = findViewById(R.id.iv_title_logo);
        countdownView = findViewById(R.id.tv_countdown);
        closeView = findViewById(R.id.view_close);
        addBeanLayout = findViewById(R.id.ll_add_bean);
        addBeanText = findViewById(R.id.tv_add_bean);
    }

    private void initListener() {
        // Having a click listener makes the overlay clickable, so taps on the background are
        // consumed here instead of reaching views underneath; only tracking is recorded.
        setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Hiding first resets ad state, animations and pending ticks before the listener
                // is told about the close.
                hide();
                if (clickListener != null) {
                    clickListener.onButtonClick(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (clickListener != null) {
                    // Reports the label currently displayed, so callers tell the buttons apart by
                    // the text supplied in the bean.
                    clickListener.onButtonClick(confirmButton.getText().toString());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        subButton.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onButtonClick(subButton.getText().toString());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Applies each bean field to its section and then makes the view visible. It does not attach
     * the view to a window; show(Activity) does that. A null bean throws on the first getter.
     */
    public void show(AdDialogBean dialogBean, ButtonClickListener clickListener) {
        this.dialogBean = dialogBean;
        this.clickListener = clickListener;

        setTitleLogo(dialogBean.getTitleLogo());
        // setTitleLogoAnim runs before setTagText, so the stopImageAnim() it may call cannot
        // cancel a tag animation started for this same bean.
        setTitleLogoAnim(dialogBean.getTitleLogoAnim());
        setTitle(dialogBean.getTitle());
        setSubtitle(dialogBean.getSubTitle());
        setAddBean(dialogBean.getAddGold());
        setBeanAndCash(dialogBean.getCurrentGold(), dialogBean.getCurrentGoldToMoney());
        setConfirmButtonText(dialogBean.getBtnTopText());
        setConfirmButtonColor(dialogBean.getBtnTopColor());
        setTagText(dialogBean.getBtnTopTagText());
        setSubButtonText(dialogBean.getBtnBottomText());
        // May start or skip a banner load depending on the guards in setAdPosition.
        setAdPosition(dialogBean.getAdPosition());
        setDelayCloseOrNot(dialogBean.getCanClose(), dialogBean.getDelayCloseSecond());
        show();

    }

    /**
     * 弹窗关闭按钮状态处理
     */
    private void setDelayCloseOrNot(int canClose, int delaySecond) {
        // A canClose of 1 allows closing, and a positive delay defers that to the countdown.
        // Example: (1, 5) hides the close view and counts 5 seconds; (1, 0) shows it at once; (0,
        // anything) keeps it hidden with no countdown.
        this.canClose = canClose == 1;
        if(this.canClose && delaySecond > 0){
            this.canClose = false;
            startCountdown(delaySecond);

        }
        if(this.canClose){
            closeView.setVisibility(VISIBLE);
        }else{
            closeView.setVisibility(GONE);
        }
    }

    /**
     * Builds the bean count, a separator, the cash value and a suffix, and colours only the cash
     * part yellow. A non-positive bean count hides the whole row.
     */
    private void setBeanAndCash(int bean, String cash) {
        if (bean > 0) {
            String cashStr = cash + StringDecoder.decode(new byte[]{}, new byte[]{});
            String textStr = bean + StringDecoder.decode(new byte[]{}, new byte[]{}) + cashStr;
            SpannableString text = new SpannableString(textStr);
            // The span starts where cashStr begins, whatever the decoded pieces contain. Example:
            // with a 10-character textStr and a 6-character cashStr, the span covers indices 4 to
            // 10.
            int startIndex = textStr.length() - cashStr.length();
            text.setSpan(new ForegroundColorSpan(0xFFFFEF00), startIndex, textStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            beanAndCashText.setText(text);
            beanAndCashLayout.setVisibility(VISIBLE);
        } else {
            beanAndCashLayout.setVisibility(GONE);
        }
    }

    /**
     * A zero or negative amount hides the row rather than showing 0.
     */
    private void setAddBean(int bean) {
        if (bean > 0) {
            addBeanText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + bean);
            addBeanLayout.setVisibility(VISIBLE);
        } else {
            addBeanLayout.setVisibility(GONE);
        }
    }

    /**
     * Empty input keeps the current background. Input containing the marker is split into several
     * colours for a left-to-right gradient; anything else is parsed as one solid colour.
     * Color.parseColor throws IllegalArgumentException on any entry it cannot parse.
     */
    private void setConfirmButtonColor(String color) {

        if(TextUtils.isEmpty(color)){
            return;
        }
        if(color.contains(StringDecoder.decode(new byte[]{27}, new byte[]{}))){
            String[] split = color.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int[] colors = new int[split.length];
            for(int i = 0; i < split.length; i++){
                colors[i] = Color.parseColor(split[i]);
            }
            GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
            // The radius is given in dp and converted, so the rounding looks the same across
            // screen densities.
            drawable.setCornerRadius(SizeUtils.dp2px(21));
            confirmButton.setBackground(drawable);

        }else{

            // setBackgroundColor replaces any earlier drawable, including a gradient from a
            // previous show, so the rounded corners are lost on this path.
            int colorState = Color.parseColor(color);
            confirmButton.setBackgroundColor(colorState);
        }

    }

    /**
     * Empty text hides the view; otherwise the text is set and the view shown. The confirm,
     * subtitle and title setters below follow the same rule.
     */
    private void setSubButtonText(String text) {
        if (!TextUtils.isEmpty(text)) {
            subButton.setText(text);
            subButton.setVisibility(VISIBLE);
        } else {
            subButton.setVisibility(GONE);

        }
    }

    private void setConfirmButtonText(String text) {
        if (!TextUtils.isEmpty(text)) {
            confirmButton.setText(text);
            confirmButton.setVisibility(VISIBLE);

        } else {
            confirmButton.setVisibility(GONE);
        }
    }

    private void setSubtitle(String text) {
        if (!TextUtils.isEmpty(text)) {
            subtitleView.setText(text);
            subtitleView.setVisibility(VISIBLE);
        } else {
            subtitleView.setVisibility(GONE);
        }
    }

    private void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(VISIBLE);
        } else {
            titleView.setVisibility(GONE);
        }
    }

    /**
     * A non-empty tag also starts the looping bounce animation. An empty tag only hides the view;
     * the animator is stopped by stopImageAnim() through hide() or a non-rotating logo setting.
     */
    private void setTagText(String tag) {
        if (!TextUtils.isEmpty(tag)) {
            tagView.setText(tag);
            tagView.setVisibility(VISIBLE);
            startAnimation(tagView);

        } else {
            tagView.setVisibility(GONE);
        }
    }

    /**
     * Loads the url into the logo through ImageLoader and shows it; an empty url hides the logo.
     */
    private void setTitleLogo(String url) {
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.loadImage(context, titleLogo, url);
            titleLogo.setVisibility(VISIBLE);
        } else {
            titleLogo.setVisibility(GONE);
        }
    }

    /**
     * Only value 1 spins the background image. Any other value stops both animations and discards
     * the rotation, so the next spin builds a fresh one.
     */
    private void setTitleLogoAnim(int anim){
        //动画效果
        //1：旋转
        if(anim == 1){
            bgImage.setVisibility(VISIBLE);

            startRotateAnim(bgImage);
        }else{
            stopImageAnim();
            if(rotateAnimation != null){
                bgImage.clearAnimation();
                rotateAnimation = null;
            }
            bgImage.setVisibility(GONE);

        }
    }

    private void show() {
        setVisibility(VISIBLE);
    }

    /**
     * 标题logo旋转动画
     */
    private void startRotateAnim(View image) {

        // Built once and attached to the view; later calls reuse it. It makes one full turn about
        // the centre every 2000 ms, linear, repeating without end and starting 10 ms late.
        if(rotateAnimation == null){
            rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            LinearInterpolator interpolator = new LinearInterpolator();
            rotateAnimation.setInterpolator(interpolator);
            rotateAnimation.setDuration(2000);
            rotateAnimation.setRepeatCount(-1);
            rotateAnimation.setFillAfter(true);
            rotateAnimation.setStartOffset(10);

            image.setAnimation(rotateAnimation);
        }
        // Restarts only if the rotation never started or has ended, so repeated show() calls leave
        // a running spin alone.
        if(!rotateAnimation.hasStarted() || rotateAnimation.hasEnded()){
            rotateAnimation.start();
        }

    }

    /**
     * 标签动画，回弹
     */
    private void startAnimation(View tag){
        // Built once, so the animator stays bound to the view passed on the first call.
        if(scaleAnimator == null){
            scaleAnimator = scaleAnim(tag);
            scaleAnimator.setRepeatCount(-1);
            scaleAnimator.setStartDelay(100);
        }

        // Restarts unless the animator is both started and running. During the 100 ms start delay
        // isRunning is still false, so a call in that window restarts it.
        if(!scaleAnimator.isStarted() || !scaleAnimator.isRunning()){
            scaleAnimator.start();
        }
    }

    /**
     * Over 1000 ms the scale holds at 1 until 30%, rises linearly to 1.15 at 70% and returns to 1
     * at the end; rotation is held at 0. Example: at 500 ms the fraction is 0.5, which is halfway
     * from 0.3 to 0.7, giving a scale of 1.075. The pivot sits on the left edge 20 dp down, so the
     * tag grows rightward from that point.
     */
    private ObjectAnimator scaleAnim(View viewAnim) {

        Keyframe kf0 = Keyframe.ofFloat(0f, 1f);
        Keyframe kf1 = Keyframe.ofFloat(.3f, 1f);
        kf1.setInterpolator(new LinearInterpolator());
        Keyframe kf2 = Keyframe.ofFloat(.7f, 1.15f);
        kf2.setInterpolator(new LinearInterpolator());
        Keyframe kf3 = Keyframe.ofFloat(1f, 1f);

        PropertyValuesHolder pvhX = PropertyValuesHolder.ofKeyframe(View.SCALE_X, kf0, kf1, kf2, kf3);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, kf0, kf1, kf2, kf3);
        Keyframe kfz0 = Keyframe.ofFloat(0, 0f);
        Keyframe kfz1 = Keyframe.ofFloat(1, 0f);
        PropertyValuesHolder pvhZ = PropertyValuesHolder.ofKeyframe(View.ROTATION, kfz0, kfz1);

        viewAnim.setPivotX(0);
        viewAnim.setPivotY(SizeUtils.dp2px(20));

        ObjectAnimator animObj2 = ObjectAnimator.ofPropertyValuesHolder(viewAnim, pvhX, pvhY,pvhZ).setDuration(1000);
        return animObj2;
    }

    /**
     * Both fields are null-checked, so this works before either animation exists.
     */
    private void stopImageAnim(){
        if(rotateAnimation != null && rotateAnimation.hasStarted()){
            rotateAnimation.cancel();
        }
        if(scaleAnimator != null && scaleAnimator.isRunning()){
            scaleAnimator.cancel();
        }
    }

    /**
     * 显示弹窗
     */
    public void show(Activity root){
        // Finds the activity's content view and adds this view on top on a later pass of its
        // message loop. Nothing happens if the content view is not a ViewGroup. The class name
        // serves as the tag for finding an older instance.
        View view = root.findViewById(android.R.id.content);
        String tag = this.getClass().getName();
        if (view instanceof ViewGroup) {
            view.post(() -> {
                showInner(view, tag);
            });
        }
    }

    /**
     * Keeps one AdDialogView per content view. If this exact view already carries the tag it
     * returns; otherwise any other tagged instance is removed before this one is tagged and added
     * full-screen. Both branches do the same work, and the FrameLayout branch only narrows the
     * cast. bringToFront places it above content added earlier.
     */
    private void showInner(View parent, String tag){
        if (parent instanceof FrameLayout) {
            AdDialogView adBtnView = parent.findViewWithTag(tag);
            if (adBtnView != null) {
                if (adBtnView == this) {
                    return;
                }
                FrameLayout vg = (FrameLayout) parent;
                vg.removeView(adBtnView);
            }
        } else {
            AdDialogView adBtnView = parent.findViewWithTag(tag);
            if (adBtnView != null) {
                if (adBtnView == this) {
                    return;
                }
                ViewGroup vg = (ViewGroup) parent;
                vg.removeView(adBtnView);
            }
        }

        this.setTag(tag);
        if (parent instanceof FrameLayout) {
            FrameLayout vg = (FrameLayout) parent;
            vg.addView(this,new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
            ));
        } else {
            ViewGroup vg = (ViewGroup) parent;
            vg.addView(this,new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
            ));

        }
        this.bringToFront();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    /**
     * 弹窗隐藏处理
     */
    public void hide(){
        // Clears the loaded-banner state so the next show of the same position loads a new banner.
        // It then hides the view, stops the animations and drops pending countdown ticks. The view
        // stays attached to its parent, and adLoading is left unchanged.
        adLoaded = false;
        loadedPosition = "";
        setVisibility(GONE);
        this.stopImageAnim();
        handler.removeMessages(1);
    }

    /**
     * 点击背景处理
     */
    public boolean clickBackground(){

        // Returns true whenever the dialog is visible, marking the event as consumed even while
        // closing is not yet allowed. It hides the dialog only when canClose is set.
        if(getVisibility() != VISIBLE){
            return false;
        }
        if(this.canClose){
            hide();
        }
        return true;
    }

    /**
     * Runs the same load path as show(), so a banner can be fetched beforehand. The guards in
     * setAdPosition then keep show() from reloading that position.
     */
    public void preloadAd(String position) {
        setAdPosition(position);
    }

    /**
     * 设置广告位id,预加载广告
     */
    private void setAdPosition(String adPosition) {

        // Global ad switch. When disabled, the banner container keeps whatever visibility it
        // already had.
        if(AdConfigManager.getInstance().isDisabled()){
            return;
        }
        // Skips when this position has already loaded, or when any load is in flight, even for a
        // different position.
        if((adLoaded && loadedPosition.equals(adPosition))||adLoading){
            return;
        }
        if (TextUtils.isEmpty(adPosition)) {
            bannerContainer.setVisibility(GONE);
            return;
        }
        bannerContainer.setVisibility(VISIBLE);
        // Old banner views are dropped and the container is collapsed to height 0 until onAdLoaded
        // restores WRAP_CONTENT, so no empty area shows while loading.
        bannerContainer.removeAllViewsInLayout();
        ViewGroup.LayoutParams layoutParams = bannerContainer.getLayoutParams();
        layoutParams.height = 0;
        AdWorker adWorker = adWorkers.get(adPosition);
        if(adWorker == null){
            AdWorkerParams adWorkerParams = new AdWorkerParams();
            adWorkerParams.setBannerContainer(bannerContainer);

            // The view must be built with an Activity context, or this cast throws
            // ClassCastException. The worker renders into bannerContainer through its params.
            adWorker = new AdWorker((Activity) context, new SceneAdRequest(adPosition), adWorkerParams, new IAdListener() {
                @Override
                public void onAdClicked() {
                    DebugLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onAdClosed() {
                    DebugLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onAdFailed(String s) {
                    // Each failure or show callback clears adLoading so a later call can retry.
                    adLoading = false;
                    DebugLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                }

                @Override
                public void onAdLoaded() {
                    // Shows the cached worker for this position and records it as loaded. The
                    // captured layoutParams gets WRAP_CONTENT so the container grows to fit the
                    // banner.
                    if(adWorkers != null && adWorkers.get(adPosition) != null){
                        adWorkers.get(adPosition).show((Activity) context);
                        adLoaded = true;
                        loadedPosition = adPosition;
                        layoutParams.height = LayoutParams.WRAP_CONTENT;
                        adLoading = false;

                    }
                    DebugLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onAdShowFailed() {
                    adLoading = false;
                    DebugLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onAdShowed() {
                    adLoading = false;
                    DebugLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onRewardFinish() {
                    DebugLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onSkippedVideo() {
                    DebugLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onStimulateSuccess() {
                    DebugLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onVideoFinish() {
                    DebugLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
            // Cached before load() so onAdLoaded can find the worker in the map.
            if(adWorkers != null){
                adWorkers.put(adPosition, adWorker);
            }
        }
        // Reuses the cached worker when one exists, then marks loading so further calls are
        // ignored until a callback clears the flag.
        adWorker.load();
        adLoading = true;
    }

    /**
     * 启动计时器
     */
    private void startCountdown(int second) {
        // Hides the close view and shows the starting value at once; the first tick arrives one
        // second later.
        this.countdownSeconds = second;
        closeView.setVisibility(GONE);
        countdownView.setVisibility(VISIBLE);

        handler.sendEmptyMessageDelayed(1, 1000);
        countdownView.setText(( countdownSeconds)+ StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
