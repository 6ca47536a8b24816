/*
 * Public fields with no behaviour. Each side maps a level key to the brokers at that level, and
 * record strings start empty rather than null.
 */
package com.velrodor.sdk.market.data;

import android.util.SparseArray;

/**
 * 港股经纪队列：按档位（0 起）保存买卖两边的经纪席位，没有数据的一边为 null。
 */
public final class BrokerQueueData {

    public static final class BrokerRecord {
        /** 经纪号 */
        public String number = "";
        /** 经纪简称 */
        public String name = "";
        public String chineseName = "";
        public String englishName = "";
    }

    public int market = 0;
    public String code = "";
    public SparseArray<BrokerRecord[]> buyList = null;
    public SparseArray<BrokerRecord[]> sellList = null;
}
