package unnamed;

import androidx.annotation.NonNull;

public class FloatValueAnimation extends ValueCallback3<Float> {
    public FloatValueAnimation() {
    }

    public Float getStaticValue(LerpInput<Float> frameInfo) {
        if (value == null) {
            throw new IllegalArgumentException("You must provide a static value in the constructor , call setValue, or override getValue.");
        }
        return value;
    }

    public FloatValueAnimation( @NonNull Float value) {
        super(value);
    }

    @Override
    public Float getValue(LerpInput<Float> frameInfo) {
        return MathUtils.lerp(frameInfo.getStartValue(), frameInfo.getEndValue(), frameInfo.getInterpolatedKeyframeProgress()) + getStaticValue(frameInfo);
    }
}
