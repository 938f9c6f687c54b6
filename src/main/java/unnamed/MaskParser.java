/*
 * Reads one Lottie mask JSON object into a Mask by streaming its fields with JsonReader. The key
 * inv sets the inverted flag, mode sets a MaskMode, pt sets the shape path and o sets opacity; any
 * other key is skipped, so extra fields don't break parsing. Fields absent from the object keep
 * their defaults: not inverted, and null mode, path and opacity.
 */
package unnamed;

import unnamed.LottieComposition;
import com.airbnb.lottie.model.content.Mask;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

class MaskParser {
    private MaskParser() {
    }

    /**
     * The reader must be positioned at the start of the mask object and is left just past its
     * closing brace; reader errors propagate as IOException.
     */
    static Mask parseMask(JsonReader reader, LottieComposition composition) throws IOException {
        boolean inverted = false;
        Mask.MaskMode maskMode = null;

        AnimatableShapeValue maskPath = null;
        IntegerSource opacity = null;

        reader.beginObject();
        while (reader.hasNext()) {
            // Fields may arrive in any order, and a repeated key overwrites the earlier value.
            switch (reader.nextName()) {
                case "inv":
                    inverted = reader.nextBoolean();
                    break;
                case "mode":
                    String modeName = reader.nextString();
                    switch (modeName) {
                        case "a":
                            maskMode = Mask.MaskMode.MASK_MODE_ADD;
                            break;
                        case "s":
                            maskMode = Mask.MaskMode.MASK_MODE_SUBTRACT;
                            break;
                        case "n":
                            maskMode = Mask.MaskMode.MASK_MODE_NONE;
                            break;
                        // Intersect is kept as MASK_MODE_INTERSECT but also records a warning on
                        // the composition.
                        case "i":
                            composition.addWarning("Animation contains intersect masks. They are not supported but will be treated like add masks.");
                            maskMode = Mask.MaskMode.MASK_MODE_INTERSECT;
                            break;
                        // Any other mode letter falls back to MASK_MODE_ADD and is only logged,
                        // without a composition warning; e.g. mode "x" yields an add mask.
                        default:
                            LottieLogger2.info("Unknown mask mode " + modeName + ". Defaulting to Add.");
                            maskMode = Mask.MaskMode.MASK_MODE_ADD;
                    }
                    break;
                case "pt":
                    maskPath = AnimatableValueParser.parseShapeData(reader, composition);
                    break;
                case "o":
                    opacity = AnimatableValueParser.parseInteger(reader, composition);
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();

        return new Mask(maskMode, maskPath, opacity, inverted);
    }
}
