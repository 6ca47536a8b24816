/*
 * Gives the absolute path of one fixed JPEG file name inside the directory named by the
 * java.io.tmpdir property.
 */
package com.zalronor.securities.comm.webview.camera;

import java.io.File;

/**
 * 身份证拍照的文件路径
 */
public class FileUtil {

    /**
     * 拍照结果的缓存文件。java.io.tmpdir 在应用进程中是应用的缓存目录。
     */
    public static String getCatchPath() {
        return new File(System.getProperty("java.io.tmpdir"), "up_hk_id_card.jpg").getAbsolutePath();
    }
}
