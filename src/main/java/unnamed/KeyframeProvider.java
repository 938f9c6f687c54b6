/*
 * Exposes a keyframe list, whether it is static, and an animation built over it.
 */
package unnamed;

import java.util.List;

public interface KeyframeProvider<K, A> {
  List<Keyframe<K>> getKeyframes();

  boolean isStatic();

  KeyframeAnimation<K, A> getAnimatableValue();
}
