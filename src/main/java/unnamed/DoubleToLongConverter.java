/*
 * Functional interface that maps a double value to a long, usable as a lambda.
 */
package unnamed;

@FunctionalInterface
public interface DoubleToLongConverter {
    long convert(double value);
}
