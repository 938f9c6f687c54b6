package unnamed;

import java.util.List;

/**
 * {@link AbstractPairList} whose two type parameters are the same.
 * 
 * @param <T>
 *            type of values
 * 
 */
abstract class ListWrapper<T> extends AbstractPairList<T, T> {
    ListWrapper(List<? extends Item<T>> items) {
        super(items);
    }
}
