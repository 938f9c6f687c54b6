package unnamed;

import android.graphics.Color;
import android.graphics.PointF;

import androidx.annotation.ColorInt;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class PointParser {

    private static final JsonReader.a XY_NAMES = JsonReader.a.a("", "");

    private PointParser() {
    }

    private static PointF parseArrayPoint(JsonReader reader, float scale) throws IOException {
        reader.b();
        float x = (float) reader.h();
        float y = (float) reader.h();
        while (reader.m() != JsonReader.Token.END_ARRAY) {
            reader.t();
        }
        reader.d();
        return new PointF(x * scale, y * scale);
    }

    private static PointF parseInlinePoint(JsonReader reader, float scale) throws IOException {
        float x = (float) reader.h();
        float y = (float) reader.h();
        while (reader.f()) {
            reader.t();
        }
        return new PointF(x * scale, y * scale);
    }

    private static PointF parseObjectPoint(JsonReader reader, float scale) throws IOException {
        float x = 0;
        float y = 0;
        reader.c();
        while (reader.f()) {
            switch (reader.r(XY_NAMES)) {
                case 0:
                    x = parseFloat(reader);
                    break;
                case 1:
                    y = parseFloat(reader);
                    break;
                default:
                    reader.s();
                    reader.t();
            }
        }
        reader.e();
        return new PointF(x * scale, y * scale);
    }

    @ColorInt
    static int parseColor(JsonReader reader) throws IOException {
        reader.b();
        int r = (int) (reader.h() * 255);
        int g = (int) (reader.h() * 255);
        int b = (int) (reader.h() * 255);
        while (reader.f()) {
            reader.t();
        }
        reader.d();
        return Color.argb(255, r, g, b);
    }

    static PointF parsePoint(JsonReader reader, float scale) throws IOException {
        switch (reader.m()) {
            case NUMBER:
                return parseInlinePoint(reader, scale);
            case BEGIN_ARRAY:
                return parseArrayPoint(reader, scale);
            case BEGIN_OBJECT:
                return parseObjectPoint(reader, scale);
            default:
                throw new IllegalArgumentException("Unknown point starts with " + reader.m());
        }
    }

    static List<PointF> parsePoints(JsonReader reader, float scale) throws IOException {
        List<PointF> points = new ArrayList<>();

        reader.b();
        while (reader.m() == JsonReader.Token.BEGIN_ARRAY) {
            reader.b();
            points.add(parsePoint(reader, scale));
            reader.d();
        }
        reader.d();
        return points;
    }

    static float parseFloat(JsonReader reader) throws IOException {
        JsonReader.Token token = reader.m();
        switch (token) {
            case NUMBER:
                return (float) reader.h();
            case BEGIN_ARRAY:
                reader.b();
                float value = (float) reader.h();
                while (reader.f()) {
                    reader.t();
                }
                reader.d();
                return value;
            default:
                throw new IllegalArgumentException("Unknown value for token of type " + token);
        }
    }
}
