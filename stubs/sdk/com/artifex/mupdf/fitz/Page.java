package com.artifex.mupdf.fitz;

import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;

import com.artifex.mupdf.fitz.android.AndroidDrawDevice;

/**
 * Stand-in for MuPDF's Page over android.graphics.pdf.PdfRenderer.Page (see Document).
 */
public class Page {
    private final Document document;
    private final int number;
    private final float width;
    private final float height;

    Page(Document document, int number, float width, float height) {
        this.document = document;
        this.number = number;
        this.width = width;
        this.height = height;
    }

    /** The page box in points, origin at the top left. */
    public Rect getBounds() {
        return new Rect(0, 0, width, height);
    }

    /**
     * Draws the page through ctm into the device's bitmap, whose top left is at the device origin.
     */
    public void run(AndroidDrawDevice device, Matrix ctm, Object cookie) {
        android.graphics.Matrix transform = new android.graphics.Matrix();
        transform.setValues(new float[]{ctm.a, ctm.c, ctm.e - device.originX, ctm.b, ctm.d, ctm.f - device.originY, 0, 0, 1});
        device.bitmap.eraseColor(Color.WHITE);
        synchronized (document.renderer) {
            PdfRenderer.Page page = document.renderer.openPage(number);
            try {
                page.render(device.bitmap, null, transform, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            } finally {
                page.close();
            }
        }
    }
}
