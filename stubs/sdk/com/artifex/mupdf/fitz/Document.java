package com.artifex.mupdf.fitz;

import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for MuPDF's Document (com.artifex.mupdf.fitz, not served by any registry). No renderer:
 * it reads the file's page objects (/Type /Page) and their /MediaBox (else the /Pages node's, else
 * A4, 595x842 points), in file order; objects packed in compressed object streams are not read.
 * A page draws as a plain white page of its size. Only the members the app calls.
 */
public class Document {
    private static final Pattern OBJECT = Pattern.compile("\\d+\\s+\\d+\\s+obj\\b(.*?)\\bendobj", Pattern.DOTALL);
    private static final Pattern TYPE = Pattern.compile("/Type\\s*/Page(s?)(?![A-Za-z0-9])");
    private static final String NUMBER = "\\s*([-+]?[0-9.]+)";
    private static final Pattern MEDIA_BOX = Pattern.compile("/MediaBox\\s*\\[" + NUMBER + NUMBER + NUMBER + NUMBER + "\\s*\\]");

    private final List<float[]> pageSizes = new ArrayList<>();

    private Document() {
    }

    /**
     * Opens a PDF file. A file that is missing or not a PDF throws a RuntimeException.
     */
    public static Document openDocument(String filename) {
        String text;
        try (RandomAccessFile in = new RandomAccessFile(filename, "r")) {
            byte[] bytes = new byte[(int) in.length()];
            in.readFully(bytes);
            text = new String(bytes, StandardCharsets.ISO_8859_1);
        } catch (Exception e) {
            throw new RuntimeException("cannot open document: " + filename, e);
        }
        if (!text.startsWith("%PDF-")) {
            throw new RuntimeException("not a PDF: " + filename);
        }
        Document document = new Document();
        List<float[]> boxes = new ArrayList<>(); // null: the page names none
        float[] inherited = null;
        Matcher object = OBJECT.matcher(text);
        while (object.find()) {
            Matcher type = TYPE.matcher(object.group(1));
            if (type.find()) {
                Matcher box = MEDIA_BOX.matcher(object.group(1));
                float[] size = box.find() ? new float[]{Float.parseFloat(box.group(3)) - Float.parseFloat(box.group(1)),
                        Float.parseFloat(box.group(4)) - Float.parseFloat(box.group(2))} : null;
                if (type.group(1).isEmpty()) {
                    boxes.add(size);
                } else if (inherited == null) {
                    inherited = size;
                }
            }
        }
        for (float[] size : boxes) {
            document.pageSizes.add(size != null ? size : inherited != null ? inherited : new float[]{595, 842});
        }
        return document;
    }

    public int countPages() {
        return pageSizes.size();
    }

    public Page loadPage(int number) {
        float[] size = pageSizes.get(number);
        return new Page(size[0], size[1]);
    }

    /** Releases the document: it holds only its page sizes, which it drops. */
    public void destroy() {
        pageSizes.clear();
    }
}
