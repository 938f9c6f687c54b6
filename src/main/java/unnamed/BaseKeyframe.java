package unnamed;

import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.airbnb.lottie.value.LottieFrameInfo;

/**
 * A value callback that runs from a start value to an end value over the whole animation, through an
 * interpolator.
 */
abstract class BaseKeyframe<T> extends KeyframeValueCallback<T> {
    private final T startValue;
    private final T endValue;
    private final Interpolator interpolator;

    BaseKeyframe(T startValue, T endValue) {
        this(startValue, endValue, new LinearInterpolator());
    }

    BaseKeyframe(T startValue, T endValue, Interpolator interpolator) {
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
    }

    @Override
    public T getValue(LottieFrameInfo<T> frameInfo) {
        return interpolate(startValue, endValue, interpolator.getInterpolation(frameInfo.getOverallProgress()));
    }

    abstract T interpolate(T startValue, T endValue, float progress);
}
