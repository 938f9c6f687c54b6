package unnamed;

import java.util.List;

public class ScaleKeyframeAnimation extends BaseKeyframeAnimation<ScaleValue, ScaleValue> {

  ScaleKeyframeAnimation() {
    this(new ScaleValue(1, 1));
  }

  @Override
  public KeyframeAnimation<ScaleValue, ScaleValue> createAnimation() {
    return new VectorKeyframeAnimation(keyframes);
  }

  public ScaleKeyframeAnimation(ScaleValue value) {
    super(value);
  }

  public ScaleKeyframeAnimation(List<Keyframe<ScaleValue>> keyframes) {
    super(keyframes);
  }
}
