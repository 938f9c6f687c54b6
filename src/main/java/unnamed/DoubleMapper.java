/*
 * A function from double to double; Identity supplies a mapper that returns its input unchanged.
 */
package unnamed;

public interface DoubleMapper {
  double apply(double value);

  class Identity {
    private Identity() {}

    public static DoubleMapper identity() {
      return new DoubleMapper() {
        @Override public double apply(double value) {
          return value;
        }
      };
    }
  }
}
