/*
 * Describes one keyframe of an animation: start and end values, start and optional end frame, and
 * either a single interpolator or separate x and y interpolators. Start and end progress are
 * derived from the composition's start frame and duration and cached on first use. Without a
 * composition, the keyframe covers 0 to 1 and is treated as non-animated. The typed value getters
 * cast startValue and endValue once and cache the result behind sentinel values.
 */
package unnamed;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import androidx.annotation.FloatRange;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieComposition;

public class Keyframe<T> {

    @Nullable private final LottieComposition composition;
    /**
     * Float.MIN_VALUE marks progress as not yet computed. The getters fill these fields lazily.
     */
    private float            startProgress     = Float.MIN_VALUE;
    private float            endProgress       = Float.MIN_VALUE;
    private static final float unsetFloat = -3987645.8f;
    private static final int   unsetInt   = 784923401;
    /**
     * Sentinel-initialised caches for the cast values. If a real value equals its sentinel, the
     * cast is simply repeated on every call.
     */
    private       float        startValueFloat = unsetFloat;
    private       float        endValueFloat   = unsetFloat;
    private       int          startValueInt   = unsetInt;
    private       int          endValueInt     = unsetInt;

    public final  float         startFrame;
    @Nullable public Float       endFrame;
    public        PointF pathCp1     = null;
    public        PointF pathCp2     = null;
    @Nullable public final T startValue;
    @Nullable public       T endValue;
    @Nullable public final Interpolator interpolator;
    @Nullable public final Interpolator xInterpolator;
    @Nullable public final Interpolator yInterpolator;

    public Keyframe(LottieComposition composition, @Nullable T startValue, @Nullable T endValue,
                     @Nullable Interpolator interpolator, float startFrame,
                     @Nullable Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    public Keyframe(LottieComposition composition, @Nullable T startValue, @Nullable T endValue,
                     @Nullable Interpolator xInterpolator, @Nullable Interpolator yInterpolator,
                                                     float startFrame, @Nullable Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = null;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Non lottie-specific Keyframe constructors
     */
    public Keyframe(T value) {
        this.composition = null;
        this.startValue = value;
        this.endValue = value;
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        // A fixed value spans the widest frame range, and with no composition the progress getters
        // return 0 and 1.
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    /**
     * The range is half-open: a progress equal to getEndProgress belongs to the next keyframe, not
     * this one.
     */
    public boolean containsProgress(@FloatRange(from = 0f, to = 1f) float progress) {
        return progress >= getStartProgress() && progress < getEndProgress();
    }

    public float getEndProgress() {
        if (composition == null) {
            // Non-animated value
            return 1f;
        }

        // Example: composition start frame 0 and duration 60, startFrame 15, endFrame 45. Start is
        // 0.25, duration progress is 30/60 = 0.5, so end progress is 0.75. A null endFrame means
        // the keyframe runs to 1.
        if (endProgress == Float.MIN_VALUE) {
            if (endFrame == null) {
                endProgress = 1f;
            } else {
                float durationFrames = endFrame - startFrame;
                float durationProgress = durationFrames / composition.getDurationFrames();
                endProgress = getStartProgress() + durationProgress;
            }
        }
        return endProgress;
    }

    public float getStartProgress() {
        if (composition == null) {
            // Non-animated value
            return 0f;
        }

        if (startProgress != Float.MIN_VALUE) {
            return startProgress;
        }

        // Example: startFrame 30 in a composition starting at frame 0 with 60 frames gives (30 −
        // 0) / 60 = 0.5.
        float startFrameUnmapped = (startFrame - composition.getStartFrame()) / composition.getDurationFrames();
        startProgress = startFrameUnmapped;
        return startProgress;
    }

    public float getStartValueFloat() {
        if (startValueFloat == unsetFloat) {
            // The cast throws ClassCastException if startValue is not a Float, and unboxing throws
            // NullPointerException if it is null. The same holds for the other three getters with
            // their types.
            startValueFloat = (Float) startValue;
        }

        return startValueFloat;
    }

    public int getStartValueInt() {
        if (startValueInt == unsetInt) {
            startValueInt = (Integer) startValue;
        }

        return startValueInt;
    }

    public float getEndValueFloat() {
        if (endValueFloat == unsetFloat) {
            endValueFloat = (Float) endValue;
        }

        return endValueFloat;
    }

    public int getEndValueInt() {
        if (endValueInt == unsetInt) {
            endValueInt = (Integer) endValue;
        }

        return endValueInt;
    }

    /**
     * A keyframe with no interpolator of any kind is static. KeyframeAnimation then uses progress
     * 0, so it holds the start value.
     */
    public boolean isStatic() {
        return interpolator == null && xInterpolator == null && yInterpolator == null;
    }

    @Override public String toString() {
        return "Keyframe{" + "startValue=" + startValue + ", endValue=" + endValue
                + ", startFrame=" + startFrame + ", endFrame=" + endFrame + ", interpolator="
                + interpolator + '}';
    }

    protected Keyframe(LottieComposition composition, @Nullable T startValue, @Nullable T endValue,
                        @Nullable Interpolator interpolator, @Nullable Interpolator xInterpolator,
                        @Nullable Interpolator yInterpolator, float startFrame,
                        @Nullable Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }
}
