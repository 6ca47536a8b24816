/*
 * Holds a single bitmap in a static field shared across the whole process.
 */
package com.zalronor.securities.trade.image;

import android.graphics.Bitmap;

/**
 * 类描述：静态位图缓存
 */
public class BitmapCache {
	public static Bitmap bitmap = null;
}
