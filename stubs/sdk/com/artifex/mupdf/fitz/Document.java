package com.artifex.mupdf.fitz;

import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import java.io.File;

/**
 * Stand-in for MuPDF's Document (com.artifex.mupdf.fitz, not served by any registry), written over
 * the platform's android.graphics.pdf.PdfRenderer. Only the members the app calls.
 */
public class Document {
    final PdfRenderer renderer;

    private Document(PdfRenderer renderer) {
        this.renderer = renderer;
    }

    /**
     * Opens a PDF file. A file that is missing or not a PDF throws a RuntimeException.
     */
    public static Document openDocument(String filename) {
        try {
            ParcelFileDescriptor fd = ParcelFileDescriptor.open(new File(filename), ParcelFileDescriptor.MODE_READ_ONLY);
            return new Document(new PdfRenderer(fd));
        } catch (Throwable e) {
            throw new RuntimeException("cannot open document: " + filename, e);
        }
    }

    public int countPages() {
        return renderer.getPageCount();
    }

    public Page loadPage(int number) {
        synchronized (renderer) {
            PdfRenderer.Page page = renderer.openPage(number);
            try {
                return new Page(this, number, page.getWidth(), page.getHeight());
            } finally {
                page.close();
            }
        }
    }
}
