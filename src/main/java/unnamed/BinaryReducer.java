package unnamed;

import com.annimon.stream.Objects;
import com.annimon.stream.function.BiFunction;
import java.util.Comparator;

/**
 * Represents an operation upon two operands of the same type, producing a result of the same type
 * as the operands.
 */
public interface BinaryReducer<T> extends BiFunction<T, T, T> {
    /**
     * Factory utilities for creating {@link BinaryReducer} instances.
     */
    class Reducers {
        private Reducers() {
        }


        public static <T> BinaryReducer<T> maxReducer(Comparator<? super T> supplier) {
            Objects.requireNonNull(supplier);
            return new BinaryReducer<T>() {
                @Override
                public T apply(T t, T t2) {
                    return supplier.compare(t, t2) < 0 ? t2 : t;
                }
            };
        }

        public static <T> BinaryReducer<T> minReducer(Comparator<? super T> supplier) {
            Objects.requireNonNull(supplier);
            return new BinaryReducer<T>() {
                @Override
                public T apply(T t, T t2) {
                    return supplier.compare(t, t2) > 0 ? t2 : t;
                }

            };
        }
    }
}
