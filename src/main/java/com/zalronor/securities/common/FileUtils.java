package com.zalronor.securities.common;

import java.io.File;
import java.math.BigDecimal;

/**
 * Helpers for measuring, formatting and deleting files. getDirSize sums file lengths through all
 * subfolders. formatSize turns a byte count into a string with two decimals and a unit from B to
 * TB. deleteRecursively removes files at any depth but keeps every folder.
 */
public class FileUtils {

    public static long getDirSize(File dir) {
        long size = 0;
        // dir must be a readable directory. listFiles returns null otherwise, and iterating it
        // throws NullPointerException.
        for (File file : dir.listFiles()) {
            if (file.isDirectory()) {
                size += getDirSize(file);
            } else {
                size += file.length();
            }
        }
        return size;
    }


    public static String formatSize(long size) {
        String formatSize;
        // Each step divides by 1024, and the first level whose next unit would be under 1 is used.
        // For example, 500 gives "500B", and 1536 gives 1.5 KB, printed as "1.50KB". Going through
        // Double.toString makes HALF_UP round the printed decimal rather than the binary double.
        double kiloByte = size / 1024.0;
        if (kiloByte < 1) {
            formatSize = size + "B";
            return formatSize;
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            BigDecimal b = new BigDecimal(Double.toString(kiloByte));
            formatSize = b.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
            return formatSize;
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal b = new BigDecimal(Double.toString(megaByte));
            formatSize = b.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
            return formatSize;
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal b = new BigDecimal(Double.toString(gigaByte));
            formatSize = b.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
            return formatSize;
        }
        // Sizes of 1024 TB or more are still shown in TB, such as "2048.00TB".
        BigDecimal b = new BigDecimal(Double.toString(teraBytes));
        formatSize = b.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
        return formatSize;
    }

    /**
     * A null or missing file is a no-op. Only files are deleted; directories stay, as the cache
     * folders under them are still in use (ImageCache makes its folder only once).
     */
    public static void deleteRecursively(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        if (!file.isDirectory()) {
            file.delete();
        } else {
            // Subfolders are walked to any depth, so a/b/c.png is deleted while a and b remain.
            for (File subFile : file.listFiles()) {
                if (subFile.isFile()) {
                    subFile.delete();
                } else if (subFile.isDirectory()) {
                    deleteRecursively(subFile);
                }
            }
        }
    }
}
