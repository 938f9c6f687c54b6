/*
 * Keyframe animation over gradient colors; its animatable value is a ColorKeyframeAnimation built
 * on the same keyframe list.
 */
package unnamed;

import com.airbnb.lottie.model.content.GradientColor;

import java.util.List;

public class LottieColorAnimation extends BaseKeyframeAnimation<GradientColor, GradientColor> {

  public LottieColorAnimation(List<Keyframe<GradientColor>> keyframes) {
    super(keyframes);
  }

  @Override public KeyframeAnimation<GradientColor, GradientColor> getAnimatableValue() {
    return new ColorKeyframeAnimation(keyframes);
  }
}
