package unnamed;

import java.util.List;

/**
 * {@link KeyframeAnimation} whose two type parameters are the same.
 * 
 * @param <T>
 *            type of values
 * 
 */
abstract class ListWrapper<T> extends KeyframeAnimation<T, T> {
    ListWrapper(List<? extends Keyframe<T>> items) {
        super(items);
    }
}
