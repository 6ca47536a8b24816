/*
 * Reads and writes whole files, either in the app's private internal storage through a Context or
 * at a given File path. Contents are handled as raw bytes or as UTF-8 text. Errors are printed and
 * turned into false, an empty string or null rather than thrown. Each stream is closed through
 * closeQuietly in a finally block.
 */
package com.zalronor.securities.base.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件工具类
 * 
 */
public class FileUtil {

	/**
	 * 写文件
	 * @param context  上下文
	 * @param buffer   写入的内容
	 * @param fileName 文件名
	 * @return 是否写入成功
	 */
	public static boolean writeFile(Context context, byte[] buffer, String fileName) {
		FileOutputStream outputStream = null;
		try {
			// MODE_PRIVATE replaces any existing file of that name rather than appending.
			outputStream = context.openFileOutput(fileName, Context.MODE_PRIVATE);
			outputStream.write(buffer);
			outputStream.close();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs even when write throws, so the stream is closed on the failure path too.
			closeQuietly(outputStream);
		}
		return false;

	}

	/**
	 * 读文件
	 *
	 * @param context   上下文
	 * @param fileName  文件名
	 * @return 文件内容
	 */
	public static String readFile(Context context, String fileName) {
		// Stays empty if the file is missing or cannot be read, the same result as for an empty
		// file.
		String content = "";
		FileInputStream inputStream = null;
		try {
			inputStream = context.openFileInput(fileName);
			ByteArrayOutputStream outStream = new ByteArrayOutputStream();
			int i = -1;
			while ((i = inputStream.read()) != -1) {
				outStream.write(i);
			}
			// Decoding happens only after the whole file is buffered, so multi-byte UTF-8
			// characters are never split.
			content = outStream.toString("UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			closeQuietly(inputStream);
		}
		return content;
	}

	/**
	 * 读文件：返回byte[]
	 *
	 * @param svgFile      文件
	 */
	public static byte[] readFileBytes(File svgFile) {
		FileInputStream fileInputStream = null;
		try {
			fileInputStream = new FileInputStream(svgFile);
			ByteArrayOutputStream outStream = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len = 0;
			// Copies in 1024-byte chunks; only the first len bytes of each read are valid.
			while ((len = fileInputStream.read(buffer)) != -1) {
				outStream.write(buffer, 0, len);
			}
			fileInputStream.close();
			outStream.close();
			return outStream.toByteArray();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			closeQuietly(fileInputStream);
		}
		return null;
	}

	/**
	 * Accepts null so callers can pass a stream that was never opened, and logs a close failure
	 * instead of throwing it.
	 */
	private static void closeQuietly(java.io.Closeable stream) {
		if (stream != null) {
			try {
				stream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

}
