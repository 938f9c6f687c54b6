package unnamed;

/**
 * A tuple of two elements holding an {@code int} and a value.
 *
 * @param <T> the type of the value.
 */
public final class IntPair<T> {
    private final int key;
    private final T value;

    /**
     * Creates a new {@code IntPair} with the given key and value.
     *
     * @param key the int key.
     * @param value the value.
     */
    public IntPair(int key, T value) {
        this.key = key;
        this.value = value;
    }

    /**
     * Returns the key.
     *
     * @return the key.
     */
    public int getKey() {
        return key;
    }

    /**
     * Returns the value.
     *
     * @return the value.
     */
    public T getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        Class c = o.getClass();
        if (IntPair.class != c) {
            return false;
        }
        IntPair other = (IntPair) o;
        if (key != other.key) {
            return false;
        }
        T thisValue = value;
        Object otherValue = other.value;
        if (thisValue != otherValue) {
            if (thisValue != null) {
                if (!thisValue.equals(otherValue)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 7;
        hash = 97 * hash + key;
        hash = 97 * hash + ((value != null) ? value.hashCode() : 0);
        return hash;
    }

    @Override
    public String toString() {
        return "IntPair[" + key + ", " + value + "]";
    }
}
