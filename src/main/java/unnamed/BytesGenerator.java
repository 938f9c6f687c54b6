/*
 * Single-method contract turning an encoded string into bytes; implementations choose the
 * encoding.
 */
package unnamed;

/** 由字符串生成字节数组 */
public interface BytesGenerator {
    byte[] generate(String encodedString);
}
