package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * The keyframes of an animated value; each subclass makes the animation that plays them.
 */
abstract class BaseKeyframeAnimation<V, O> implements KeyframeProvider<V, O> {
    final List<Keyframe<V>> keyframes;

    BaseKeyframeAnimation(V value) {
        this(Collections.singletonList(new Keyframe<>(value)));
    }

    BaseKeyframeAnimation(List<Keyframe<V>> keyframes) {
        this.keyframes = keyframes;
    }

    @Override
    public List<Keyframe<V>> getKeyframes() {
        return keyframes;
    }

    @Override
    public boolean isStatic() {
        return keyframes.isEmpty() || (keyframes.size() == 1 && keyframes.get(0).isStatic());
    }
}
