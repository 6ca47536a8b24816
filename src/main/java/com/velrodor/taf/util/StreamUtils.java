/*
 * Stream and file helpers: copy, a read with a size cap, a read of a fixed count, and whole-file
 * read and overwrite in which any failure becomes null or false. Every read loop borrows a scratch
 * buffer from BufferPool and returns it in a finally block, so the buffer goes back even when a
 * read throws.
 */
package com.velrodor.taf.util;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayDeque;

/**
 * 流和文件读写工具
 */
public final class StreamUtils {
    private StreamUtils() {
    }

    /**
     * Close errors are dropped, so cleanup in a finally block cannot replace the exception already
     * in flight.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                // 忽略
            }
        }
    }

    /**
     * Copies until end of stream and returns the byte count as a long, so totals past 2 GB don't
     * overflow; neither stream is closed or flushed here.
     */
    public static long copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = BufferPool.obtain(4096);
        long total = 0;
        try {
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
                total += len;
            }
        } finally {
            BufferPool.release(buf);
        }
        return total;
    }

    /**
     * 读到流结束, 超过maxSize字节时抛出IOException
     */
    public static byte[] readBytes(InputStream in, int maxSize) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = BufferPool.obtain(4096);
        try {
            int len;
            while ((len = in.read(buf)) != -1) {
                // The check runs before each write, so exactly maxSize bytes are allowed: with
                // maxSize 4096, two 2048-byte reads pass at a sum of 4096, and one further byte
                // makes 4097 and throws.
                if (out.size() + len > maxSize) {
                    throw new IOException("Data exceeds " + maxSize + " bytes");
                }
                out.write(buf, 0, len);
            }
        } finally {
            BufferPool.release(buf);
        }
        return out.toByteArray();
    }

    /**
     * 读取最多size字节, 流提前结束时返回已读到的部分
     */
    public static byte[] readFully(InputStream in, int size) throws IOException {
        // The initial capacity is size clamped to 0..8192. A negative size therefore allocates
        // nothing, and a huge size does not preallocate its full length. A size of zero or less
        // also skips the loop and returns an empty array.
        ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(Math.max(size, 0), 8192));
        byte[] buf = BufferPool.obtain(4096);
        try {
            int len;
            // Each read asks only for the bytes still missing, so the result never exceeds size,
            // even when the pooled buffer is longer than 4096.
            while (out.size() < size && (len = in.read(buf, 0, Math.min(buf.length, size - out.size()))) != -1) {
                out.write(buf, 0, len);
            }
        } finally {
            BufferPool.release(buf);
        }
        return out.toByteArray();
    }

    /**
     * 读取文件; 文件不存在、大于maxSize或读取失败时返回null
     */
    public static byte[] readFile(File file, int maxSize) {
        if (file == null || !file.isFile() || file.length() > maxSize) {
            return null;
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            return readBytes(in, maxSize);
        } catch (Exception e) {
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    /**
     * 写文件(覆盖), 返回是否成功
     */
    public static boolean writeFile(byte[] data, File file) {
        if (data == null || file == null) {
            return false;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(data);
            out.flush();
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            closeQuietly(out);
        }
    }

    /**
     * 复用读写缓冲区
     */
    public static final class BufferPool {
        private static final ArrayDeque<byte[]> sPool = new ArrayDeque<>();

        private BufferPool() {
        }

        public static byte[] obtain(int size) {
            synchronized (sPool) {
                // Only the head buffer is tried; if it is shorter than size, a new array is made
                // and the pool is left as it is, so the returned arrays may be longer than size.
                byte[] buf = sPool.peekFirst();
                if (buf != null && buf.length >= size) {
                    return sPool.pollFirst();
                }
            }
            return new byte[size];
        }

        public static void release(byte[] buf) {
            if (buf != null) {
                synchronized (sPool) {
                    // The pool keeps at most four buffers; extra ones are left for the garbage
                    // collector.
                    if (sPool.size() < 4) {
                        sPool.addFirst(buf);
                    }
                }
            }
        }
    }
}
