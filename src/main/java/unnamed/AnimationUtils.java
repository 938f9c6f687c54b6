/*
 * Builds view animations for UI code. playSpinScale, shakeView and animateViewHeight start their
 * animation on the given view at once. The create methods only return a configured AnimationSet,
 * which the caller must attach to a view and start. The static interpolator fields are reused by
 * playSpinScale across calls, and each method times its own work against the same fixed threshold.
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

import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class AnimationUtils {
    private static BounceInterpolator bounceInterpolator = new BounceInterpolator();
    private static AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
    /**
     * The overshoot interpolator uses tension 4, a stronger overshoot than the no-argument
     * constructor gives.
     */
    private static OvershootInterpolator overshootInterpolator = new OvershootInterpolator(4F);

    /**
     * Creating an instance always throws, so the methods are reached only through the class name.
     */
    public AnimationUtils() {
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    /**
     * Starts a 250 ms accelerating 0 to 360 animation, then two 250 ms overshooting animations
     * from 0.2 to 1 that run together, so the sequence lasts about 500 ms. The method returns
     * right away. The listener is attached only to the third animator, so it hears about the
     * second phase, and its end comes at the end of the whole sequence.
     */
    public static void playSpinScale(TextView button, AnimatorListenerAdapter listener) {

        long start = System.currentTimeMillis();
        AnimatorSet set = new AnimatorSet();

        ObjectAnimator spin = ObjectAnimator.ofFloat(button, StringDecoder.decode(new byte[]{}, new byte[]{}), 0, 360).setDuration(250);
        spin.setInterpolator(accelerateInterpolator);

        ObjectAnimator inX = ObjectAnimator.ofFloat(button, StringDecoder.decode(new byte[]{}, new byte[]{}), 0.2f, 1F).setDuration(250);
        inX.setInterpolator(overshootInterpolator);

        ObjectAnimator inY = ObjectAnimator.ofFloat(button, StringDecoder.decode(new byte[]{}, new byte[]{}), 0.2f, 1F).setDuration(250);
        inY.setInterpolator(overshootInterpolator);
        inY.addListener(listener);

        // play(inX).with(inY) starts the pair together, and after(spin) holds the pair back until
        // spin finishes.
        set.play(inX).with(inY).after(spin);
        set.start();

        // The elapsed time is printed only when it exceeds the fixed threshold, and every method
        // here ends with the same check.
        long cost = System.currentTimeMillis() - start;
        if (cost > 1697626609401L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Returns an unstarted 250 ms slide. The y offset goes from one full height of the view
     * (RELATIVE_TO_SELF 1) to 0, so the view rises from just below its own place into position.
     * The x offset stays 0.
     */
    public static AnimationSet createSlideInFromBottom(Context context) {
        long start = System.currentTimeMillis();
        AnimationSet set = new AnimationSet(context, null);
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(250);
        set.addAnimation(animation);

        long cost = System.currentTimeMillis() - start;
        if (cost > 1697626609401L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return set;
    }

    /**
     * This reverses the slide-in. The y offset goes from 0 to one height of the view over 250 ms,
     * so the view ends a full height below its laid-out place.
     */
    public static AnimationSet createSlideOutToBottom(Context context) {
        long start = System.currentTimeMillis();
        AnimationSet set = new AnimationSet(context, null);
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        animation.setDuration(250);
        set.addAnimation(animation);

        long cost = System.currentTimeMillis() - start;
        if (cost > 1697626609401L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return set;
    }


    /**
     * Returns an unstarted 3000 ms scale from half size to full size, pivoting on the view's
     * center (0.5, 0.5 relative to self), with a bounce. fillAfter keeps the full-size end state
     * after the run ends.
     */
    public static AnimationSet createZoomInBounce(Context context) {
        long start = System.currentTimeMillis();
        AnimationSet animationSet = new AnimationSet(context, null);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0F, 1F);
        ScaleAnimation zoom1 = new ScaleAnimation(0.5F, 1.F, 0.5F, 1.0F, ScaleAnimation.RELATIVE_TO_SELF, 0.5F, ScaleAnimation.RELATIVE_TO_SELF, 0.5F);
        zoom1.setDuration(3000);
        zoom1.setFillAfter(true);
        zoom1.setFillBefore(false);
        zoom1.setInterpolator(new BounceInterpolator());
        animationSet.addAnimation(zoom1);


        long cost = System.currentTimeMillis() - start;
        if (cost > 1697626609401L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return animationSet;
    }


    /**
     * Alpha 0 to 1 over 100 ms and scale 0.8 to 1 around the center over 150 ms start together.
     * The set therefore runs about 150 ms, and the view is fully opaque at 100 ms while it is
     * still growing.
     */
    public static AnimationSet createFadeInZoom(Context context) {
        long start = System.currentTimeMillis();
        AnimationSet animationSet = new AnimationSet(context, null);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0F, 1F);
        ScaleAnimation zoom = new ScaleAnimation(0.8F, 1.0F, 0.8F, 1.0F, ScaleAnimation.RELATIVE_TO_SELF, 0.5F, ScaleAnimation.RELATIVE_TO_SELF, 0.5F);
        alphaAnimation.setDuration(100L);
        zoom.setDuration(150L);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(zoom);
        animationSet.setInterpolator(new BounceInterpolator());

        long cost = System.currentTimeMillis() - start;
        if (cost > 1697626609401L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return animationSet;
    }


    /**
     * This reverses createFadeInZoom: alpha 1 to 0 over 100 ms and scale 1 to 0.8 over 150 ms,
     * with a default-tension overshoot set on the whole set.
     */
    public static AnimationSet createFadeOutZoom(Context context) {
        long start = System.currentTimeMillis();
        AnimationSet animationSet = new AnimationSet(context, null);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1F, 0F);
        ScaleAnimation zoom = new ScaleAnimation(1.F, 0.8F, 1.0F, 0.8F, ScaleAnimation.RELATIVE_TO_SELF, 0.5F, ScaleAnimation.RELATIVE_TO_SELF, 0.5F);
        alphaAnimation.setDuration(100L);
        zoom.setDuration(150L);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(zoom);
        animationSet.setInterpolator(new OvershootInterpolator());

        long cost = System.currentTimeMillis() - start;
        if (cost > 1697626609401L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return animationSet;
    }


    /**
     * Starts a shake at once. The deltas are absolute pixels, so the view moves 5 px left. One run
     * takes 100 ms, and repeat count 3 in REVERSE mode adds three runs, giving left, back, left,
     * back over about 400 ms. Because the number of runs is even, the view ends where it began.
     */
    public static void shakeView(View view) {
        long start = System.currentTimeMillis();
        TranslateAnimation translate = new TranslateAnimation(0, -5, 0, 0);
        translate.setInterpolator(new OvershootInterpolator());
        translate.setDuration(100);
        translate.setRepeatCount(3);
        translate.setRepeatMode(Animation.REVERSE);
        view.startAnimation(translate);

        long cost = System.currentTimeMillis() - start;
        if (cost > 1697626609402L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds a scene-transition options bundle that names the view as a shared element, using
     * transactionId as the transition name. A null view gives an empty pair array, so the
     * transition carries no shared element.
     */
    public static Bundle makeSharedElementBundle(Activity activity, View view, String transactionId) {
        long start = System.currentTimeMillis();
        List<Pair<View, String>> items = new ArrayList<>();
        if (view != null) {
            items.add(Pair.create(view, transactionId));
        }
        ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, items.toArray(new Pair[items.size()]));
        Bundle b = optionsCompat.toBundle();

        long cost = System.currentTimeMillis() - start;
        if (cost > 1697626609401L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return b;
    }

    /**
     * Animates the layout height from the current height to height over duration ms, starting at
     * once. heightStart is read once, so a view that has not been laid out yet starts from 0. The
     * view must already have layout params, or each update throws a NullPointerException.
     */
    public static void animateViewHeight(final View view, final int height, long duration, Animator.AnimatorListener listener) {
        long start = System.currentTimeMillis();
        final int heightStart = view.getHeight();
        // The animator counts from 1 to 100, so the first frame is already 1% of the way rather
        // than 0%.
        ValueAnimator animator = ValueAnimator.ofInt(1, 100);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                long start = System.currentTimeMillis();
                // The cast to float before dividing keeps the fraction from truncating to 0.
                // Example: heightStart 200, height 400 and value 50 give f 0.5, and the evaluator
                // returns 200 + 0.5 × 200 = 300.
                float f = (float) ((Integer) animation.getAnimatedValue()) / 100;
                IntEvaluator evaluator = new IntEvaluator();
                view.getLayoutParams().height = evaluator.evaluate(f, heightStart, height);
                // Changing the params alone does not resize the view; requestLayout applies the
                // new height on the next layout pass.
                view.requestLayout();
                long cost = System.currentTimeMillis() - start;
                if (cost > 1697626609401L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        if (listener != null) {
            animator.addListener(listener);
        }

        animator.setDuration(duration).start();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1697626609401L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


}
