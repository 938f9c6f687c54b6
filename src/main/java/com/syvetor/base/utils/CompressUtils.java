/*
 * Turns strings into compressed bytes and back, either with a raw Deflater/Inflater pair or as a
 * single-entry ZIP archive. Every conversion between text and bytes uses the one CHARSET. Output
 * of compress must go back through decompress with the same flag, and zipString output through
 * unzipString. Empty or null input yields null, as does a failure, after its stack trace is
 * printed.
 */
package com.syvetor.base.utils;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.zip.Deflater;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * 类描述：数据压缩和解压
 */
public class CompressUtils {

    /**
     * The charset name is decoded once, and both the encoding and decoding methods use it, so
     * changing it breaks reading data written before.
     */
    public static final String CHARSET = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 核心方法 压缩数据,只支持gzip和zlib两种方式，即 -- ZIP, GZIP
     * @param resourceString 数据字符串
     * @param compressLevel 压缩级别
     * @param isCompatibleGZip 选择压缩格式 -- ZIP, GZIP
     */
    public static byte[] compress(String resourceString, int compressLevel, boolean isCompatibleGZip) {
        if (TextUtils.isEmpty(resourceString)) {
            return null;
        }
        try {
            //输出缓冲区，长度需足够容纳压缩结果
            int resouceLength = resourceString.getBytes(CHARSET).length;
            // The buffer is the input length plus 10 plus a quarter, rounded up: 100 input bytes
            // give 100 + 10 + 25 = 135. deflate is called only once, so the output is bounded by
            // this size.
            int size = resouceLength + 10 + new Double(Math.ceil(resouceLength * 0.25F)).intValue();
            byte[] bytes = new byte[size];
            // The second argument is Deflater's nowrap flag: true writes raw deflate data without
            // the zlib header and checksum, the form used inside GZIP and ZIP, and false writes a
            // zlib stream.
            java.util.zip.Deflater defl = new Deflater(compressLevel, isCompatibleGZip);
            defl.setInput(resourceString.getBytes(CHARSET));
            defl.finish();
            int outLength = defl.deflate(bytes);
            defl.end();
            // Trims the buffer to the bytes deflate actually produced.
            return Arrays.copyOf(bytes, outLength);
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * 压缩String至byte[] -- 使用ZIP格式
     */
    public static byte[] zipString(String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        ZipOutputStream out = null;
        ByteArrayOutputStream ms;
        try {
            ms = new ByteArrayOutputStream();
            //压缩包输出流
            out = new ZipOutputStream(ms);
            //实体数据入流
            out.putNextEntry(new ZipEntry(StringDecoder.decode(new byte[]{}, new byte[]{})));
            //读实体字节并写压缩文件
            out.write(content.getBytes(CHARSET));
            out.closeEntry();
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        // 关闭压缩流后才写入完整的压缩数据
        return ms.toByteArray();
    }

    /**
     * 核心方法 解压缩数据
     *
     * @param resouceByteArray 被压缩的byte[]
     * @param decompressLevel 压缩级别
     * @param isCompatibleGZip 选择压缩格式 -- ZIP, GZIP
     */
    public static String decompress(byte[] resouceByteArray, int decompressLevel, boolean isCompatibleGZip) {
        //工具bytes byte缓冲区
        if (resouceByteArray == null) {
            return null;
        }
        // Fixed chunk size for inflate. For example, 7000 bytes of output are collected as 2955 +
        // 2955 + 1090, and the loop stops once inflate returns 0, which happens when the stream
        // ends or the input runs out.
        int length = 2955;
        try {
            // The nowrap flag must match the one given to compress; a mismatch throws while
            // inflating and null is returned.
            Inflater infl = new Inflater(isCompatibleGZip);
            infl.setInput(resouceByteArray);
            byte[] result = new byte[length];
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int resultLength;
            while ((resultLength = infl.inflate(result)) > 0) {
                out.write(result, 0, resultLength);
            }
            infl.end();
            return out.toString(CHARSET);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * 解压byte[]至String -- 使用ZIP格式
     */
    public static String unzipString(byte[] content) {
        if (content == null) {
            return null;
        }
        String resString = null;
        ByteArrayInputStream in = null;
        ByteArrayOutputStream ms = null;
        ZipInputStream zipIn = null;
        try {
            //创建一个新的 byte 数组输出流
            ms = new ByteArrayOutputStream();
            //创建一个 ByteArrayInputStream
            in = new ByteArrayInputStream(content);
            //创建一个 ZipInputStream
            zipIn = new ZipInputStream(in);
            //获取下一个ZIP文档条目
            zipIn.getNextEntry();
            //tempBuffer保存每次读取出的内容
            byte[] tempBuffer = new byte[1024];
            do {
                //读出这次解缓到tempBuffer的位数，-1为解压完毕
                int read = zipIn.read(tempBuffer);
                if (read == -1) {
                    break;
                }
                //写出解缓的byte
                ms.write(tempBuffer, 0, read);
            } while (true);
            //返回解缓的String
            resString = ms.toString(CHARSET);
        } catch (IOException ex) {
            // An IOException leaves resString null, so null comes back. The finally block still
            // closes all three streams, each in its own try so that one failed close does not skip
            // the others.
            ex.printStackTrace();
        } finally {
            try {
                if (zipIn != null) {
                    zipIn.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            try {
                if (ms != null) {
                    ms.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        return resString;
    }
}
