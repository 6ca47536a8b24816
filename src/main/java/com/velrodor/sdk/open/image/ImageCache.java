/*
 * Downloads an image with a single HTTP GET and writes the body to a new .jpg file in the first
 * external cache directory, then returns the file's absolute path. getCachedImagePath calls
 * execute directly and waits for its response, so callers should stay off the main thread. It
 * returns null when the response is not successful or the file write fails.
 */
package com.velrodor.sdk.open.image;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.velrodor.taf.http.HttpClient;
import com.velrodor.taf.http.HttpRequest;
import com.velrodor.taf.http.HttpResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片缓存工具类
 * 
 */
public class ImageCache {
    /**
     * 请求网络获取图片并返回缓存路径
     *
     * @param context 上下文
     * @param url     图片地址
     * @return 缓存文件路径，请求失败时为 null
     */
    public static String getCachedImagePath(Context context, String url) {
        HttpResponse response = HttpClient.create().execute(HttpRequest.get(url));
        File file = (response.isSuccessful() ?
                writeTempFile(context, response.readBytes())
                : null);
        return (file != null) ? file.getAbsolutePath() : null;
    }

    /**
     * 写入到外部缓存
     *
     * @param context 上下文
     * @param data    图片数据
     * @return 缓存文件
     */
    private static File writeTempFile(Context context, byte[] data) {
        File externalCacheDir = ContextCompat.getExternalCacheDirs(context)[0];
        // The millisecond timestamp gives each call a new file name; two calls within the same
        // millisecond write to the same file. Nothing here deletes these files.
        File tempFile = new File(externalCacheDir, "temp" + System.currentTimeMillis() + ".jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(tempFile);
            fos.write(data);
            fos.flush();
            return tempFile;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only when opening or writing threw; on success the try block has already
        // returned.
        return null;
    }
}
