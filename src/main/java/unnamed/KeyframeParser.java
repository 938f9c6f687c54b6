/*
 * Reads one path keyframe from a Lottie JSON stream. KeyframeReader parses a PointF keyframe
 * scaled by ScaleUtils.dpScale(), and the result is wrapped in a PathKeyframe tied to the
 * composition.
 */
package unnamed;

import android.graphics.PointF;

import unnamed.LottieComposition;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

class KeyframeParser {
    private KeyframeParser() {
    }

    static PathKeyframe parse(JsonReader reader, LottieComposition composition)
        throws IOException {
        // peek does not consume the token, so KeyframeReader still reads the whole value after
        // being told whether it is a JSON object.
        boolean isObject = reader.peek() == JsonReader.Token.BEGIN_OBJECT;
        Keyframe<PointF> keyframe = KeyframeReader.read(reader, composition, ScaleUtils.dpScale(),
            PointValueParser.INSTANCE, isObject, false);
        return new PathKeyframe(composition, keyframe);
    }
}
