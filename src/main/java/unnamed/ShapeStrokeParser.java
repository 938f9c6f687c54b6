/*
 * Parses one stroke shape from an animation JSON stream into a ShapeStroke. The outer loop matches
 * each key by its index in the option list and passes colour, width and opacity to the shared
 * animatable-value parser. The dash array is read inline and split into an offset and a list of
 * dash or gap lengths. Properties that are absent keep their initial values, except opacity, which
 * is replaced by a fixed value of 100.
 */
package unnamed;

import com.airbnb.lottie.model.content.ShapeStroke;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class ShapeStrokeParser {
  private static JsonReader.Options shapeStrokeOptions = JsonReader.Options.of("", "", "", "", "", "", "", "", "");
  private static final JsonReader.Options dashPatternOptions = JsonReader.Options.of("", "");

  private ShapeStrokeParser() {
  }

  static ShapeStroke parse(JsonReader reader, unnamed.LottieComposition composition) throws IOException {
    List<AnimatableFloatValue> dashPatternValues = new ArrayList<>();

    String name = null;
    AnimatableFloatValue offset = null;
    float widthDash = 0f;
    IntegerSource opacity = null;
    IntegerPagedSource color = null;
    AnimatableFloatValue width = null;
    ShapeStroke.LineCapType capType = null;
    ShapeStroke.LineJoinType joinType = null;
    boolean hidden = false;

    while (reader.hasNext()) {
      switch (reader.selectName(shapeStrokeOptions)) {
        case 0:
          name = reader.nextString();
          break;
        case 1:
          color = AnimatableValueParser.parseColor(reader, composition);
          break;
        case 2:
          width = AnimatableValueParser.parseFloat(reader, composition);
          break;
        case 3:
          opacity = AnimatableValueParser.parseInteger(reader, composition);
          break;
        case 4:
          // The JSON value is 1-based, so 1 selects the first enum constant; a value outside 1 to
          // the number of constants throws an index exception.
          capType = ShapeStroke.LineCapType.values()[reader.nextInt() - 1];
          break;
        case 5:
          joinType = ShapeStroke.LineJoinType.values()[reader.nextInt() - 1];
          break;
        case 6:
          widthDash = (float) reader.nextDouble();
          break;
        case 7:
          hidden = reader.nextBoolean();
          break;
        case 8:
          // Each array element is an object with a name giving its role and a value holding an
          // animatable length; both are collected before the name is examined, so key order inside
          // the object does not matter.
          reader.beginArray();
          while (reader.hasNext()) {
            reader.beginObject();
            String n = null;
            AnimatableFloatValue val = null;
            while (reader.hasNext()) {
              switch (reader.selectName(dashPatternOptions)) {
                case 0:
                  n = reader.nextString();
                  break;
                case 1:
                  val = AnimatableValueParser.parseFloat(reader, composition);
                  break;
                // An unmatched key needs both its name and its value skipped to keep the reader
                // aligned on the next key.
                default:
                  reader.skipName();
                  reader.skipValue();
              }
            }
            reader.endObject();
            switch (n) {
              case "o":
                offset = val;
                break;
              case "d":
              case "g":
                // Any dash or gap entry marks the whole composition as using dash patterns; names
                // other than o, d and g are read but ignored.
                composition.setHasDashPattern(true);
                dashPatternValues.add(val);
                break;
            }
          }
          reader.endArray();

          if (dashPatternValues.size() == 1) {
            // A single value is repeated so the pattern has both a dash and a gap.
            dashPatternValues.add(dashPatternValues.get(0));
          }
          break;
        default:
          reader.skipValue();
      }
    }

    if (opacity == null) {
      // A single keyframe gives strokes that omit opacity a constant opacity of 100.
      opacity = new IntegerSource(Collections.singletonList(new Keyframe<>(100)));
    }

    return new ShapeStroke(
            name, offset, dashPatternValues, color, opacity, width, capType, joinType, widthDash, hidden);
  }

}
