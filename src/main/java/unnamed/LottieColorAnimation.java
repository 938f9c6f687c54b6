package unnamed;

import com.airbnb.lottie.model.content.c;

import java.util.List;

public class LottieColorAnimation extends BaseKeyframeAnimation<c, c> {

  public LottieColorAnimation(List<Keyframe2<c>> keyframes) {
    super(keyframes);
  }

  @Override public KeyframeAnimation<c, c> createAnimation() {
    return new ColorKeyframeAnimation(keyframes);
  }
}
