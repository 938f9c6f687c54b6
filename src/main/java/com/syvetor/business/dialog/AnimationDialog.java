/*
 * Full-screen dialog base that plays an entrance animation on its content view when started and an
 * exit animation before it really dismisses. The constructor fetches both animation sets from
 * overridable getters and hooks the end of the exit set to callDismiss. As a result, dismiss(),
 * and cancel through the cancel listener, only start the exit animation, and the window is removed
 * when that animation ends. onCreate sets the subclass layout, stretches the window, and makes
 * taps on the bare content frame cancel the dialog when both cancel flags allow it, then calls
 * init().
 */
package com.syvetor.business.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;

import com.syvetor.business.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.AnimationHelper;

public abstract class AnimationDialog extends AppCompatDialog {
    @Nullable
    private AnimationSet mAnimIn;
    @Nullable
    private AnimationSet mAnimOut;
    protected ViewGroup mDialogView;
    /**
     * Copies of the cancel settings, read by the content-frame click handler and kept in step by
     * the setCancelable and setCanceledOnTouchOutside overrides below.
     */
    protected boolean mOnCancelable = true;
    protected boolean mCanceledOnTouchOutside = true;

    public AnimationDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // These overridable getters run inside the constructor, before any subclass field
        // initialisers, so an override must not depend on the subclass's own instance fields.
        mAnimIn = getInAnimation();
        mAnimOut = getOutAnimation();
        initAnimListener();
    }

    public AnimationDialog(@NonNull Context context) {
        this(context, R.style.common_animation_dialog);
    }


    private void initAnimListener() {
        if (mAnimOut != null) {
            mAnimOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The real dismissal is deferred to a later message on the view's thread
                    // instead of removing the window from inside the animation callback.
                    mDialogView.post(new Runnable() {
                        @Override
                        public void run() {
                            callDismiss();
                        }
                    });
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    private void dismissWithAnimation() {
        // Without a content view (onCreate not yet run) or an exit animation, the dialog closes at
        // once; otherwise callDismiss comes later from the listener set in initAnimListener.
        if (mDialogView != null && mAnimOut != null) {
            mDialogView.startAnimation(mAnimOut);
        } else {
            callDismiss();
        }
    }

    private void startWithAnimation() {
        if (mDialogView != null && mAnimIn != null) {
            mDialogView.startAnimation(mAnimIn);
        }
    }

    protected void callDismiss() {
        super.dismiss();
    }

    @Override
    public void dismiss() {
        dismissWithAnimation();
    }

    public void dismissNoAnimation() {
        callDismiss();
    }


    /**
     * Returning null shows the dialog without an entrance animation.
     */
    @Nullable
    protected AnimationSet getInAnimation() {
        return AnimationHelper.createZoomInAnimation(getContext());
    }

    /**
     * Returning null skips the exit animation, so dismiss closes at once.
     */
    @Nullable
    protected AnimationSet getOutAnimation() {
        return AnimationHelper.createZoomOutAnimation(getContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(getLayoutResource());
        if (getWindow() != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            // The platform content frame wraps the inflated layout. Its padding is cleared and
            // each direct child is made clickable, so taps on the layout are consumed there and
            // only taps on the bare frame reach the listener below.
            mDialogView = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
            mDialogView.setPadding(0, 0, 0, 0);
            for (int i = 0; i < mDialogView.getChildCount(); i++) {
                mDialogView.getChildAt(i).setClickable(true);
            }
            mDialogView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Both flags must hold. setCancelable(false) also clears
                    // mCanceledOnTouchOutside, so a non-cancelable dialog ignores taps on the
                    // frame.
                    if (mOnCancelable && mCanceledOnTouchOutside) {
                        if (isShowing()) {
                            cancel();
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        // Runs after setContentView; the next line pushes the stored outside-touch flag to the
        // framework as well.
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(mCanceledOnTouchOutside);
        // Cancel is turned into dismiss, so back-press and outside-touch cancellation also play
        // the exit animation.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                dismiss();
            }
        });
        // Subclass hook, run once the layout and window are configured.
        init();
    }

    @Override
    protected void onStart() {
        super.onStart();
        startWithAnimation();
    }

    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        this.mOnCancelable = cancelable;
        // Making the dialog non-cancelable also turns off outside-touch cancel; turning cancelable
        // back on leaves that flag false until it is set again.
        if (!cancelable) {
            mCanceledOnTouchOutside = false;
        }
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        this.mCanceledOnTouchOutside = cancel;
    }

    protected abstract int getLayoutResource();

    protected abstract void init();
}
