/*
 * Static helpers for view animations. Property animators are chained in an AnimatorSet and started
 * at once, while view Animations are packed into AnimationSets that are returned unstarted for the
 * caller to attach. The class also provides a repeated shake, a layout-height change driven by a
 * ValueAnimator, and a Bundle of shared-element transition options. The only state is the three
 * static interpolators, which playLikeAnimation reuses on every call, so the methods can be called
 * in any order.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.IntEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class AnimationHelper {
    private static BounceInterpolator bounceInterpolator = new BounceInterpolator();
    private static AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
    /**
     * A tension of 4, twice the default of 2, makes the grow animators in playLikeAnimation
     * overshoot 1.0 noticeably before they settle.
     */
    private static OvershootInterpolator overshootInterpolator = new OvershootInterpolator(4);

    /**
     * Throws on construction, so the class is used only through its static methods.
     */
    public AnimationHelper() {
        throw new UnsupportedOperationException(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Runs leadAnimator for 250 ms and then starts both grow animators together for another 250
     * ms, about 500 ms in all. onCompleteListener is attached only to the second grow animator, so
     * its end callback fires when the grow step finishes, not after the lead step.
     */
    public static void playLikeAnimation(TextView userLikeTv, AnimatorListenerAdapter onCompleteListener) {
        AnimatorSet addAnimatorSet = new AnimatorSet();
        ObjectAnimator leadAnimator = ObjectAnimator.ofFloat(userLikeTv, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), new float[]{0.0F, 360F});
        leadAnimator.setDuration(250);
        leadAnimator.setInterpolator(accelerateInterpolator);

        ObjectAnimator growAnimator = ObjectAnimator.ofFloat(userLikeTv, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), new float[]{0.2F, 1.0F});
        growAnimator.setDuration(250);
        growAnimator.setInterpolator(overshootInterpolator);

        // This has the same range, duration and interpolator as growAnimator, so the two finish
        // together; it differs only in carrying the caller's listener.
        ObjectAnimator growAnimatorWithListener = ObjectAnimator.ofFloat(userLikeTv, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), new float[]{0.2F, 1.0F});
        growAnimatorWithListener.setDuration(250);
        growAnimatorWithListener.setInterpolator(overshootInterpolator);
        growAnimatorWithListener.addListener(onCompleteListener);

        // play(...).with(...) makes the grow animators start at the same moment, and
        // after(leadAnimator) holds that group back until the lead animator ends.
        addAnimatorSet.play(growAnimator).with(growAnimatorWithListener).after(leadAnimator);
        addAnimatorSet.start();
    }

    /**
     * RELATIVE_TO_SELF values are fractions of the view's own size. The Y delta from 1.0 to 0.0
     * therefore moves the view from one full height below its place up to its place; for example,
     * a 200 px tall view starts 200 px lower and rises over 250 ms.
     */
    public static AnimationSet createSlideUpAnimation(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 1.0F, Animation.RELATIVE_TO_SELF, 0.0F);
        translateAnimation.setDuration(250);
        animationSet.addAnimation(translateAnimation);
        return animationSet;
    }

    /**
     * Y goes from 0.0 to 1.0 of the view's height, so the view ends one full height below its
     * laid-out place. No fill-after is set, so it jumps back when the animation ends.
     */
    public static AnimationSet createSlideDownAnimation(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 1.0F);
        translateAnimation.setDuration(250);
        animationSet.addAnimation(translateAnimation);
        return animationSet;
    }

    /**
     * Scales from half size to full size around the view's centre (pivots 0.5, 0.5 relative to
     * self) over 3000 ms with a bounce. fillAfter keeps the final scale after the end, and
     * fillBefore false keeps the start scale from applying before the animation begins.
     */
    public static AnimationSet createBounceScaleAnimation(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0F, 1.0F);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.5F, 1.0F, 0.5F, 1.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        scaleAnimation.setDuration(3000);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setFillBefore(false);
        scaleAnimation.setInterpolator(new BounceInterpolator());
        animationSet.addAnimation(scaleAnimation);
        return animationSet;
    }

    /**
     * Fades in over the first 100 ms while scaling from 0.8 to 1.0 about the centre over 150 ms.
     * The bounce interpolator is set on the set rather than on each child.
     */
    public static AnimationSet createZoomInAnimation(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0F, 1.0F);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.8F, 1F, 0.8F, 1F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        alphaAnimation.setDuration(100);
        scaleAnimation.setDuration(150);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        animationSet.setInterpolator(new BounceInterpolator());
        return animationSet;
    }

    /**
     * Alpha goes from 1 to 0 in 100 ms and scale from 1.0 to 0.8 in 150 ms, so the view is fully
     * transparent before the shrink ends. Without fill-after, the view shows again at full size
     * and opacity afterwards unless the caller hides it.
     */
    public static AnimationSet createZoomOutAnimation(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0F, 0.0F);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0F, 0.8F, 1.0F, 0.8F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        alphaAnimation.setDuration(100);
        scaleAnimation.setDuration(150);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        animationSet.setInterpolator(new OvershootInterpolator());
        return animationSet;
    }

    /**
     * Deltas are absolute pixels: each pass moves the view 5 px left in 100 ms. With repeatCount 3
     * and REVERSE, there are four passes (left, back, left, back) lasting about 400 ms, and the
     * view ends where it started.
     */
    public static void shakeView(View v) {
        TranslateAnimation translateAnimation = new TranslateAnimation(0,-5,0,0);
        translateAnimation.setInterpolator(new OvershootInterpolator());
        translateAnimation.setDuration(100);
        translateAnimation.setRepeatCount(3);
        translateAnimation.setRepeatMode(Animation.REVERSE);
        v.startAnimation(translateAnimation);
    }

    /**
     * When from is null, the pair array is empty and the bundle holds a scene transition with no
     * shared element. toName is the transition name that the started screen's view is matched by.
     */
    public static Bundle makeSceneTransitionBundle(Activity activity, View from, String toName) {
        List<Pair> pairs = new ArrayList<>();
        if (from != null) {
            pairs.add(Pair.create(from, toName));
        }
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, pairs.toArray(new Pair[pairs.size()]));
        Bundle bundle = options.toBundle();
        return bundle;
    }

    public static void animateViewHeight(final View view, final int height, final long duration, Animator.AnimatorListener listener) {
        // Captured once before the animator starts, so every frame interpolates from the height at
        // call time even though the layout params change on each frame.
        final int startHeight = view.getHeight();
        // Drives the values 1 to 100 and maps each to a fraction. For example, with startHeight
        // 200 and height 400, a value of 50 gives 0.5 and 200 + 0.5 × 200 = 300. The first value
        // is 1, so the first frame already gives 202.
        ValueAnimator anim = ValueAnimator.ofInt(1, 100);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int curValue = (int) valueAnimator.getAnimatedValue();
                float fraction = curValue / 100f;
                IntEvaluator intEvaluator = new IntEvaluator();
                int currentHeight = intEvaluator.evaluate(fraction, startHeight, height);
                // Writing into the existing LayoutParams changes nothing on screen until
                // requestLayout schedules a layout pass.
                view.getLayoutParams().height = currentHeight;
                view.requestLayout();
            }
        });
        if (listener != null) {
            anim.addListener(listener);
        }
        anim.setDuration(duration).start();
    }
}
