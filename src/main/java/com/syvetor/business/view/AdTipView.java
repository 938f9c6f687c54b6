/*
 * Floating tip that appears over the top activity only when the phase given to delayShowTip
 * matches the phase stored by updateTips. updateTips must run first to store the phase, the HTML
 * tip text and an optional icon URL. delayShowTip checks them 100 ms later through
 * MainThreadRunner and, on a match, fills the views and attaches this view to the content view at
 * wrap-content size. A mismatch or an empty value only sets it GONE, while hide() also detaches
 * it.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.syvetor.business.R;
import com.syvetor.business.utils.ImageLoader;

import unnamed.MainThreadRunner;

public class AdTipView extends FrameLayout {

    private final Context context;

    /**
     * Phase the stored tip belongs to. This is separate from the View tag, which showInner sets to
     * the class name.
     */
    private String tag;

    private String tip;

    private String imageUrl;

    private TextView tipView;

    private ImageView iconView;

    public AdTipView(@NonNull Context context) {
        this(context, null);
    }

    public AdTipView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdTipView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        LayoutInflater.from(context).inflate(R.layout.business_common_ad_tip, this);

        initView();
        setVisibility(GONE);
    }

    private void initView() {
        tipView = findViewById(R.id.tv_tip);
        iconView = findViewById(R.id.iv_icon);
    }

    /*
    显示弹窗
     */
    public void show() {
        // Uses whichever activity is on top at call time, not the construction context. Attaching
        // happens on a later pass of the content view's message loop.
        View view = ActivityUtils.getTopActivity().findViewById(android.R.id.content);
        String tag = this.getClass().getName();
        if (view instanceof ViewGroup) {
            view.post(() -> {
                showInner(view, tag);
            });
        }
    }

    /**
     * Follows the single-instance rule: it returns if this view is already there, and otherwise
     * removes any other tagged instance. removeFromParent then detaches this view from any earlier
     * parent, because addView rejects a view that still has one.
     */
    private void showInner(View parent, String tag){
        if (parent instanceof FrameLayout) {
            AdTipView adBtnView = parent.findViewWithTag(tag);
            if (adBtnView != null) {
                if (adBtnView == this) {
                    return;
                }
                FrameLayout vg = (FrameLayout) parent;
                vg.removeView(adBtnView);
            }
        } else {
            AdTipView adBtnView = parent.findViewWithTag(tag);
            if (adBtnView != null) {
                if (adBtnView == this) {
                    return;
                }
                ViewGroup vg = (ViewGroup) parent;
                vg.removeView(adBtnView);
            }
        }

        this.setTag(tag);
        removeFromParent();
        if (parent instanceof FrameLayout) {
            FrameLayout vg = (FrameLayout) parent;
            vg.addView(this,new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
            ));
        } else {
            ViewGroup vg = (ViewGroup) parent;
            vg.addView(this,new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
            ));

        }
        this.bringToFront();
    }

    /**
     * Also detaches the view, so the next show() re-adds and re-tags it.
     */
    public void hide(){
        setVisibility(GONE);
        removeFromParent();
    }

    public void removeFromParent(){
        ViewParent parent = this.getParent();
        if(parent != null && parent instanceof ViewGroup){
            ViewGroup vg = (ViewGroup) parent;
            vg.removeView(this);
        }
    }

    /**
     * The values from updateTips are read when the delayed task runs, not when it is scheduled.
     */
    public void delayShowTip(String phase){

        MainThreadRunner.postToMainDelayed(()->{
            showTipPhase(phase);
        },100);
    }

    private void showTipPhase(String phase){
        // A missing tip or phase hides the view without detaching it.
        if(TextUtils.isEmpty(tip) || TextUtils.isEmpty(phase)){
            setVisibility(GONE);
            return;
        }

        if(phase.equals(tag)){
            // Html.fromHtml renders the tip's markup. The icon is loaded at 36 by 36 dp through
            // the application context.
            tipView.setText(Html.fromHtml(tip));
            if(TextUtils.isEmpty(imageUrl)){
                iconView.setVisibility(GONE);
            }else{
                ImageLoader.loadImageWithSize(getContext().getApplicationContext(), iconView, imageUrl, SizeUtils.dp2px(36), SizeUtils.dp2px(36));
                iconView.setVisibility(VISIBLE);
            }
            // show() only schedules the attach, so VISIBLE is set now and already applies when the
            // view is added.
            show();
            setVisibility(VISIBLE);
        }else{
            setVisibility(GONE);
        }
    }

    /**
     * Only stores the values; nothing is displayed until delayShowTip is called with a matching
     * phase.
     */
    public void updateTips(String phase,String tip,String imageUrl){
        this.tag = phase;
        this.tip = tip;
        this.imageUrl = imageUrl;
    }
}
