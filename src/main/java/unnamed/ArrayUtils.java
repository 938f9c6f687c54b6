/*
 * Copies typed arrays and creates queues. Where Arrays.copyOf or ArrayDeque is missing at runtime,
 * it falls back to a reflective copy or a LinkedList. It also checks requested sizes against a
 * maximum array length.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.Queue;

/**
 * Array and queue helpers with fallbacks for missing platform methods and classes.
 */
public final class ArrayUtils {

    /**
     * Integer.MAX_VALUE - 8 is 2147483639, and any n at or above it is rejected.
     */
    static final long maxArraySize      = Integer.MAX_VALUE - 8;
    private static final String sizeErrorMessage = "Stream size exceeds max array size";

    static void checkSize(long n) {
        if (n >= maxArraySize) {
            throw new IllegalArgumentException(sizeErrorMessage);
        }
    }

    @SafeVarargs
    public static <E> E[] copyOf(int size, E... array) {
        try {
            return Arrays.copyOf(array, size);
        } catch (NoSuchMethodError error) {
            // Reached only when the running platform lacks Arrays.copyOf, so both paths must
            // return the same result.
            return copyOfReflective(array, size);
        }
    }

    public static <E> E[] copyOfReflective(E[] array, int size) {
        Class<?> arrayClass = array.getClass();
        Class<?> componentType = arrayClass.getComponentType();
        // Uses the runtime component type rather than E, so a String[] input yields a String[] and
        // not an Object[]. A negative size throws NegativeArraySizeException here.
        E[] newArray = (E[]) Array.newInstance(componentType, size);
        int originalSize = array.length;
        // Copies min(size, length) elements. A length-3 array copied to size 5 keeps its 3
        // elements followed by 2 nulls, and copied to size 2 it keeps the first 2.
        System.arraycopy(array, 0, newArray, 0, Math.min(size, originalSize));
        return newArray;
    }

    public static <T> Queue<T> newQueue() {
        try {
            return new ArrayDeque<>();
        } catch (NoClassDefFoundError error) {
            // LinkedList accepts null elements and ArrayDeque does not, so callers relying on
            // either behaviour differ by platform.
            return new LinkedList<>();
        }
    }
}
