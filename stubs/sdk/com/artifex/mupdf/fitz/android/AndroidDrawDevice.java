package com.artifex.mupdf.fitz.android;

import android.graphics.Bitmap;

import com.artifex.mupdf.fitz.Matrix;
import com.artifex.mupdf.fitz.Page;
import com.artifex.mupdf.fitz.Rect;

/**
 * Stand-in for MuPDF's AndroidDrawDevice: a bitmap that Page.run draws into (a plain white page).
 * See com.artifex.mupdf.fitz.Document.
 */
public class AndroidDrawDevice {
    public final Bitmap bitmap;

    public AndroidDrawDevice(Bitmap bitmap, int originX, int originY) {
        this.bitmap = bitmap;
    }

    /** The scale that makes the page as wide as width pixels. */
    public static Matrix fitPageWidth(Page page, int width) {
        Rect bounds = page.getBounds();
        float pageWidth = bounds.x1 - bounds.x0;
        return new Matrix(pageWidth <= 0 ? 1 : width / pageWidth);
    }

    public void close() {
    }

    public void destroy() {
    }
}
