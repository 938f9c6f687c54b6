/*
 * Builds a Lottie ShapeTrimPath from the JSON object the reader is currently inside, handling one
 * property per loop step. selectName turns each property name into an index into fieldNames;
 * indices 0 to 5 fill start, end, offset, name, type and hidden, and anything else is skipped.
 * Properties absent from the JSON stay null, or false for hidden. The caller must open the object
 * before and close it after, since parse calls neither beginObject nor endObject.
 */
package unnamed;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.content.ShapeTrimPath;
import com.airbnb.lottie.parser.AnimatableValueParser;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/**
 * 修剪路径解析器类，负责解析修剪路径属性
 * <p>
 * 提供函数：
 * - 解析修剪路径的各种属性（名称、修剪类型、起始/结束值、偏移量）
 * - 处理动画属性的解析
 * - 构建ShapeTrimPath实例
 */
class ShapeTrimPathParser2 {

    // 属性名称匹配选项
    private static JsonReader.Options fieldNames = JsonReader.Options.of("", "", "", "", "", "");

    // 私有构造函数，防止实例化
    private ShapeTrimPathParser2() {
    }

    /**
     * 解析修剪路径对象
     * @param reader JSON阅读器
     * @param composition 动画组合对象
     * @return 构建完成的ShapeTrimPath对象
     * @throws IOException 读取异常
     */
    static ShapeTrimPath parse(JsonReader reader, LottieComposition composition) throws IOException {
        // 初始化修剪路径解析所需变量
        String name = null;
        ShapeTrimPath.Type type = null;
        AnimatableFloatValue start = null;
        AnimatableFloatValue end = null;
        AnimatableFloatValue offset = null;
        boolean hidden = false;

        // 遍历JSON对象中的所有属性
        while (reader.hasNext()) { // 检查是否有更多的JSON属性
            // selectName returns the position of the matching option, or -1 when none matches,
            // which lands in default.
            switch (reader.selectName(fieldNames)) { // 根据属性名称进行匹配
                case 0:
                    // 解析起始值属性
                    start = AnimatableValueParser.parseFloat(reader, composition, false);
                    break;
                case 1:
                    // 解析结束值属性
                    end = AnimatableValueParser.parseFloat(reader, composition, false);
                    break;
                case 2:
                    // 解析偏移量属性
                    offset = AnimatableValueParser.parseFloat(reader, composition, false);
                    break;
                case 3:
                    // 解析修剪路径名称属性
                    name = reader.nextString();
                    break;
                case 4:
                    // 解析修剪路径类型属性
                    type = ShapeTrimPath.Type.forId(reader.nextInt());
                    break;
                case 5:
                    // 解析隐藏属性
                    hidden = reader.nextBoolean();
                    break;
                // skipValue consumes the whole value, nested objects and arrays included, so the
                // next hasNext sees the following property.
                default:
                    // 消耗未知属性
                    reader.skipValue();
            }
        }
        // 根据解析结果构建并返回ShapeTrimPath对象
        return new ShapeTrimPath(name, type, start, end, offset, hidden);
    }
}
