/*
 * Reads one JSON object from a Lottie JsonReader into a Repeater model. Fields are matched by
 * their position in NAMES and may come in any order. Their values fill a name, two animatable
 * floats, an animatable transform and a hidden flag, which go to the Repeater constructor in that
 * order. A field that never appears stays null, or false for hidden.
 */
package unnamed;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatableTransform;
import com.airbnb.lottie.parser.AnimatableTransformParser;
import com.airbnb.lottie.parser.AnimatableValueParser;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

class ShapeTrimPathParser {
  /**
   * Each entry's index is its case number in parse, so reordering the entries changes which value
   * each field fills.
   */
  private static JsonReader.Options NAMES = JsonReader.Options.of("", "", "", "", "");

  private ShapeTrimPathParser() {
  }

  static com.airbnb.lottie.model.content.Repeater parse(
      JsonReader reader, LottieComposition composition)
      throws IOException {

    String name = null;
    AnimatableFloatValue start = null;
    AnimatableFloatValue end = null;
    AnimatableTransform offset = null;
    boolean hidden = false;
    // The caller must have opened the object already, since the loop only reads until hasNext is
    // false; names not in NAMES reach default, which skips the value.
    while (reader.hasNext()) {
      switch (reader.selectName(NAMES)) {
        case 0:
          name = reader.nextString();
          break;
        case 1:
          start = AnimatableValueParser.parseFloat(reader, composition, false);
          break;
        case 2:
          end = AnimatableValueParser.parseFloat(reader, composition, false);
          break;
        case 3:
          offset = AnimatableTransformParser.parse(reader, composition);
          break;
        case 4:
          hidden = reader.nextBoolean();
          break;
        default:
          reader.skipValue();
      }
    }

    return new com.airbnb.lottie.model.content.Repeater(name, start, end, offset, hidden);
  }
}
