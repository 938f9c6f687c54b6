/*
 * Interpolates PointF values between keyframes and allows separate progress values for x and y.
 * The single-progress path passes the same fraction to both axes. A value callback, when set and
 * returning non-null, overrides the result. Otherwise the point is written into one reused PointF,
 * so every call returns the same object and callers must copy it to keep a value.
 */
package unnamed;

import android.graphics.PointF;

import java.util.List;

public class PointKeyframeAnimation extends ListWrapper<PointF> {

  private final PointF reusablePoint = new PointF();

  public PointKeyframeAnimation(List<Keyframe<PointF>> keyframes) {
    super(keyframes);
  }

  @Override public PointF getValueForKeyframe(Keyframe<PointF> keyframe, float keyframeProgress) {
    return getSplitValue(keyframe, keyframeProgress, keyframeProgress, keyframeProgress);
  }

  @Override protected PointF getSplitValue(
      Keyframe<PointF> keyframe, float initialProgress, float progress_1, float progress_2) {
    if (keyframe.startValue == null || keyframe.endValue == null) {
      throw new IllegalStateException("Missing values for keyframe.");
    }

    PointF startPoint = keyframe.startValue;
    PointF endPoint = keyframe.endValue;

    if (valueCallback != null) {
      PointF value = valueCallback.getInterpolatedValue(keyframe.startFrame, keyframe.endFrame,
          startPoint, endPoint, initialProgress, getLinearProgress(), getProgress());
      if (value != null) return value;
    }

    // Linear per axis. For example, start (0,0), end (10,20), progress_1 0.5 and progress_2 0.25
    // give (5,5).
    reusablePoint.set(
        startPoint.x + (progress_1 * (endPoint.x - startPoint.x)),
        startPoint.y + (progress_2 * (endPoint.y - startPoint.y)));
    return reusablePoint;
  }
}
