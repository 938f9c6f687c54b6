/*
 * Declares extension descriptors that attach extra fields to Kotlin metadata protobuf messages.
 * registerAllExtensions adds all twelve of them to a registry, so a parser given that registry
 * recognizes those fields through these descriptors.
 */
package unnamed;

import kotlinx.metadata.internal.metadata.ProtoBuf;
import kotlinx.metadata.internal.protobuf.ExtensionRegistryLite;
import kotlinx.metadata.internal.protobuf.GeneratedMessageLite;
import kotlinx.metadata.internal.protobuf.WireFormat;

// Protobuf extensions on the Kotlin metadata messages, with their field numbers
public final class ProtoExtensions {

    /**
     * Singular INT32 extension on Package at field 151; after the containing default instance come
     * the default value 0, no message default instance, no enum map and the field number.
     */
    public final static GeneratedMessageLite.GeneratedExtension<ProtoBuf.Package, java.lang.Integer> packageModuleExtension =
            GeneratedMessageLite.newSingularGeneratedExtension(ProtoBuf.Package.getDefaultInstance(),
                    0, null, null, 151,
                    WireFormat.FieldType.INT32, Integer.class);

    /**
     * Repeated message extensions take the containing type, the element default instance, no enum
     * map, the field number and a packed flag of false, since message fields cannot be packed in
     * protobuf.
     */
    public final static GeneratedMessageLite.GeneratedExtension<ProtoBuf.Class, java.util.List<ProtoBuf.Annotation>> classAnnotation =
            GeneratedMessageLite.newRepeatedGeneratedExtension(ProtoBuf.Class.getDefaultInstance(),
                    ProtoBuf.Annotation.getDefaultInstance(), null, 150,
                    WireFormat.FieldType.MESSAGE, false, ProtoBuf.Annotation.class);

    /**
     * Field number 150 is reused across several containing types; this is allowed because an
     * extension number only needs to be unique within the one message type it extends.
     */
    public final static GeneratedMessageLite.GeneratedExtension<ProtoBuf.Constructor, java.util.List<ProtoBuf.Annotation>> constructorAnnotation =
            GeneratedMessageLite.newRepeatedGeneratedExtension(ProtoBuf.Constructor.getDefaultInstance(),
                    ProtoBuf.Annotation.getDefaultInstance(), null, 150,
                    WireFormat.FieldType.MESSAGE, false, ProtoBuf.Annotation.class);

    public final static GeneratedMessageLite.GeneratedExtension<ProtoBuf.Function, java.util.List<ProtoBuf.Annotation>> functionAnnotation =
            GeneratedMessageLite.newRepeatedGeneratedExtension(ProtoBuf.Function.getDefaultInstance(),
                    ProtoBuf.Annotation.getDefaultInstance(), null, 150,
                    WireFormat.FieldType.MESSAGE, false, ProtoBuf.Annotation.class);

    public final static GeneratedMessageLite.GeneratedExtension<ProtoBuf.Property, java.util.List<ProtoBuf.Annotation>> propertyAnnotation =
            GeneratedMessageLite.newRepeatedGeneratedExtension(ProtoBuf.Property.getDefaultInstance(),
                    ProtoBuf.Annotation.getDefaultInstance(), null, 150,
                    WireFormat.FieldType.MESSAGE, false, ProtoBuf.Annotation.class);

    /**
     * Property carries four extensions at distinct numbers: annotations at 150, the compile time
     * value at 151, field annotations at 152 and delegated field annotations at 153.
     */
    public final static GeneratedMessageLite.GeneratedExtension<ProtoBuf.Property, java.util.List<ProtoBuf.Annotation>> propertyFieldAnnotation =
            GeneratedMessageLite.newRepeatedGeneratedExtension(ProtoBuf.Property.getDefaultInstance(),
                    ProtoBuf.Annotation.getDefaultInstance(), null, 152,
                    WireFormat.FieldType.MESSAGE, false, ProtoBuf.Annotation.class);

    public final static GeneratedMessageLite.GeneratedExtension<ProtoBuf.Property, java.util.List<ProtoBuf.Annotation>> propertyDelegatedFieldAnnotation =
            GeneratedMessageLite.newRepeatedGeneratedExtension(ProtoBuf.Property.getDefaultInstance(),
                    ProtoBuf.Annotation.getDefaultInstance(), null, 153,
                    WireFormat.FieldType.MESSAGE, false, ProtoBuf.Annotation.class);

    /**
     * Singular message extension whose default is the Value default instance, so reading it from a
     * Property without the field gives an empty Value rather than null.
     */
    public final static GeneratedMessageLite.GeneratedExtension<ProtoBuf.Property, ProtoBuf.Annotation.Argument.Value> compileTimeValue =
            GeneratedMessageLite.newSingularGeneratedExtension(ProtoBuf.Property.getDefaultInstance(),
                    ProtoBuf.Annotation.Argument.Value.getDefaultInstance(), ProtoBuf.Annotation.Argument.Value.getDefaultInstance(), null, 151,
                    WireFormat.FieldType.MESSAGE, ProtoBuf.Annotation.Argument.Value.class);

    public final static GeneratedMessageLite.GeneratedExtension<ProtoBuf.EnumEntry, java.util.List<ProtoBuf.Annotation>> enumEntryAnnotation =
            GeneratedMessageLite.newRepeatedGeneratedExtension(ProtoBuf.EnumEntry.getDefaultInstance(),
                    ProtoBuf.Annotation.getDefaultInstance(), null, 150,
                    WireFormat.FieldType.MESSAGE, false, ProtoBuf.Annotation.class);

    public final static GeneratedMessageLite.GeneratedExtension<ProtoBuf.ValueParameter, java.util.List<ProtoBuf.Annotation>> parameterAnnotation =
            GeneratedMessageLite.newRepeatedGeneratedExtension(ProtoBuf.ValueParameter.getDefaultInstance(),
                    ProtoBuf.Annotation.getDefaultInstance(), null, 150,
                    WireFormat.FieldType.MESSAGE, false, ProtoBuf.Annotation.class);

    public final static GeneratedMessageLite.GeneratedExtension<ProtoBuf.Type, java.util.List<ProtoBuf.Annotation>> typeAnnotation =
            GeneratedMessageLite.newRepeatedGeneratedExtension(ProtoBuf.Type.getDefaultInstance(),
                    ProtoBuf.Annotation.getDefaultInstance(), null, 150,
                    WireFormat.FieldType.MESSAGE, false, ProtoBuf.Annotation.class);

    public final static GeneratedMessageLite.GeneratedExtension<ProtoBuf.TypeParameter, java.util.List<ProtoBuf.Annotation>> typeParameterAnnotation =
            GeneratedMessageLite.newRepeatedGeneratedExtension(ProtoBuf.TypeParameter.getDefaultInstance(),
                    ProtoBuf.Annotation.getDefaultInstance(), null, 150,
                    WireFormat.FieldType.MESSAGE, false, ProtoBuf.Annotation.class);

    /**
     * Must be applied to the registry before parsing messages that carry these fields; any
     * extension left out would not be exposed through its descriptor.
     */
    public static void registerAllExtensions(
            ExtensionRegistryLite registry
    ) {
        registry.add(packageModuleExtension);
        registry.add(classAnnotation);
        registry.add(constructorAnnotation);
        registry.add(functionAnnotation);
        registry.add(propertyAnnotation);
        registry.add(propertyFieldAnnotation);
        registry.add(propertyDelegatedFieldAnnotation);
        registry.add(compileTimeValue);
        registry.add(enumEntryAnnotation);
        registry.add(parameterAnnotation);
        registry.add(typeAnnotation);
        registry.add(typeParameterAnnotation);
    }

    /**
     * Private constructor, since the class only holds static members.
     */
    private ProtoExtensions() {}

    /**
     * Plain int copies of the field numbers for code that needs a number without a descriptor.
     * Each must stay equal to the number in the matching extension; packageVersionExtension pairs
     * with packageModuleExtension at 151.
     */
    public static final int packageVersionExtension = 151;
    public static final int classAnnotationFieldNumber = 150;
    public static final int constructorAnnotationFieldNumber = 150;
    public static final int functionAnnotationFieldNumber = 150;
    public static final int propertyAnnotationFieldNumber = 150;
    public static final int propertyFieldAnnotationFieldNumber = 152;
    public static final int propertyDelegatedFieldAnnotationFieldNumber = 153;
    public static final int compileTimeValueFieldNumber = 151;
    public static final int enumEntryAnnotationFieldNumber = 150;
    public static final int parameterAnnotationFieldNumber = 150;
    public static final int typeAnnotationFieldNumber = 150;
    public static final int typeParameterAnnotationFieldNumber = 150;
}
