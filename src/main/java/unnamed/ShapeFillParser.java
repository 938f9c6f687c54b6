/*
 * Reads one shape's JSON object into a CircleShape, matching five keys by their position in NAMES
 * and skipping any others. Fields with no key default to null or false. fillEnabled starts from
 * the colorType argument and is replaced if the key at index 4 appears.
 */
package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

class ShapeFillParser {
  private static JsonReader.Options NAMES = JsonReader.Options.of("", "", "", "", "");

  private ShapeFillParser() {}

  static com.airbnb.lottie.model.content.CircleShape parse(
      JsonReader reader, com.airbnb.lottie.LottieComposition composition, int colorType) throws IOException {
    String overColor = null;
    KeyframeProvider<PointF, PointF> color = null;
    PointKeyframeValue opacity = null;
    // A colorType of 3 sets the flag; a colorType of 1 leaves it false unless key 4 later reads 3.
    boolean fillEnabled = colorType == 3;
    boolean hidden = false;

    while (reader.hasNext()) {
      switch (reader.selectName(NAMES)) {
        case 0:
          overColor = reader.nextString();
          break;
        case 1:
          color = PointKeyframeParser.parse(reader, composition);
          break;
        case 2:
          opacity = AnimatableValueParser.parsePointValue(reader, composition);
          break;
        case 3:
          hidden = reader.nextBoolean();
          break;
        case 4:
          fillEnabled = reader.nextInt() == 3;
          break;
        default:
          // Unknown keys are skipped together with their values so the reader stays aligned on the
          // next key.
          reader.skipName();
          reader.skipValue();
      }
    }

    return new com.airbnb.lottie.model.content.CircleShape(overColor, color, opacity, fillEnabled, hidden);
  }
}
