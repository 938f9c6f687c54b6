/*
 * Parses one shape-path JSON object into a ShapePath, accepting its fields in any order. The
 * position a name matches in NAMES selects the name string, an integer match mode, shape data
 * parsed by AnimatableValueParser, or the hidden flag. Unknown fields are skipped. Absent fields
 * keep their defaults: null name, mode 0, null shape data, not hidden.
 */
package unnamed;

import unnamed.LottieComposition;
import com.airbnb.lottie.model.content.ShapePath;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/**
 * Shape 节点 值处理
 */
class ShapeGroupParser {

    static JsonReader.Options NAMES = JsonReader.Options.of("", "", "", "");

    private ShapeGroupParser() {
    }

    static ShapePath parse(JsonReader reader, LottieComposition composition) throws IOException {
        String name = null;
        int matchMode = 0;
        ShapeData shapeData = null;
        boolean hidden = false;

        // No beginObject or endObject call here, so the caller must have opened the object already
        // and closes it after this loop reaches its end.
        while (reader.hasNext()) {
            switch (reader.selectName(NAMES)) {
                case 0:
                    name = reader.nextString();
                    break;
                case 1:
                    matchMode = reader.nextInt();
                    break;
                case 2:
                    shapeData = AnimatableValueParser.parseShapeData(reader, composition);
                    break;
                case 3:
                    hidden = reader.nextBoolean();
                    break;
                default:
                    reader.skipValue();
            }
        }

        return new ShapePath(name, matchMode, shapeData, hidden);
    }
}
