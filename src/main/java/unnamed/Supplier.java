/*
 * Supplier interface whose factory wraps a throwing supplier so that any Throwable turns into a
 * fallback value.
 */
package unnamed;

public interface Supplier<T> {
    T get();

    public static class Factory {
        private Factory() {
        }

        public static <T> Supplier<T> of(final ThrowingSupplier<? extends T, Throwable> supplier) {
            // The fallback here is null.
            return ofDefault(supplier, null);
        }

        public static <T> Supplier<T> ofDefault(final ThrowingSupplier<? extends T, Throwable> supplier, final T def) {
            return new Supplier<T>() {
                @Override
                public T get() {
                    try {
                        return supplier.get();
                    } catch (Throwable e) {
                        return def;
                    }
                }
            };
        }
    }
}
