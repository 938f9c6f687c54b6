/*
 * Holds a list of point keyframes and turns it into an animation. It counts as static only when
 * there is exactly one keyframe and that keyframe is static.
 */
package unnamed;

import android.graphics.PointF;

import java.util.Collections;
import java.util.List;

public class AnimatablePointValue implements KeyframeProvider<PointF, PointF> {

  private final List<Keyframe<PointF>> keyframes;

  public AnimatablePointValue() {
    this.keyframes = Collections.singletonList(new Keyframe<>(new PointF(0, 0)));
  }

  public AnimatablePointValue(List<Keyframe<PointF>> keyframes) {
    this.keyframes = keyframes;
  }


  @Override public boolean isStatic() {
    return keyframes.size() == 1 && keyframes.get(0).isStatic();
  }

  @Override public KeyframeAnimation<PointF, PointF> getAnimatableValue() {
    // Only the first keyframe's static flag picks between a point animation and a path animation.
    // get(0) throws on an empty list passed to the second constructor.
    if (keyframes.get(0).isStatic()) {
      return new PointKeyframeAnimation(keyframes);
    }
    return new PathKeyframeAnimation(keyframes);
  }

  @Override public List<Keyframe<PointF>> getKeyframes() {
    return keyframes;
  }
}
