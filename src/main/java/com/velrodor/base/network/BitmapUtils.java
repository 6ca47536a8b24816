/*
 * Decodes an image file into a Bitmap that is scaled down while loading. Bounds are read first,
 * then a sample size is chosen so the image fits the requested size, or the screen when none is
 * given, and the file is decoded with it. The Context overloads only supply the display size.
 */
package com.velrodor.base.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * bitmap的工具类
 */
public final class BitmapUtils {
    /**
     * 加载图片文件为Bitmap
     * @param context Context
     * @param file 图片文件
     * @return Bitmap
     */
    public static Bitmap decodeFile(Context context, File file) {
        return decodeFile(context, file, 0, 0);
    }

    /**
     * 加载图片文件为Bitmap
     * @param context Context
     * @param file 图片文件
     * @param reqWidth 如果不为0，表示最大的宽度
     * @param reqHeight 如果不为0，表示最大的高度
     * @return Bitmap
     */
    public static Bitmap decodeFile(Context context, File file, int reqWidth, int reqHeight) {
        return decodeSampled(file, reqWidth, reqHeight,
                context.getResources().getDisplayMetrics().widthPixels, context.getResources().getDisplayMetrics().heightPixels);
    }

    /**
     * 加载图片文件为Bitmap
     * @param imageFile 图片文件
     * @param reqWidth 如果不为0，表示最大的宽度
     * @param reqHeight 如果不为0，表示最大的高度
     * @return Bitmap
     */
    public static Bitmap decodeSampled(File imageFile, int reqWidth, int reqHeight, int screenWidth, int screenHeight) {
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This first pass fills only outWidth and outHeight and allocates no pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);

            // A zero or negative requested size falls back to the screen dimension for that axis.
            options.inSampleSize = calculateInSampleSize(options.outWidth, options.outHeight, reqWidth, reqHeight, screenWidth, screenHeight);
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
        } catch (Exception e) {
        }
        // Null when decoding fails or throws, since exceptions are swallowed.
        return bitmap;
    }

    /**
     * Takes the smaller of the two shrink ratios, inverts it and rounds up. Example: a 4000x3000
     * image with no requested size on a 1080x1920 screen gives widthRatio 0.27 and heightRatio
     * 0.64, so 1/0.27 ≈ 3.70 becomes 4. An image already within bounds keeps both ratios at 1,
     * giving 1.
     */
    private static int calculateInSampleSize(int width, int height, int reqWidth, int reqHeight, int screenWidth, int screenHeight) {
        float widthRatio = 1, heightRatio = 1;
        if (reqWidth <= 0) {
            if (width > screenWidth) {
                widthRatio = (float)screenWidth / width;
            }
        } else if (width > reqWidth) {
            widthRatio = (float)reqWidth / width;
        }

        if (reqHeight <= 0) {
            if (height > screenHeight) {
                heightRatio = (float)screenHeight / height;
            }
        } else if (height > reqHeight) {
            heightRatio = (float)reqHeight / height;
        }

        float ratio = widthRatio < heightRatio ? widthRatio : heightRatio;
        return (int) Math.ceil(1 / ratio);
    }
}
