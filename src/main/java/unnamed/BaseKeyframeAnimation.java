package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * The keyframes of an animated value; each subclass makes the animation that plays them.
 */
abstract class BaseKeyframeAnimation<V, O> implements KeyframeProvider<V, O> {
    final List<Keyframe2<V>> keyframes;

    BaseKeyframeAnimation(V value) {
        this(Collections.singletonList(new Keyframe2<>(value)));
    }

    BaseKeyframeAnimation(List<Keyframe2<V>> keyframes) {
        this.keyframes = keyframes;
    }

    @Override
    public List<Keyframe2<V>> getKeyframes() {
        return keyframes;
    }

    @Override
    public boolean isStatic() {
        return keyframes.isEmpty() || (keyframes.size() == 1 && keyframes.get(0).isStatic());
    }
}
