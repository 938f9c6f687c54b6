/*
 * Shifts a float keyframe animation by a fixed amount: each frame's value is the linear blend of
 * the keyframe's start and end values at the interpolated progress, plus the stored value.
 */
package unnamed;

import com.airbnb.lottie.utils.MiscUtils;
import com.airbnb.lottie.value.LottieFrameInfo;
import androidx.annotation.NonNull;

public class FloatValueAnimation extends KeyframeValueCallback<Float> {
    public FloatValueAnimation() {
    }

    public Float getStaticValue(LottieFrameInfo<Float> frameInfo) {
        if (value == null) {
            throw new IllegalArgumentException("You must provide a static value in the constructor , call setValue, or override getValue.");
        }
        return value;
    }

    public FloatValueAnimation( @NonNull Float value) {
        super(value);
    }

    @Override
    public Float getValue(LottieFrameInfo<Float> frameInfo) {
        // For start 0, end 10, progress 0.5 and stored value 3 this returns 5 + 3 = 8; with no
        // stored value getStaticValue throws instead.
        return MiscUtils.lerp(frameInfo.getStartValue(), frameInfo.getEndValue(), frameInfo.getInterpolatedKeyframeProgress()) + getStaticValue(frameInfo);
    }
}
