/*
 * Drains iterators into lists or arrays. Each primitive variant feeds every value into a growable
 * builder and builds the array once the iterator is exhausted. The generic toArray first collects
 * into a list, then copies into an array the caller supplies for the exact size. Every method
 * consumes the iterator completely.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.ArrayBuilders.DoubleArrayBuilder;
import unnamed.ArrayBuilders.IntArrayBuilder;
import unnamed.ArrayBuilders.LongArrayBuilder;
import com.annimon.stream.iterator.PrimitiveIterator;

public final class IteratorUtils {

    private IteratorUtils() {
    }

    public static double[] toDoubleArray(PrimitiveIterator.OfDouble iterator) {
        DoubleArrayBuilder doubleArrayBuilder = new DoubleArrayBuilder();

        while (iterator.hasNext()) {
            doubleArrayBuilder.add(iterator.nextDouble());
        }

        return doubleArrayBuilder.build();
    }

    public static int[] toIntArray(PrimitiveIterator.OfInt iterator) {
        IntArrayBuilder remaining = new IntArrayBuilder();
        while (iterator.hasNext()) {
            remaining.add(iterator.nextInt());
        }

        return remaining.build();
    }

    public static long[] toLongArray(PrimitiveIterator.OfLong iterator) {
        LongArrayBuilder builder = new LongArrayBuilder();
        while (iterator.hasNext()) {
            builder.add(iterator.nextLong());
        }

        return builder.build();
    }

    public static <T> List<T> toList(Iterator<? extends T> iterator) {
        // An empty iterator yields an empty list.
        List<T> array = new ArrayList<>();
        while (iterator.hasNext()) {
            array.add(iterator.next());
        }
        return array;
    }

    public static <T, R> R[] toArray(Iterator<? extends T> iterator, IndexedValueProvider<R[]> callable) {

        // The size is checked before any array is allocated.
        List<? extends T> list = IteratorUtils.toList(iterator);
        int size = list.size();
        ArrayUtils.checkSize(size);

        // Elements pass through an intermediate Object array before being copied into the typed
        // array.
        Object[] source = list.toArray(ArrayUtils.copyOf(size, new Object[0]));
        // The provider must return an array of at least size elements of a compatible type, or
        // System.arraycopy throws.
        R[] array = callable.get(size);
        System.arraycopy(source, 0, array, 0, size);
        return array;
    }
}
