/*
 * Two-level bitmap cache keyed by URL: soft references in memory, backed by PNG files in an app
 * cache subfolder. Reads check memory first and fall back to disk, copying any disk hit back into
 * memory. Writes go to memory at once and to disk on a single background thread, so disk writes
 * happen one at a time in the order they were queued. Both levels use the key built by toFileKey.
 * The singleton is created lazily with double-checked locking on a volatile field.
 */
package com.zalronor.securities.base.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/***
 * 图片缓存
 */
public class ImageCache {

    /**
     * 图片缓存的实例
     */
    private static volatile ImageCache instance;

    /**
     * memory cache
     */
    private ConcurrentHashMap<String, SoftReference<Bitmap>> memoryCache;
    /**
     * 图片缓存的目录
     */
    private String cacheDir;
    /**
     * cache directory is ready to use
     */
    private boolean cacheDirReady = false;

    /**
     * task pool for write cache thread
     */
    private ExecutorService executor;

    private ImageCache(Context context) {
        memoryCache = new ConcurrentHashMap<String, SoftReference<Bitmap>>();
        // Built from the application context, so the folder does not depend on which context was
        // passed in.
        cacheDir = context.getApplicationContext().getCacheDir().getAbsolutePath() + "/up_hk_image_cache/";
        File dir = new File(cacheDir);
        // The result of mkdirs is not checked; exists covers both a new and an already present
        // folder. If it is false, disk reads and writes become no-ops.
        dir.mkdirs();
        if (dir.exists()) {
            cacheDirReady = true;
        }
        executor = Executors.newSingleThreadExecutor();
    }

    public static ImageCache getInstance(Context context) {
        if (instance == null) {
            synchronized (ImageCache.class) {
                if (instance == null) {
                    // Only the first caller's context is used; contexts from later calls are
                    // ignored.
                    instance = new ImageCache(context);
                }
            }
        }
        return instance;
    }

    /**
     * get image, from memory first, then from disk
     */
    public Bitmap getBitmap(String url) {
        Bitmap bitmap = null;
        // Checked before toFileKey, which would throw on a null url.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        bitmap = getFromMemory(url);
        // A null here also covers a soft reference whose bitmap the garbage collector already
        // reclaimed.
        if (bitmap == null) {
            bitmap = getFromDisk(url);
            if (bitmap != null) {
                // find image in disk cache, store it in memory
                cacheInMemory(url, bitmap);
            }
        }
        return bitmap;
    }

    /**
     * put image, store it in memory & disk
     */
    public void putBitmap(String url, Bitmap bitmap) {
        // url must not be null: toFileKey throws a RuntimeException in that case.
        cacheInMemory(url, bitmap);
        writeToDisk(url, bitmap);
    }

    public void clearAll() {
        memoryCache.clear();
        File dir = new File(cacheDir);
        if (dir.exists() && dir.isDirectory()) {
            // Only top-level files are deleted, on the calling thread. A disk write still queued
            // on the executor can recreate a file afterwards.
            File[] files = dir.listFiles();
            for (File file : files) {
                if (file.exists() && file.isFile()) {
                    file.delete();
                }
            }
        }
    }

    /**
     * store image in memory
     */
    private void cacheInMemory(final String url, final Bitmap bitmap) {
        memoryCache.put(toFileKey(url), new SoftReference<Bitmap>(bitmap));
    }

    /**
     * write down image as PNG in storage
     */
    private void writeToDisk(final String url, final Bitmap bitmap) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Checked inside the task, so a put still updates memory when the folder is
                // unavailable.
                if (!cacheDirReady) {
                    return;
                }
                BufferedOutputStream outputStream = null;
                try {
                    // The file is written through a 2 KB buffer. PNG is lossless, so the quality
                    // value of 100 has no effect.
                    outputStream = new BufferedOutputStream(new FileOutputStream(new File(cacheDir, toFileKey(url))),
                            2 * 1024);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                } catch (FileNotFoundException ex) {
                    ex.printStackTrace();
                } finally {
                    if (outputStream != null) {
                        try {
                            // Flush and close run in finally, whether or not compress succeeded.
                            outputStream.flush();
                            outputStream.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
            }
        });
    }

    /**
     * get image from memory with the given url
     */
    private Bitmap getFromMemory(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Bitmap bitmap = null;
        SoftReference<Bitmap> reference = memoryCache.get(toFileKey(url));
        if (reference != null) {
            bitmap = reference.get();
        }
        return bitmap;
    }

    /**
     * get image from disk cache
     */
    private Bitmap getFromDisk(String url) {
        if (TextUtils.isEmpty(url) || !cacheDirReady) {
            return null;
        }
        Bitmap bitmap = null;
        // cacheDir ends with "/", so this path matches the File(cacheDir, key) used by
        // writeToDisk.
        String fileName = diskPathFor(url);
        File file = new File(fileName);
        if (file.exists()) {
            // decodeFile returns null for a file it cannot decode, such as one still being
            // written, and getBitmap then returns null too.
            bitmap = BitmapFactory.decodeFile(fileName);
        }
        return bitmap;
    }

    private String diskPathFor(String url) {
        return cacheDir + toFileKey(url);
    }

    /**
     * transform the image url to a file name key
     */
    private String toFileKey(String url) {
        if (url == null) {
            throw new RuntimeException("Null url passed in");
        } else {
            url = url.replaceAll("[.:/,%?&=]", "+").replaceAll("[+]+", "+");
        }
        return url;
    }
}
