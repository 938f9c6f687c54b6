/*
 * Keyframe animation source for Integer values that builds an IntegerKeyframeAnimation over its
 * keyframe list when asked for an animatable value.
 */
package unnamed;

import java.util.List;

public class IntegerSource extends BaseKeyframeAnimation<Integer, Integer> {
  public IntegerSource() {
    super(100);
  }

  public IntegerSource(List<Keyframe<Integer>> keyframes) {
    super(keyframes);
  }

  @Override public KeyframeAnimation<Integer, Integer> getAnimatableValue() {
    return new IntegerKeyframeAnimation(keyframes);
  }

}
