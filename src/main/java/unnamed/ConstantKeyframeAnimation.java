/*
 * An animation with no keyframes whose value always comes from the value callback, which receives
 * the same stored constant as both its start and end value. Progress is stored as given, and
 * listeners are notified only once a callback is set.
 */
package unnamed;

import com.airbnb.lottie.value.LottieFrameInfo;
import androidx.annotation.Nullable;

import java.util.Collections;

public class ConstantKeyframeAnimation<K, A> extends KeyframeAnimation<K, A> {
    private final A constantValue;
    private final LottieFrameInfo<A> valueCache = new LottieFrameInfo<>();

    public ConstantKeyframeAnimation(KeyframeValueCallback<A> valueCallback) {
        this(valueCallback, null);
    }

    public ConstantKeyframeAnimation(KeyframeValueCallback<A> valueCallback, @Nullable A value) {
        // The keyframe list is empty, so every value request is routed through getValue instead.
        super(Collections.<Keyframe<K>>emptyList());
        setValueCallback(valueCallback);
        constantValue = value;
    }

    @Override
    public void notifyListeners() {
        // Without a callback there is no value to report, so listeners are not told about changes.
        if (valueCallback == null) {
            return;
        }
        super.notifyListeners();
    }

    @Override
    float getEndProgress() {
        return 1f;
    }

    @Override
    public A getValue() {
        // Both frame arguments are 0, and all three progress arguments are the current progress.
        // Requires a non-null callback.
        return valueCallback.getInterpolatedValue(0, 0, constantValue, constantValue, getProgress(), getProgress(), getProgress());
    }

    @Override
    A getValueForKeyframe(Keyframe<K> keyframe, float propertyAnimatorsDurationScaleSafely) {
        return getValue();
    }

    @Override
    public void setProgress(float progress) {
        // Only stores the value; unlike notifyListeners, nothing is told about the change here.
        this.progress = progress;
    }
}
