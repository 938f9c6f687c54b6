/*
 * Functional interface that takes an object together with a primitive double, so the double is not
 * boxed.
 */
package unnamed;

public interface ObjDoubleConsumer<T> {
	void accept(T t, double value);
}
