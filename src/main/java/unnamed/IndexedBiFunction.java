/*
 * Declares a two-argument function that also receives an element index; BiFunctionAdapters.adapt
 * wraps a plain BiFunction that ignores the index and rejects a null function immediately.
 */
package unnamed;

import com.annimon.stream.Objects;
import com.annimon.stream.function.BiFunction;

public interface IndexedBiFunction<T,U,R> {
    R applyIndexed(int index,T t,U u);

    public static class BiFunctionAdapters {
        private BiFunctionAdapters(){

        }
        public static<T,U,R> IndexedBiFunction<T,U,R> adapt(final BiFunction<? super  T, ? super U, ? extends R> binaryOperator){
            Objects.requireNonNull(binaryOperator);
            return new IndexedBiFunction<T, U, R>() {
                @Override
                public R applyIndexed(int index, T t, U u) {
                    return binaryOperator.apply(t, u);
                }
            };
        }
    }
}
