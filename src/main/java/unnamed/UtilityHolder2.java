/*
 * Holds no members, and its private constructor prevents instantiation.
 */
package unnamed;

public final class UtilityHolder2 {

    private UtilityHolder2() { }
}
