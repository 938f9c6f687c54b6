package unnamed;

/**
 * The refresh layout that a {@link CheckCallback} is told about.
 */
public interface CheckResult {
}
