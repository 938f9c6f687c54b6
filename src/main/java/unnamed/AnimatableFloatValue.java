/*
 * Float keyframe animation. getAnimatableValue wraps the keyframes in a ListWrapper whose
 * per-keyframe value comes from a value callback when one is set and returns non-null; otherwise
 * it is a linear blend of the keyframe's start and end values by progress within that keyframe.
 */
package unnamed;

import com.airbnb.lottie.utils.MiscUtils;

import java.util.List;

/**
 * An animated float: between two keyframes its value runs linearly from the start value to the end value.
 */
public class AnimatableFloatValue extends BaseKeyframeAnimation<Float, Float> {

    AnimatableFloatValue(List<Keyframe<Float>> keyframes) {
        super(keyframes);
    }

    @Override
    public KeyframeAnimation<Float, Float> getAnimatableValue() {
        // Each call builds a new wrapper over the same keyframes list.
        return new ListWrapper<Float>(keyframes) {
            @Override
            Float getValueForKeyframe(Keyframe<Float> keyframe, float keyframeProgress) {
                if (valueCallback != null) {
                    // The callback receives the keyframe's frames and values plus three progress
                    // figures, so it can replace the value completely.
                    Float value = valueCallback.getInterpolatedValue(keyframe.startFrame, keyframe.endFrame,
                            keyframe.startValue, keyframe.endValue, getLinearProgress(), keyframeProgress, getProgress());
                    // A callback that returns null falls back to the linear value.
                    if (value != null) {
                        return value;
                    }
                }
                // MiscUtils.lerp computes start + progress × (end − start); with start 10, end 20
                // and progress 0.25 the value is 12.5.
                return MiscUtils.lerp(keyframe.getStartValueFloat(), keyframe.getEndValueFloat(), keyframeProgress);
            }
        };
    }
}
