/*
 * Returns the source type unchanged, with null turned into an empty string.
 */
package unnamed;

/**
 * 竞价上报里的胜出广告源：按广告源类型给出上报用的名字
 */
public class SourceTypeMapper {

    public static String map(String sourceType) {
        return sourceType == null ? "" : sourceType;
    }
}
