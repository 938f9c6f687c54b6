/*
 * Keyframe animation over PointF values; getAnimatableValue builds a new PointKeyframeAnimation
 * from its keyframes on each call.
 */
package unnamed;

import android.graphics.PointF;

import java.util.List;

public class PointKeyframeAnimation2 extends BaseKeyframeAnimation<PointF, PointF> {
  public PointKeyframeAnimation2(List<Keyframe<PointF>> keyframes) {
    super(keyframes);
  }

  @Override
  public KeyframeAnimation<PointF, PointF> getAnimatableValue() {
    return new PointKeyframeAnimation(keyframes);
  }
}
