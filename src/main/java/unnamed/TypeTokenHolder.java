/*
 * Holds one shared instance of an anonymous a_2 subclass, created when the class loads, and
 * returns that same instance from getTypeToken.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class TypeTokenHolder {
    @NotNull
    private static final kotlin.reflect.jvm.internal.impl.descriptors.a.a_2<Object> typeToken = new kotlin.reflect.jvm.internal.impl.descriptors.a.a_2<Object>() {
    };

    @NotNull
    public static final kotlin.reflect.jvm.internal.impl.descriptors.a.a_2<Object> getTypeToken() {
        return typeToken;
    }
}
