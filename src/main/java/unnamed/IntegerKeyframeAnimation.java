package unnamed;

import com.airbnb.lottie.utils.MiscUtils;

import java.util.List;

/**
 * Plays integer keyframes: between two keyframes the value runs linearly from the start value to the end value.
 */
public class IntegerKeyframeAnimation extends ListWrapper<Integer> {

    public IntegerKeyframeAnimation(List<Keyframe<Integer>> keyframes) {
        super(keyframes);
    }

    @Override
    Integer getValueForKeyframe(Keyframe<Integer> keyframe, float keyframeProgress) {
        if (valueCallback != null) {
            Integer value = valueCallback.getInterpolatedValue(keyframe.startFrame, keyframe.endFrame,
                    keyframe.startValue, keyframe.endValue, getLinearProgress(), keyframeProgress, getProgress());
            if (value != null) {
                return value;
            }
        }
        return MiscUtils.lerp(keyframe.getStartValueInt(), keyframe.getEndValueInt(), keyframeProgress);
    }
}
