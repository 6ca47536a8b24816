/*
 * Persists a single JceStruct as the raw bytes of one file named by the caller. save writes
 * through a temporary file that is then renamed, or deletes the file when given null. load reads
 * the whole file into the instance the caller passes. Errors in both directions are printed and
 * swallowed rather than thrown.
 */
package com.velrodor.taf.push.internal;

import android.content.Context;

import com.velrodor.taf.wup.jce.JceStruct;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Keeps one JceStruct per file name in filesDir/com.velrodor.taf.push.
 */
class JceStructFileStore<T extends JceStruct> {

    final String fileName;
    final Context context;

    public JceStructFileStore(Context context, String fileName) {
        this.context = context;
        this.fileName = fileName;
    }

    public void save(T data) {
        File dstFile = getFile();
        // Saving null removes the stored state, so a later load returns null.
        if (data == null) {
            dstFile.delete();
            return;
        }
        // write to a temporary file first, then rename it over the target
        File tmpFile = getTempFile();
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(tmpFile);
            fos.write(data.toByteArray());
            fos.flush();
            fos.close();
            fos = null;
            // Renaming the finished file means a crash mid-write leaves the previous contents in
            // place instead of a truncated file.
            tmpFile.renameTo(dstFile);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * The caller supplies the instance to fill; the result is that same instance, or null when the
     * file is missing or reading or parsing failed.
     */
    public T load(T data) {
        File dstFile = getFile();
        if (dstFile.exists()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(dstFile);
                byte[] buffer = new byte[1024];
                // The file is buffered whole because readFromBytes takes the complete encoded
                // struct at once.
                ByteArrayOutputStream baos = new ByteArrayOutputStream(buffer.length);
                int len;
                while ((len = fis.read(buffer)) != -1) {
                    baos.write(buffer, 0, len);
                }
                data.readFromBytes(baos.toByteArray());
            } catch (Exception e) {
                e.printStackTrace();
                data = null;
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                    }
                }
            }
            return data;
        }
        return null;
    }

    private File getTempFile() {
        // Both path helpers create the directory on demand, so either save or load can run first.
        File dir = new File(context.getFilesDir(), "com.velrodor.taf.push");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, fileName + ".tmp");
    }

    private File getFile() {
        File dir = new File(context.getFilesDir(), "com.velrodor.taf.push");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, fileName);
    }
}
