package unnamed;

import org.jetbrains.annotations.NotNull;

public interface StringResolver {
    /**
     * Answers whether a string resource has been associated with the specified id.
     *
     * @param stringId the id of the string resource to check
     * @return {@code true} if the string resource was found, {@code false} otherwise
     */
    boolean isValid(int stringId);

    /**
     * Returns the value of an existing string resource
     *
     * @param stringId the id of the string resource to look up
     * @return the associated string resource
     */
    @NotNull
    String resolveString(int stringId);

    /**
     * Returns the value of an existing string resource
     *
     * @param stringId the id of the string resource to look up
     * @return the associated string resource
     */
    @NotNull
    String getString(int stringId);
}
