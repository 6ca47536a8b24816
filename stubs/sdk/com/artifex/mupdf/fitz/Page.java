package com.artifex.mupdf.fitz;

import android.graphics.Color;

import com.artifex.mupdf.fitz.android.AndroidDrawDevice;

/**
 * Stand-in for MuPDF's Page: the page's size only; it draws as a plain white page (see Document).
 */
public class Page {
    private final float width;
    private final float height;

    Page(float width, float height) {
        this.width = width;
        this.height = height;
    }

    /** The page box in points, origin at the top left. */
    public Rect getBounds() {
        return new Rect(0, 0, width, height);
    }

    /** Draws the page into the device's bitmap: a plain white page. */
    public void run(AndroidDrawDevice device, Matrix ctm, Object cookie) {
        device.bitmap.eraseColor(Color.WHITE);
    }

    /** Releases the page: it holds nothing beyond its size. */
    public void destroy() {
    }
}
