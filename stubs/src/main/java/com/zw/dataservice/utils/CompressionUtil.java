// Stands in for the unpublished data-service library (com.zw.dataservice.utils).
package com.zw.dataservice.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.zip.GZIPOutputStream;

/**
 * 大结果的压缩: UTF-8 文本 gzip 后 Base64, 客户端 Base64 解码再 gunzip 即得原文
 */
public class CompressionUtil {

    public static String compress(String text) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }
}
