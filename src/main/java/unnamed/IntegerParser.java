package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/**
 * 解析一个表示期望返回类型为 Integer 的值
 */
public class IntegerParser implements ValueParser<Integer> {
    public static final IntegerParser INSTANCE = new IntegerParser();

    private IntegerParser() {
    }

    /**
     * 从JSON读取器中读取一个数值，并根据提供的缩放因子对其进行缩放后取整。
     *
     * @param reader 读取器，用于读取JSON格式的数据。
     * @param scale  缩放因子，用于对解析出的数值进行缩放。
     * @return 返回解析并缩放后的整数值。
     * @throws IOException 如果在读取时发生错误，则抛出IOException。
     */
    @Override
    public Integer parse(JsonReader reader, float scale) throws IOException {
        return Math.round(PointParser.parseFloat(reader) * scale);
    }
}
