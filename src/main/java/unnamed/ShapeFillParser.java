package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

class ShapeFillParser {
  private static JsonReader.a NAMES = JsonReader.a.a("", "", "", "", "");

  private ShapeFillParser() {}

  static com.airbnb.lottie.model.content.a parse(
      JsonReader reader, com.airbnb.lottie.g composition, int colorType) throws IOException {
    String overColor = null;
    KeyframeProvider<PointF, PointF> color = null;
    PointKeyframeValue opacity = null;
    boolean fillEnabled = colorType == 3;
    boolean hidden = false;

    while (reader.f()) {
      switch (reader.r(NAMES)) {
        case 0:
          overColor = reader.k();
          break;
        case 1:
          color = PointKeyframeParser.parse(reader, composition);
          break;
        case 2:
          opacity = AnimatableValueParser.parsePointValue(reader, composition);
          break;
        case 3:
          hidden = reader.g();
          break;
        case 4:
          fillEnabled = reader.i() == 3;
          break;
        default:
          reader.s();
          reader.t();
      }
    }

    return new com.airbnb.lottie.model.content.a(overColor, color, opacity, fillEnabled, hidden);
  }
}
