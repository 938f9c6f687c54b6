/*
 * Packs several Kotlin-metadata flags into one int, where each FlagField owns bitWidth bits
 * starting at offset. The factories chain fields: firstBoolean starts at bit 0, and afterBoolean
 * or afterEnum start right after the field passed in. Class, constructor, member, accessor, type
 * and type-parameter layouts reuse the same low bits and overlap one another. Each encode method
 * ORs together only the fields of one layout, and those never overlap, so each field's decode
 * reads its own part back from the packed int.
 */
package unnamed;

import kotlinx.metadata.internal.metadata.ProtoBuf;
import kotlinx.metadata.internal.protobuf.Internal;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Bit fields packed into the integer flags of Kotlin metadata.
 */
public class Flags {

    public abstract static class FlagField<E> {

        public static <E extends Internal.EnumLite> FlagField<E> firstEnum(E[] values) {
            return new EnumFlagField(0, values);

        }

        public static BooleanFlagField firstBoolean() {
            return new BooleanFlagField(0);
        }

        public static BooleanFlagField afterBoolean(FlagField<?> last) {
            // A new field starts at the first bit past the one given; for example, passing a
            // boolean at offset 3 yields a field at offset 4.
            int until = last.offset + last.bitWidth;
            return new BooleanFlagField(until);
        }

        public static <E extends Internal.EnumLite> FlagField<E> afterEnum(FlagField<?> last, E[] values) {
            int until = last.offset + last.bitWidth;
            return new EnumFlagField(until, values);
        }


        public final int offset;
        public final int bitWidth;


        private FlagField(int offset, int bitWidth) {
            this.offset = offset;
            this.bitWidth = bitWidth;

        }

        public abstract E decode(int flags);

        public abstract int encode(E value);
    }

    public static class BooleanFlagField extends FlagField<Boolean> {


        public BooleanFlagField(int offset) {
            super(offset, 1);
        }

        @Override
        @NotNull
        public Boolean decode(int flags) {
            // Tests one bit: with offset 2, flags 0b0100 decodes true and 0b0011 decodes false.
            return (flags & (1 << offset)) != 0;
        }

        public int withoutFlag(int flags) {
            // XOR flips the bit at offset: with offset 0, 0b0101 becomes 0b0100, and 0b0100
            // becomes 0b0101.
            return flags ^ (1 << offset);
        }

        @Override
        public int encode(Boolean value) {
            // True yields only this bit and false yields 0; a null Boolean throws on unboxing.
            return value ? 1 << offset : 0;
        }
    }

    private static class EnumFlagField<E extends Internal.EnumLite> extends FlagField<E> {
        private final E[] values;

        @Override
        @Nullable
        public E decode(int flags) {
            // Masks out bitWidth bits at offset and shifts them down, then returns the value whose
            // getNumber() equals them, or null if none does. With offset 1 and width 3, the mask
            // is 0b111, and flags 0b1011 give (0b1011 & 0b1110) >> 1 = 5.
            int mask = (1 << bitWidth) - 1;
            int number = (flags & (mask << offset)) >> offset;

            for (E e : values) {
                if (e.getNumber() == number) {
                    return e;
                }
            }

            return null;
        }

        @Override
        public int encode(E value) {
            // The number is shifted but not masked, so it must fit in bitWidth bits or it spills
            // into the next field's bits; a null value throws.
            return value.getNumber() << offset;
        }

        public EnumFlagField(int offset, E[] values) {
            super(offset, computeBitWidth(values));
            this.values = values;
        }

        // Number of bits needed for the highest index of the enum values.
        private static <E> int computeBitWidth(@NotNull E[] values) {
            // Width is one more than the index of the highest set bit of values.length - 1. For
            // example, six values give 5 (0b101), whose highest bit has index 2, so the width is
            // 3; a single value gives 1.
            int lastOrdinal = values.length - 1;

            if (lastOrdinal == 0) {
                return 1;
            }

            for (int i = 31; i >= 0; i--) {
                if ((lastOrdinal & (1 << i)) != 0) {
                    return i + 1;
                }
            }

            throw new IllegalStateException("Empty enum: " + values.getClass());
        }
    }

    private Flags() {
    }

    /**
     * Static fields are initialized top to bottom, so every after* call can only name a field
     * declared above it. leadingBooleanFlag and hasAnnotationsFlag both sit at bit 0.
     */
    public static final BooleanFlagField leadingBooleanFlag = FlagField.firstBoolean();

    public static final BooleanFlagField hasAnnotationsFlag = FlagField.firstBoolean();

    /**
     * Starts at bit 1, right after hasAnnotationsFlag, and takes as many bits as computeBitWidth
     * gives for the Visibility values.
     */
    public static final FlagField<ProtoBuf.Visibility> visibilityField = FlagField.afterEnum(hasAnnotationsFlag, ProtoBuf.Visibility.values());

    public static final FlagField<ProtoBuf.Modality> modalityField = FlagField.afterEnum(visibilityField, ProtoBuf.Modality.values());

    // class
    public static final FlagField<ProtoBuf.Class.Kind> classKindField = FlagField.afterEnum(modalityField, ProtoBuf.Class.Kind.values());

    /**
     * classFlag1 through classFlag5 take five consecutive single bits right after classKindField.
     */
    public static final BooleanFlagField classFlag1 = FlagField.afterBoolean(classKindField);

    public static final BooleanFlagField classFlag2 = FlagField.afterBoolean(classFlag1);

    public static final BooleanFlagField classFlag3 = FlagField.afterBoolean(classFlag2);

    public static final BooleanFlagField classFlag4 = FlagField.afterBoolean(classFlag3);

    public static final BooleanFlagField classFlag5 = FlagField.afterBoolean(classFlag4);

    // constructor
    public static final BooleanFlagField visibilityFlag = FlagField.afterBoolean(visibilityField);


    // members
    public static final FlagField<ProtoBuf.MemberKind> memberKindField = FlagField.afterEnum(modalityField, ProtoBuf.MemberKind.values());

    /**
     * memberKindField starts right after modalityField, at the same offset as classKindField, so
     * the member and class layouts share those bits; memberFlag1 to memberFlag7 follow it.
     */
    public static final BooleanFlagField memberFlag1 = FlagField.afterBoolean(memberKindField);

    public static final BooleanFlagField memberFlag2 = FlagField.afterBoolean(memberFlag1);

    public static final BooleanFlagField memberFlag3 = FlagField.afterBoolean(memberFlag2);

    public static final BooleanFlagField memberFlag4 = FlagField.afterBoolean(memberFlag3);

    public static final BooleanFlagField memberFlag5 = FlagField.afterBoolean(memberFlag4);

    public static final BooleanFlagField memberFlag6 = FlagField.afterBoolean(memberFlag5);

    public static final BooleanFlagField memberFlag7 = FlagField.afterBoolean(memberFlag6);

    /**
     * The accessor flags start at the same bit as memberFlag1 and run two bits further, nine in
     * all.
     */
    public static final BooleanFlagField accessorFlag1 = FlagField.afterBoolean(memberKindField);
    public static final BooleanFlagField accessorFlag2 = FlagField.afterBoolean(accessorFlag1);
    public static final BooleanFlagField accessorFlag3 = FlagField.afterBoolean(accessorFlag2);
    public static final BooleanFlagField accessorFlag4 = FlagField.afterBoolean(accessorFlag3);
    public static final BooleanFlagField accessorFlag5 = FlagField.afterBoolean(accessorFlag4);
    public static final BooleanFlagField accessorFlag6 = FlagField.afterBoolean(accessorFlag5);
    public static final BooleanFlagField accessorFlag7 = FlagField.afterBoolean(accessorFlag6);
    public static final BooleanFlagField accessorFlag8 = FlagField.afterBoolean(accessorFlag7);
    public static final BooleanFlagField accessorFlag9 = FlagField.afterBoolean(accessorFlag8);

    // type
    public static final BooleanFlagField typeFlag1 = FlagField.afterBoolean(hasAnnotationsFlag);
    /**
     * typeFlag1 to typeFlag3 start at bit 1, where visibilityField begins, while typeFlag4 to
     * typeFlag6 sit after modalityField. encodeTypeFlags uses only the first group and
     * encodeTypeAliasFlags only the second.
     */
    public static final BooleanFlagField typeFlag2 = FlagField.afterBoolean(typeFlag1);
    public static final BooleanFlagField typeFlag3 = FlagField.afterBoolean(typeFlag2);
    public static final BooleanFlagField typeFlag4 = FlagField.afterBoolean(modalityField);
    public static final BooleanFlagField typeFlag5 = FlagField.afterBoolean(typeFlag4);
    public static final BooleanFlagField typeFlag6 = FlagField.afterBoolean(typeFlag5);

    // type parameter
    public static final BooleanFlagField typeParamFlag1 = FlagField.firstBoolean();
    /**
     * The type-parameter flags use bits 0 and 1 directly.
     */
    public static final BooleanFlagField typeParamFlag2 = FlagField.afterBoolean(typeParamFlag1);

    /**
     * Also at bit 0, like leadingBooleanFlag, hasAnnotationsFlag and typeParamFlag1.
     */
    public static final BooleanFlagField reservedFlag = FlagField.firstBoolean();


    public static int encodeTypeAliasFlags(
            boolean hasAnnotation,
            @NotNull
                    ProtoBuf.Visibility visibility,
            @NotNull
                    ProtoBuf.Modality modality,
            boolean debug,
            boolean opt,
            boolean showDetailError) {
        // The fields combined here occupy separate bits, so the OR equals their sum and each
        // decode reads its own part back.
        return hasAnnotationsFlag.encode(hasAnnotation) | modalityField.encode(modality) | visibilityField.encode(visibility) | typeFlag4.encode(debug) | typeFlag5.encode(opt) | typeFlag6.encode(showDetailError);
    }

    public static int encodeClassFlags(
            boolean hasAnnotation,
            @NotNull
                    ProtoBuf.Visibility visibility,
            @NotNull
                    ProtoBuf.Modality modality,
            @NotNull ProtoBuf.Class.Kind classKind,
            boolean flag1,
            boolean flag2,
            boolean flag3,
            boolean flag4,
            boolean flag5
    ) {
        return hasAnnotationsFlag.encode(hasAnnotation) | modalityField.encode(modality) | visibilityField.encode(visibility)
                | classKindField.encode(classKind) | classFlag1.encode(flag1)
                | classFlag2.encode(flag2) | classFlag3.encode(flag3) | classFlag4.encode(flag4)
                | classFlag5.encode(flag5);
    }

    public static int encodeConstructorFlags(boolean hasAnnotation,
                                             @NotNull
                                                     ProtoBuf.Visibility visibility, boolean debug) {
        // visibilityFlag sits in the bit right after visibilityField, which is also the first bit
        // of modalityField. This layout encodes no modality, so the two never meet in one value.
        return hasAnnotationsFlag.encode(hasAnnotation) | visibilityField.encode(visibility) | visibilityFlag.encode(debug);
    }


    public static int encodeTypeParameterFlags(boolean inline, boolean debug) {
        // For example, inline true and debug true give 1 | 2 = 3, and both false give 0.
        return typeParamFlag1.encode(inline) | typeParamFlag2.encode(debug);
    }

    public static int encodePropertyFlags(
            boolean hasAnnotation,
            @NotNull ProtoBuf.Visibility visibility,
            @NotNull ProtoBuf.Modality modality,
            @NotNull ProtoBuf.MemberKind kind, boolean isVar, boolean hasGetter,
            boolean hasSetter, boolean isConst, boolean isLateinit, boolean hasConstant,
            boolean isExternal) {
        // Uses the same leading layout as classes, but memberKindField replaces classKindField and
        // the seven member flags follow it in parameter order.
        return hasAnnotationsFlag.encode(hasAnnotation) | visibilityField.encode(visibility) | modalityField.encode(modality) | memberKindField.encode(kind)
                | memberFlag1.encode(isVar) | memberFlag2.encode(hasGetter) | memberFlag3.encode(hasSetter) | memberFlag4.encode(isConst)
                | memberFlag5.encode(isLateinit) | memberFlag6.encode(hasConstant) | memberFlag7.encode(isExternal);
    }

    /**
     * reserve1 is stored in the sixth accessor flag, after reserve2 and reserve3.
     */
    public static int encodeAccessorFlags(
            boolean hasAnnotation,
            @NotNull ProtoBuf.Visibility visibility,
            @NotNull ProtoBuf.Modality modality,
            @NotNull ProtoBuf.MemberKind kind, boolean isNotDefault,
            boolean isExternal,
            boolean isInline,
            boolean reserve1,
            boolean reserve2,
            boolean reserve3,
            boolean reserve4,
            boolean reserve5,
            boolean reserve6
    ) {
        return hasAnnotationsFlag.encode(hasAnnotation) | visibilityField.encode(visibility) | modalityField.encode(modality) | memberKindField.encode(kind)
                | accessorFlag1.encode(isNotDefault) | accessorFlag2.encode(isExternal) | accessorFlag3.encode(isInline)
                | accessorFlag4.encode(reserve2) | accessorFlag5.encode(reserve3) | accessorFlag6.encode(reserve1)
                | accessorFlag7.encode(reserve4) | accessorFlag8.encode(reserve5) | accessorFlag9.encode(reserve6);
    }

    public static int encodeVisibilityFlags(boolean hasAnnotation,
                                            ProtoBuf.Visibility visibility) {
        return hasAnnotationsFlag.encode(hasAnnotation) | visibilityField.encode(visibility);
    }

    public static int encodeBooleanFlag(boolean boolFlag) {
        // Returns 1 for true and 0 for false, since leadingBooleanFlag is at bit 0.
        return leadingBooleanFlag.encode(boolFlag);
    }

    public static int encodeTypeFlags(
            boolean hasAnnotation,
            boolean isTypeAlias,
            boolean isFunctionalType,
            boolean isSuspendFunctional
    ) {
        // Uses bit 0 and bits 1 to 3; for example, 0b1011 decodes as annotated, type alias, not
        // functional, suspend functional.
        return hasAnnotationsFlag.encode(hasAnnotation) | typeFlag1.encode(isTypeAlias) | typeFlag2.encode(isFunctionalType) | typeFlag3.encode(isSuspendFunctional);
    }
}
