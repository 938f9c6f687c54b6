/*
 * Reads one shape's closed flag, vertices and in/out tangents from JSON and converts them into
 * cubic curve segments. Each segment runs from one vertex to the next. Its control points are the
 * preceding vertex plus its out tangent and the next vertex plus its in tangent. A closed shape
 * gets one more segment from the last vertex back to the first. One shared instance is used, since
 * parsing keeps no state between calls.
 */
package unnamed;

import com.airbnb.lottie.utils.MiscUtils;
import android.graphics.PointF;

import com.airbnb.lottie.model.CubicCurveData;
import com.airbnb.lottie.model.content.ShapeData;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShapeDataParser implements ValueParser<ShapeData> {
    public static final ShapeDataParser INSTANCE = new ShapeDataParser();

    /**
     * The positions of the names in these options match the switch cases below: 0 is the closed
     * flag, 1 the vertices, 2 the in tangents and 3 the out tangents.
     */
    private static final JsonReader.Options NAMES = JsonReader.Options.of("", "", "", "");

    private ShapeDataParser() {
    }

    @Override
    public ShapeData parse(JsonReader reader, float scale) throws IOException {
        if (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
            // Sometimes the points data is in an array.
            reader.beginArray();
        }

        reader.beginObject();

        boolean closed = false;
        List<PointF> pointsArray = null;
        List<PointF> inTangents = null;
        List<PointF> outTangents = null;
        while (reader.hasNext()) {
            switch (reader.selectName(NAMES)) {
                case 0:
                    closed = reader.nextBoolean();
                    break;
                case 1:
                    pointsArray = PointParser.parsePoints(reader, scale);
                    break;
                case 2:
                    inTangents = PointParser.parsePoints(reader, scale);
                    break;
                case 3:
                    outTangents = PointParser.parsePoints(reader, scale);
                    break;
                // Any name that is not in the options is skipped together with its value.
                default:
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        if (reader.peek() == JsonReader.Token.END_ARRAY) {
            // Sometimes the points data is in an array.
            reader.endArray();
        }

        // All three lists are required, even for an open shape.
        if (pointsArray == null || inTangents == null || outTangents == null) {
            throw new IllegalArgumentException("Shape data was missing information.");
        }

        // An empty vertex list gives an open shape at the origin with no curves, even if the
        // closed flag was true.
        if (pointsArray.isEmpty()) {
            return new ShapeData(new PointF(), false, Collections.<CubicCurveData>emptyList());
        }

        int length = pointsArray.size();
        PointF vertex = pointsArray.get(0);
        List<CubicCurveData> curves = new ArrayList<>(length);

        // Example: open vertices A, B, C give two curves, A→B and B→C; closed adds C→A for three.
        // Tangents are offsets from their vertex, so a vertex (10,0) with out tangent (5,0) gives
        // control point (15,0). Both tangent lists must be at least as long as the vertex list.
        for (int i = 1; i < length; i++) {
            PointF point = pointsArray.get(i);
            PointF precedingVert = pointsArray.get(i - 1);

            PointF cp1 = outTangents.get(i - 1);
            PointF cp2 = inTangents.get(i);

            PointF shapeCp1 = MiscUtils.addPoints(precedingVert, cp1);
            PointF shapeCp2 = MiscUtils.addPoints(point, cp2);

            curves.add(new CubicCurveData(shapeCp1, shapeCp2, point));
        }

        if (closed) {
            PointF point = pointsArray.get(0);
            PointF precedingVert = pointsArray.get(length - 1);

            PointF cp1 = outTangents.get(length - 1);
            PointF cp2 = inTangents.get(0);

            PointF shapeCp1 = MiscUtils.addPoints(precedingVert, cp1);
            PointF shapeCp2 = MiscUtils.addPoints(point, cp2);

            curves.add(new CubicCurveData(shapeCp1, shapeCp2, point));
        }

        // The first vertex is the start point; each curve stores only its end point.
        return new ShapeData(vertex, closed, curves);
    }

}
