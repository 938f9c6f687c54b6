/*
 * Interpolates gradient colors between keyframes, writing every frame's result into one reused
 * GradientColor whose stop count is taken from the first keyframe's start value.
 */
package unnamed;

import com.airbnb.lottie.model.content.GradientColor;

import java.util.List;

/**
 * 渐变
 */
public class ColorKeyframeAnimation extends ListWrapper<GradientColor> {


    /**
     * Reused instance that receives the interpolated gradient of each frame.
     */
    private final GradientColor color;

    public ColorKeyframeAnimation(List<Keyframe<GradientColor>> keyframes) {
        super(keyframes);
        // Only the first keyframe sets the array length: a null start value gives zero stops, and
        // an empty keyframe list throws on get(0).
        final int length = keyframes.get(0).startValue == null ? 0 : keyframes.get(0).startValue.getSize();
        color = new GradientColor(new float[length], new int[length]);
    }

    @Override
    GradientColor getValueForKeyframe(Keyframe<GradientColor> keyframe, float keyframeProgress) {
        // The shared instance is overwritten and returned, so a caller holding an earlier frame
        // sees it change on the next call.
        color.lerp(keyframe.startValue, keyframe.endValue, keyframeProgress);
        return color;
    }
}
