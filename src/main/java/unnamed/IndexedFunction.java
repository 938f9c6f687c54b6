/*
 * Defines a function that takes an index along with an element, and an adapter that lets a plain
 * one-argument Function serve where an IndexedFunction is expected.
 */
package unnamed;

import com.annimon.stream.Objects;

public interface IndexedFunction<T, R> {

    R apply(int input, T obj); //抽象方法

    class Adapter {

        private Adapter() {
        }

        public static <T, R> IndexedFunction<T, R> fromFunction(final Function<? super T, ? extends R> function) {
           // A null function fails here at wrap time instead of later at the first apply.
           Objects.requireNonNull(function);
           return new IndexedFunction<T, R>() { 
                @Override
                public R apply(int input, T obj) {
                    // The index is dropped; only the element reaches the wrapped function.
                    return function.apply(obj);
                }
            };
        }
    }
}
