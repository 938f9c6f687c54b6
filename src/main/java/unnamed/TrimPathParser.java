/*
 * Reads the fields of one JSON object into a RectangleShape: a name, two point values, a float
 * value and a hidden flag.
 */
package unnamed;

import android.graphics.PointF;

import unnamed.LottieComposition;
import com.airbnb.lottie.model.content.RectangleShape;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

class TrimPathParser {
  private TrimPathParser() {
  }

  /**
   * selectName returns the index of the matching entry in this list, so the order of these five
   * options decides which of cases 0 to 4 runs.
   */
  private static JsonReader.Options ATTRIBUTE_NAMES = JsonReader.Options.of("", "", "", "",
          "");

  static RectangleShape parse(
          JsonReader reader, LottieComposition composition) throws IOException {
    String name = null;
    AnimatableValue<PointF, PointF> start = null;
    PointKeyframeAnimation2 end = null;
    AnimatableFloatValue offset = null;
    boolean hidden = false;

    // Loops until the current object has no more names; the caller must open and close the object.
    // Absent fields stay null or false, and unmatched names are skipped.
    while (reader.hasNext()) {
      switch (reader.selectName(ATTRIBUTE_NAMES)) {
        case 0:
          name = reader.nextString();
          break;
        case 1:
          start = KeyframeParser2.parsePointValue(reader, composition);
          break;
        case 2:
          end = AnimatableValueParser.parsePoint(reader, composition);
          break;
        case 3:
          offset = AnimatableValueParser.parseFloat(reader, composition);
          break;
        case 4:
          hidden = reader.nextBoolean();
          break;
        default:
          reader.skipValue();
      }
    }

    return new RectangleShape(
            name, start, end, offset, hidden);
  }
}
