package unnamed;

public interface ThrowingDoubleConsumer<E extends Throwable> {
    /**
     * Performs this operation on the given argument.
     *
     * @param o the input argument
     */
    void accept(double o) throws E;

}
