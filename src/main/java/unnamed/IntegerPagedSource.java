/*
 * Wraps integer keyframes; each getAnimatableValue call returns a new IntegerKeyframeAnimation
 * over the same keyframe list.
 */
package unnamed;

import java.util.List;

public class IntegerPagedSource extends BaseKeyframeAnimation<Integer, Integer> {

  public IntegerPagedSource(List<Keyframe<Integer>> keyframes) {
    super(keyframes);
  }

  @Override
  public KeyframeAnimation<Integer, Integer> getAnimatableValue() {
    return new IntegerKeyframeAnimation(keyframes);
  }

}
