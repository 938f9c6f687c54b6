/*
 * Appends text to the file at a path, creating it if absent; try-with-resources closes the writer,
 * and an IOException is only printed.
 */
package com.telmeno.core.base.utils;

import java.io.FileWriter;
import java.io.IOException;

/**
 * 文件工具
 */
public class FileUtils {

    /**
     * 把内容追加到文件末尾
     */
    public static void writeToFile(String path, String content) {
        try (FileWriter writer = new FileWriter(path, true)) {
            writer.write(content);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
