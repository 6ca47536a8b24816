/*
 * Persists one JceStruct to a named file inside a directory and reads it back. save serializes
 * with toByteArray into a .tmp sibling and renames it over the data file, or deletes the file for
 * null; load reads all bytes and feeds them into a caller-supplied instance with readFromBytes.
 */
package com.velrodor.base.store;

import com.velrodor.taf.wup.jce.JceStruct;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 使用JCE压缩数据到文件
 *
 */
public class JceFileStore<T extends JceStruct> {
    /**
     * Directory that holds both the data file and its .tmp sibling.
     */
    private final File file;
    private final String fileName;

    public JceFileStore(File file, String fileName) {
        this.file = file;
        this.fileName = fileName;
    }

    /**
     * 保存数据
     *
     * @param data 数据，如果为null，则删除文件
     */
    public void save(T data) {
        File dataFile = new File(file, fileName);
        if (data != null) {
            // Writing to a separate file first keeps partially written bytes out of the data file
            // if serialization or the write fails.
            File tmpFile = new File(file, fileName + ".tmp");
            FileOutputStream outputStream = null;
            try {
                outputStream = new FileOutputStream(tmpFile);
                outputStream.write(data.toByteArray());
                outputStream.flush();
                outputStream.close();
                // Cleared so the finally block does not close the stream a second time.
                outputStream = null;

                tmpFile.renameTo(dataFile);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                    }
                }
            }
        } else {
            dataFile.delete();
        }
    }

    /**
     * 加载数据
     *
     * @param data 需要加载到的数据对象（必须）
     * @return 加载成功返回data，文件不存在或加载失败返回null
     */
    public T load(T data) {
        File dataFile = new File(file, fileName);
        if (dataFile.exists()) {
            FileInputStream inputStream = null;
            try {
                inputStream = new FileInputStream(dataFile);
                // Reads in 1024-byte chunks until end of stream, collecting every byte before
                // parsing.
                byte[] buffer = new byte[1024];
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(buffer.length);
                int read;
                while ((read = inputStream.read(buffer)) != -1) {
                    byteArrayOutputStream.write(buffer, 0, read);
                }

                // Parse errors, or a null data argument, are caught below, and the method then
                // returns null.
                data.readFromBytes(byteArrayOutputStream.toByteArray());
                return data;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
        return null;
    }
}
