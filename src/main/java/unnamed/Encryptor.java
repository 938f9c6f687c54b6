/*
 * Implementations supply one text-to-text mapping through transform.
 */
package unnamed;

/**
 * 请求、响应内容的编解码
 */
public interface Encryptor {
    String transform(String text);
}
