/*
 * Reads a transform object from Lottie JSON. The outer object is scanned for the key at index 0 of
 * topLevelNames, whose value is parsed as a nested object of anchor point, position, scale and
 * rotation through AnimatableValueParser. Unknown keys are skipped. If that key is absent, the
 * result is a RangeValues with all four parts null.
 */
package unnamed;

import unnamed.LottieComposition;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class ShapeTransformParser {
    /**
     * selectName returns the matched name's index in these options, or -1 on no match, which falls
     * to the default branch.
     */
    private static JsonReader.Options topLevelNames = JsonReader.Options.of("");
    private static JsonReader.Options transformNames = JsonReader.Options.of("", "", "", "");

    private ShapeTransformParser() {
    }

    public static RangeValues parse(JsonReader reader, LottieComposition composition) throws IOException {
        reader.beginObject();

        RangeValues transform = null;
        while (reader.hasNext()) {
            switch(reader.selectName(topLevelNames)) {
                case 0:
                    transform = parseTransform(reader, composition);
                    break;
                default:
                    // Both the name and its value must be skipped, or the reader is left partway
                    // through the entry.
                    reader.skipName();
                    reader.skipValue();
            }
        }

        // Consuming the closing brace leaves the caller's reader positioned after this object.
        reader.endObject();
        if (transform == null) {
            transform = new RangeValues((IntegerPagedSource)null, (IntegerPagedSource)null, (AnimatableValue)null, (AnimatableValue)null);
        }

        return transform;
    }

    private static RangeValues parseTransform(JsonReader reader, LottieComposition composition) throws IOException {
        reader.beginObject();
        IntegerPagedSource anchorPoint = null;
        IntegerPagedSource position = null;
        AnimatableValue scale = null;
        AnimatableValue rotation = null;

        while(reader.hasNext()) {
            // Case numbers follow the order of names in transformNames, so reordering them changes
            // which field gets which value; a repeated key overwrites the earlier value.
            switch(reader.selectName(transformNames)) {
                case 0:
                    anchorPoint = AnimatableValueParser.parseIntegerPagedSource(reader, composition);
                    break;
                case 1:
                    position = AnimatableValueParser.parseIntegerPagedSource(reader, composition);
                    break;
                case 2:
                    scale = AnimatableValueParser.parseAnimatableValue(reader, composition);
                    break;
                case 3:
                    rotation = AnimatableValueParser.parseAnimatableValue(reader, composition);
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }

        reader.endObject();
        return new RangeValues(anchorPoint, position, scale, rotation);
    }
}
