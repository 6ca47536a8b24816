/*
 * Turns an address into a file name by hashing it with HashUtils.md5 over UTF-8, so equal
 * addresses map to the same name.
 */
package com.velrodor.base.utils;

import com.velrodor.base.network.HashUtils;

/**
 * 由地址得到本地文件名
 */
public final class FileNameUtils {

    private FileNameUtils() {
    }

    /**
     * 地址的 MD5（32 位小写十六进制）作文件名；地址为空时返回 null
     */
    public static String toFileName(String url) {
        return HashUtils.md5(url, "UTF-8");
    }
}
