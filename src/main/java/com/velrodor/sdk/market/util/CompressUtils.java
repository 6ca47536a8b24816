/*
 * Inflates a whole GZIP payload into memory in one call and returns the bytes.
 */
package com.velrodor.sdk.market.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

/**
 * 行情压缩包（包类型 103）的解压工具，压缩格式为 GZIP。
 */
public final class CompressUtils {

    /**
     * 解压
     *
     * @param data GZIP 压缩的数据
     * @return 解压后的数据
     * @throws IOException 数据不是有效的 GZIP 格式
     */
    public static byte[] decompress(byte[] data) throws IOException {
        GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(data));
        try {
            // The initial capacity guesses four times the input size. The buffer grows as needed,
            // so the guess only affects reallocation.
            ByteArrayOutputStream out = new ByteArrayOutputStream(data.length * 4);
            byte[] buf = new byte[4096];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            return out.toByteArray();
        } finally {
            // Closing in finally also covers the IOException thrown when the stream ends early or
            // fails its checksum.
            in.close();
        }
    }
}
