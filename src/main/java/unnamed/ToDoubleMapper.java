package unnamed;

/**
 * Represents a function that produces double-valued result.
 *
 * @param <T> the type of the input to the function
 * @see java.util.function.ToDoubleFunction
 */
public interface ToDoubleMapper<T> {

    /**
     * Converts input value into double value.
     *
     * @param t some input value
     * @return converted value as double
     */
    double toDouble(T t);

}
