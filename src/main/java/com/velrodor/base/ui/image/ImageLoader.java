/*
 * Fluent front end for Picasso. Creating the first loader installs a process-wide Picasso
 * singleton with an LRU memory cache sized from the heap and an ImageDownloader. load then wraps a
 * RequestCreator that placeholder, error and resize configure and that into or getBitmap execute.
 * Calls must start with load, since only it sets requestCreator, and end with into or getBitmap.
 */
package com.velrodor.base.ui.image;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.LruCache;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.velrodor.base.network.AppUtils;

import java.io.IOException;

/**
 * 图片加载器
 *
 */
public final class ImageLoader {
    /**
     * Volatile so that the unlocked first check sees the singleton once another thread has set it.
     */
    private static volatile boolean sInitialized = false;
    private RequestCreator requestCreator;

    private ImageLoader(Context context) {
        if (!sInitialized) {
            // Double-checked so that concurrent first calls build and register the singleton only
            // once.
            synchronized (ImageLoader.class) {
                if (!sInitialized) {
                    // Both Picasso and the downloader receive the Application, not the Context
                    // that was passed in.
                    Application application = AppUtils.getApplication(context);

                    Picasso.setSingletonInstance(new Picasso.Builder(application)
                            .memoryCache(new LruCache(calculateMemoryCacheSize(context)))
                            .downloader(new ImageDownloader(application))
                            .build());
                    sInitialized = true;
                }
            }
        }
    }

    /**
     * 创建img地址图片的加载器
     *
     * @param context 上下文
     * @param img 需要加载图片的url地址，为空则加载占位图
     */
    public static ImageLoader load(Context context, String img) {
        ImageLoader loader = new ImageLoader(context);
        if (TextUtils.isEmpty(img)) {
            // The String cast selects the String overload of load, which a bare null would leave
            // ambiguous.
            loader.requestCreator = Picasso.with(context).load((String) null);
        } else {
            loader.requestCreator = Picasso.with(context).load(img);
        }
        return loader;
    }

    /**
     * 设置图片载入过程中的占位图
     *
     * @return 当前加载器
     */
    public ImageLoader placeholder(int res) {
        requestCreator.placeholder(res);
        return this;
    }

    /**
     * 设置图片载入出错时显示的图片
     *
     * @return 当前加载器
     */
    public ImageLoader error(int res) {
        requestCreator.error(res);
        return this;
    }

    /**
     * 加载图片
     *
     * @return 当前加载器
     */
    public ImageLoader into(ImageView imageView) {
        into(imageView, null);
        return this;
    }

    /**
     * Wraps the ImageCallback in Picasso's Callback; with no callback, the plain Picasso into is
     * used.
     */
    public ImageLoader into(ImageView imageView, final ImageCallback callback) {
        if (callback == null) {
            requestCreator.into(imageView);
        } else {
            requestCreator.into(imageView, new Callback() {
                @Override
                public void onSuccess() {
                    callback.onSuccess();
                }

                @Override
                public void onError() {
                    callback.onError();
                }
            });
        }
        return this;
    }

    /**
     * 同步加载图片
     *
     * @return 加载得到的图片，失败返回null
     */
    public Bitmap getBitmap() {
        try {
            // Runs synchronously; Picasso rejects this call on the main thread, and only an
            // IOException is turned into null.
            return requestCreator.get();
        } catch (IOException e) {
            return null;
        }
    }

    /*
     * 改变图片大小
     * @return 当前加载器
     */
    public ImageLoader resize(int width, int height) {
        // centerCrop makes the image fill exactly width by height, cropping whatever overflows.
        requestCreator.resize(width, height).centerCrop();
        return this;
    }

    /**
     * Example: memoryClass 64 gives 64 MB / 7 = 9,586,980 bytes, under the cap; 256 gives about
     * 36.6 MB, capped to 10 MB. Any failure keeps the 10 MB default.
     */
    private int calculateMemoryCacheSize(Context context) {
        int memoryCacheSize = 10 * 1024 * 1024;
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            boolean largeHeap = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_LARGE_HEAP) != 0;
            int memoryClass = largeHeap ? am.getLargeMemoryClass() : am.getMemoryClass();
            // Target ~1/7 of the available heap, at most 10 MB.
            memoryCacheSize = Math.min(10 * 1024 * 1024, (int) (1024 * 1024L * memoryClass / 7L));
        } catch (Exception ignored) {
        }
        return memoryCacheSize;
    }

}
