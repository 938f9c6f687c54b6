package unnamed;

import java.util.List;

public class VectorKeyframeAnimation extends ListWrapper<ScaleValue> {

  private final ScaleValue reusable = new ScaleValue();

  public VectorKeyframeAnimation(List<Item<ScaleValue>> keyframes) {
    super(keyframes);
  }

  @Override
  public ScaleValue getValueForKeyframe(Item<ScaleValue> keyframe, float keyframeProgress) {
    if (keyframe.startValue == null || keyframe.endValue == null) {
      throw new IllegalStateException("Missing values for keyframe.");
    }

    ScaleValue startValue = keyframe.startValue;
    ScaleValue endValue = keyframe.endValue;

    if (valueCallback != null) {
      ScaleValue value =
          valueCallback.resolveValue(
              keyframe.startFrame,
              keyframe.endFrame,
              startValue,
              endValue,
              keyframeProgress,
              getInterpolatedKeyframeProgress(),
              getProgress());
      if (value != null) {
        return value;
      }
    }

    reusable.set(
        MathUtils.lerp(startValue.getScaleX(), endValue.getScaleX(), keyframeProgress),
        MathUtils.lerp(startValue.getScaleY(), endValue.getScaleY(), keyframeProgress));
    return reusable;
  }
}
