/*
 * Adds a non-null type getter on top of HasType.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface TypeProvider extends HasType {
    @NotNull
    kotlin.reflect.jvm.internal.impl.types.v getType2();
}
