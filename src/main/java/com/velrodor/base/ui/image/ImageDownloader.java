/*
 * Supplies image bytes to Picasso by fetching each URI with an HttpClient GET and returning the
 * whole body as an in-memory stream. Before each fetch it makes sure a process-wide
 * HttpResponseCache is installed in the app cache directory, set up lazily under a lock and shared
 * by all instances.
 */
package com.velrodor.base.ui.image;

import android.content.Context;
import android.net.Uri;
import android.net.http.HttpResponseCache;
import android.os.Build;
import android.os.StatFs;

import com.squareup.picasso.Downloader;
import com.velrodor.taf.http.HttpClient;
import com.velrodor.taf.http.HttpRequest;
import com.velrodor.taf.http.HttpResponse;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;

/**
 * 图片下载器，用于配置picasso，使图片下载到本地
 *
 */
class ImageDownloader implements Downloader {
    private final Context context;
    /**
     * Shared by all instances; stays null until installCache succeeds, so a failed install is
     * tried again on the next load.
     */
    private static HttpResponseCache responseCache;
    private static final Object cacheLock = new Object();
    private final HttpClient client;

    ImageDownloader(final Context context) {
        this.context = context;
        this.client = HttpClient.create();
    }

    @Override
    public Response load(Uri uri, int networkPolicy) throws IOException {
        installCache(context);
        HttpResponse response = client.execute(HttpRequest.get(uri.toString()));

        byte[] bytes = response.readBytes();
        // The length is the body's byte count; networkPolicy is not consulted, and the result is
        // never marked as loaded from cache.
        return new Response(new ByteArrayInputStream(bytes), false, bytes.length);
    }

    @Override
    public void shutdown() {
        // 响应缓存为所有实例共用，这里不关闭
    }

    private static void installCache(Context context) {
        // Skipped below API 14, where HttpResponseCache is unavailable, and once a cache is held.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH || responseCache != null) {
            return;
        }

        try {
            synchronized (cacheLock) {
                if (responseCache == null) {
                    File cacheDir = getImageCacheDir(context);
                    // Reuses a cache that other code has already installed instead of replacing
                    // it.
                    responseCache = HttpResponseCache.getInstalled();
                    if (responseCache == null) {
                        long maxSize = calculateCacheSize(cacheDir);
                        responseCache = HttpResponseCache.install(cacheDir, maxSize);
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    private static File getImageCacheDir(Context context) {
        File cache = new File(context.getApplicationContext().getCacheDir(), "up-image-cache");
        if (!cache.exists()) {
            cache.mkdirs();
        }
        return cache;
    }

    @SuppressWarnings("deprecation")
    private static long calculateCacheSize(File dir) {
        long size = 5 * 1024 * 1024; // 5 MB
        try {
            StatFs statFs = new StatFs(dir.getAbsolutePath());
            long blockCount = statFs.getBlockCount();
            // Targets 1/50 of the filesystem's total bytes, clamped to 5–50 MB: a 200 MB volume
            // gives 4 MB, raised to 5 MB; an 8 GB volume gives about 171 MB, cut to 50 MB. If
            // StatFs rejects the path, the 5 MB start value is used.
            size = statFs.getBlockSize() * blockCount / 50;
        } catch (IllegalArgumentException ignored) {
        }
        // Bound inside min/max size for disk cache.
        return Math.max(Math.min(size, 50 * 1024 * 1024), 5 * 1024 * 1024);
    }
}
