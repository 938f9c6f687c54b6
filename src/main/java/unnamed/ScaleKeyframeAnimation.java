/*
 * Scale animation over ScaleXY keyframes: a static value or a keyframe list goes to the base
 * class, and getAnimatableValue wraps the keyframes in a VectorKeyframeAnimation.
 */
package unnamed;

import com.airbnb.lottie.value.ScaleXY;
import java.util.List;

public class ScaleKeyframeAnimation extends BaseKeyframeAnimation<ScaleXY, ScaleXY> {

  ScaleKeyframeAnimation() {
    // The default scale is 1 on both axes, which leaves the size unchanged.
    this(new ScaleXY(1, 1));
  }

  @Override
  public KeyframeAnimation<ScaleXY, ScaleXY> getAnimatableValue() {
    return new VectorKeyframeAnimation(keyframes);
  }

  public ScaleKeyframeAnimation(ScaleXY value) {
    super(value);
  }

  public ScaleKeyframeAnimation(List<Keyframe<ScaleXY>> keyframes) {
    super(keyframes);
  }
}
