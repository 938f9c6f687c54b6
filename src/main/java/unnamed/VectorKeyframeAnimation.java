/*
 * Keyframe animation for ScaleXY values. An installed value callback can supply the value first;
 * otherwise both axes are interpolated linearly between the keyframe's start and end.
 */
package unnamed;

import com.airbnb.lottie.utils.MiscUtils;
import com.airbnb.lottie.value.ScaleXY;
import java.util.List;

public class VectorKeyframeAnimation extends ListWrapper<ScaleXY> {

  /**
   * One shared instance is returned from every interpolated call, so a caller that keeps a value
   * must copy it before the next frame.
   */
  private final ScaleXY reusable = new ScaleXY();

  public VectorKeyframeAnimation(List<Keyframe<ScaleXY>> keyframes) {
    super(keyframes);
  }

  @Override
  public ScaleXY getValueForKeyframe(Keyframe<ScaleXY> keyframe, float keyframeProgress) {
    if (keyframe.startValue == null || keyframe.endValue == null) {
      throw new IllegalStateException("Missing values for keyframe.");
    }

    ScaleXY startValue = keyframe.startValue;
    ScaleXY endValue = keyframe.endValue;

    if (valueCallback != null) {
      ScaleXY value =
          valueCallback.getInterpolatedValue(
              keyframe.startFrame,
              keyframe.endFrame,
              startValue,
              endValue,
              keyframeProgress,
              getInterpolatedProgress(),
              getProgress());
      // A null result from the callback falls through to normal interpolation.
      if (value != null) {
        return value;
      }
    }

    // For example, scaleX from 1 to 3 at progress 0.25 gives 1.5, and the Y axis is computed the
    // same way on its own.
    reusable.set(
        MiscUtils.lerp(startValue.getScaleX(), endValue.getScaleX(), keyframeProgress),
        MiscUtils.lerp(startValue.getScaleY(), endValue.getScaleY(), keyframeProgress));
    return reusable;
  }
}
