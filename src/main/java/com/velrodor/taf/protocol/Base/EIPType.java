package com.velrodor.taf.protocol.Base;

import java.io.Serializable;

/**
 * IP类型
 *
 */
public final class EIPType implements Serializable {
    /**
     * wup转发地址
     */
    public static final int _WUPPROXY = 1;
    /**
     * 推送服务地址
     */
    public static final int _PUSHCONN = 2;
    /**
     * 行情服务地址
     */
    public static final int _HQCONN = 4;
}
