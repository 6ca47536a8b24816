package com.tormetra.protocol.HK;

import java.io.Serializable;

/**
 * 查询新股
 */
public final class EQueryNewStocksType implements Serializable {

    /**
     * 今日新股
     */
    public static final int _EQNST_TODAY = 1;

    /**
     * 未招股
     */
    public static final int _EQNST_UNIPO = 2;

    /**
     * 已招股
     */
    public static final int _EQNST_IPO = 3;
}
