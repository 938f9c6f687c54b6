/*
 * Singleton value parser that reads a PointF from JSON by delegating to PointParser.parsePoint
 * with the given scale; the private constructor keeps INSTANCE the only instance.
 */
package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class PointValueParser implements ValueParser<PointF> {

  public static final PointValueParser INSTANCE = new PointValueParser();

  private PointValueParser() {
    // Intentionally left blank as this is a singleton class
  }

  @Override public PointF parse(JsonReader reader, float scale) throws IOException {
    return PointParser.parsePoint(reader, scale);
  }
}
