/*
 * Builds request header fields and translates integer codes between two numbering schemes.
 * buildHeaderForMarket and buildDefaultHeader assemble a HeaderInfo. Its ClientInfo carries a guid
 * and an xua that are fetched from TAFManager on first use and kept in static fields for all later
 * calls. Nearly all the other methods are stateless lookups that compare their input with a fixed
 * set of values. When nothing matches they fall back to a fixed default; mapSubType instead
 * returns the caller's own value and getServantName returns null.
 */
package com.velrodor.sdk.net.codec;

import android.content.Context;

import com.velrodor.taf.TAFManager;
import com.velrodor.taf.protocol.HQSys.ClientInfo;
import com.velrodor.taf.protocol.HQSys.HeaderInfo;

/**
 * 协议辅助类
 */
public final class ProtocolHeaders {
    /**
     * Null until the first non-null fetch; volatile so that a value written inside the lock is
     * seen by threads that read it without taking the lock.
     */
    private static volatile byte[] guid = null; // Guid信息
    /**
     * Filled lazily the same way as guid, under the same class lock.
     */
    private static String xua = null; // Xua信息

    /**
     * 获取Guid信息
     *
     * @param context 上下文
     * @return Guid信息
     */
    private static byte[] getGuid(Context context) {
        // The check runs once without the lock for the common cached case and again inside it, so
        // concurrent first callers fetch only once; if the fetch returns null, the next call tries
        // again.
        if (guid == null) {
            synchronized (ProtocolHeaders.class) {
                if (guid == null) {
                    guid = TAFManager.getGUID(context);
                }
            }
        }
        return guid;
    }

    /**
     * 获取Xua信息
     *
     * @param context 上下文
     * @return Xua信息
     */
    private static String getXua(Context context) {
        // Same double-checked pattern as getGuid; a null result from TAFManager is not kept, so it
        // is fetched again next time.
        if (xua == null) {
            synchronized (ProtocolHeaders.class) {
                if (xua == null) {
                    xua = TAFManager.getXUA(context);
                }
            }
        }
        return xua;
    }

    /**
     * 获取客户信息
     *
     * @param context 上下文
     * @return 客户信息
     */
    public static ClientInfo buildClientInfo(Context context) {
        // A new ClientInfo is built on each call, but vGuid gets the same cached array every time,
        // so changing its bytes would change every header that shares it.
        ClientInfo clientInfo = new ClientInfo();
        clientInfo.vGuid = getGuid(context);
        clientInfo.sXua = getXua(context);
        return clientInfo;
    }

    /**
     * 获取默认的头信息
     *
     * @param context 上下文
     * @return 默认头信息
     */
    public static HeaderInfo buildDefaultHeader(Context context) {
        // Market 0 is used for the default header.
        return buildHeaderForMarket(context, 0);
    }

    /**
     * 获取指定市场的请求头
     *
     * @param context 上下文
     * @param market  市场类型
     * @return 头信息
     */
    public static HeaderInfo buildHeaderForMarket(Context context, int market) {
        HeaderInfo headerInfo = new HeaderInfo();
        headerInfo.stClientInfo = buildClientInfo(context);
        // The cast keeps only the low 16 bits: market 65536 becomes 0 and 40000 becomes -25536.
        headerInfo.shtMarket = (short) market;
        // eCompress and bCancelWithReqId get the same fixed values whatever the market.
        headerInfo.eCompress = 2;
        headerInfo.bCancelWithReqId = true;
        return headerInfo;
    }

    /**
     * 地域ID转换
     *
     * @param region 原地域
     * @return 转化后地域
     */
    public static int mapMarketType(int region) {
        // Regions 2 to 8 map to 7, 8, 1, 2, 3, 4, 5 in turn, so region 4 gives 1 and region 8
        // gives 5; region 1, 9 and anything else give 0. mapLevelType returns the same results for
        // these inputs.
        if (region == 2) {
            return 7;
        }
        if (region == 3) {
            return 8;
        }
        if (region == 4) {
            return 1;
        }
        if (region == 5) {
            return 2;
        }
        if (region == 6) {
            return 3;
        }
        if (region == 7) {
            return 4;
        }
        if (region == 8) {
            return 5;
        }

        return 0;
    }

    /**
     * 获取请求服务名称
     *
     * @param type 请求类型
     * @return 服务名称
     */
    public static String getServantName(int type) {
        // Each listed request type maps to its own fixed servant string; types with no entry,
        // including 1 to 6 and 10 to 13, return null.
        if (type == 7) {
            return "5004310001";
        }
        if (type == 8) {
            return "2060008307";
        }
        if (type == 9) {
            return "2017110001";
        }
        if (type == 14) {
            return "5004610001";
        }
        if (type == 15) {
            return "5004610002";
        }
        if (type == 16) {
            return "5004610003";
        }
        if (type == 17) {
            return "5004620004";
        }
        if (type == 18) {
            return "5004620005";
        }
        if (type == 19) {
            return "5004620026";
        }
        if (type == 20) {
            return "5004620002";
        }
        if (type == 21) {
            return "5004620010";
        }
        if (type == 22) {
            return "2018012501";
        }
        if (type == 23) {
            return "2018012502";
        }
        if (type == 24) {
            return "2018012503";
        }
        if (type == 25) {
            return "2018012504";
        }
        if (type == 26) {
            return "5004210001";
        }
        if (type == 27) {
            return "5004210002";
        }
        if (type == 28) {
            return "5004210003";
        }
        if (type == 29) {
            return "5004230001";
        }
        if (type == 30) {
            return "5004240001";
        }
        if (type == 31) {
            return "5004230002";
        }
        if (type == 32) {
            return "5004240002";
        }
        if (type == 33) {
            return "2018052201";
        }
        if (type == 34) {
            return "2018053101";
        }
        if (type == 35) {
            return "2018053102";
        }
        if (type == 36) {
            return "2018053103";
        }
        if (type == 37) {
            return "2018053104";
        }
        if (type == 38) {
            return "2018053105";
        }
        if (type == 39) {
            return "2018053106";
        }
        if (type == 40) {
            return "2018053107";
        }
        return null;
    }

    /**
     * 请求类型映射
     *
     * @param value   原请求类型
     * @param subType 请求子分类，未匹配时原样返回
     * @return 转化后请求类型
     */
    public static int mapSubType(int value, int subType) {
        // Groups of request types share one subtype: value 26 gives 2, value 36 gives 13, value 23
        // gives 52 and value 30 gives 0. A value outside every group, such as 1 or 14, returns
        // subType unchanged.
        if (value == 5 || value == 6 || value == 26 || value == 27 || value == 28 || value == 31 ||
                value == 32 || value == 33) {
            subType = 2;
        } else if (value == 7 || value == 8 || value == 9 || value == 34 || value == 35 || value == 36 ||
                value == 37 || value == 38 || value == 39 || value == 40) {
            subType = 13;
        } else if (value == 10) {
            subType = 3;
        } else if (value == 11) {
            subType = 4;
        } else if (value == 12) {
            subType = 5;
        } else if (value == 13) {
            subType = 6;
        } else if (value == 22 || value == 23 || value == 24 || value == 25) {
            subType = 52;
        } else if (value == 29 || value == 30) {
            subType = 0;
        }
        return subType;
    }

    /**
     * 请求类型映射
     *
     * @param value 原请求类型
     * @param flag  请求标志
     * @return 转化后请求类型
     */
    public static int mapFuncType(int value, int flag) {
        // 6 is the result when neither value nor flag matches any branch.
        int funcType = 6;
        if (value == 1) {
            funcType = 32;
        } else if (value == 2) {
            funcType = 33;
        } else if (value == 3) {
            funcType = 31;
        } else if (value == 4) {
            funcType = 30;
        } else if (value == 5) {
            funcType = 37;
        } else if (value == 6) {
            funcType = 38;
        } else if (value == 10) {
            funcType = 23;
        } else if (value == 11) {
            funcType = 22;
        } else if (value == 12) {
            funcType = 20;
        } else if (value == 13) {
            funcType = 21;
        } else if (flag == 8) {
            funcType = 24;
        } else if (flag == 9) {
            funcType = 25;
        } else if (flag == 2) {
            funcType = 36;
        }
        return funcType;
    }

    /**
     * 请求标志转化
     *
     * @param value 原请求标志
     * @return 转化后请求标志
     */
    public static int mapFlagValue(int value) {
        // Inputs 2, 3 and 4 double from 64 up to 256; every other input, including 0, 1 and 5,
        // gives 32.
        if (value == 2) {
            return 64;
        } else if (value == 3) {
            return 128;
        } else if (value == 4) {
            return 256;
        }
        return 32;
    }

    /**
     * 请求开关状态转化
     *
     * @param value 原请求开关状态
     * @return 转化后请求开关状态
     */
    public static int mapSwitchType(int value) {
        // Only 2 and 3 are translated, to 1 and 2; every other input gives 0.
        if (value == 2) {
            return 1;
        } else if (value == 3) {
            return 2;
        }
        return 0;
    }

    /**
     * 请求行情等级转化
     *
     * @param value 原请求行情等级
     * @return 转化后请求行情等级
     */
    public static int mapLevelType(int value) {
        // Gives the same results as mapMarketType for 2 to 8, and adds 100 mapping to 6; other
        // inputs give 0.
        if (value == 2) {
            return 7;
        } else if (value == 3) {
            return 8;
        } else if (value == 4) {
            return 1;
        } else if (value == 5) {
            return 2;
        } else if (value == 6) {
            return 3;
        } else if (value == 7) {
            return 4;
        } else if (value == 8) {
            return 5;
        } else if (value == 100) {
            return 6;
        }
        return 0;
    }

    /**
     * 请求码值转化
     *
     * @param value 原请求码值
     * @return 转化后请求码值
     */
    public static int mapCodeValue(int value) {
        // Only 1 maps to itself. 2 to 6 and 8 map to larger codes and 7 maps to 2, while any other
        // input gives 0.
        if (value == 1) {
            return 1;
        } else if (value == 2) {
            return 127;
        } else if (value == 3) {
            return 133;
        } else if (value == 4) {
            return 138;
        } else if (value == 5) {
            return 139;
        } else if (value == 6) {
            return 152;
        } else if (value == 7) {
            return 2;
        } else if (value == 8) {
            return 155;
        }
        return 0;
    }

    /**
     * 请求优先级转化
     *
     * @param value 原请求优先级
     * @return 转化后请求优先级
     */
    public static int mapPriority(int value) {
        // Inputs 4 to 8 map to 2 to 6 (value minus 2), 2 and 3 map to 8 and 9, and 100 maps to 1.
        // Anything else gives 7, the one result that no listed input produces.
        if (value == 2) {
            return 8;
        } else if (value == 3) {
            return 9;
        } else if (value == 4) {
            return 2;
        } else if (value == 5) {
            return 3;
        } else if (value == 6) {
            return 4;
        } else if (value == 7) {
            return 5;
        } else if (value == 8) {
            return 6;
        } else if (value == 100) {
            return 1;
        }
        return 7;
    }

    /**
     * 状态值转化
     *
     * @param market 市场类型
     * @param value  状态值
     * @return 转换后值
     */
    public static int mapStatusCode(int market, byte value) {
        // value is tested before market: value 0 gives 0x0F and value 2 gives 0x00 for any market.
        // Other values give 0x05 for markets 1 to 4 and 0x01 otherwise, so market 3 with value 1
        // gives 0x05 and market 7 with value 1 gives 0x01.
        if (value == 0) {
            return 0x0F;
        } else if (value == 2) {
            return 0x00;
        } else if (market == 0x01 || market == 0x02 || market == 0x03 || market == 0x04) {
            return 0x05;
        }
        return 0x01;
    }

    /**
     * 字节标志转化
     *
     * @param value 原始值
     * @return 转换后值
     */
    public static int mapByteFlag(byte value) {
        // 1 and 2 pass through unchanged; every other byte, negatives included, gives 0.
        if (value == 1) {
            return 1;
        } else if (value == 2) {
            return 2;
        }
        return 0;
    }

    /**
     * 通道类型转换
     *
     * @param channel 通道类型
     * @return 转换后通道类型
     */
    public static int mapChannelType(int channel) {
        // Channels 0x64 to 0x6B map in pairs to 6/7, 18/19, 30/31 and 42/43. 0x06 maps to 3 and
        // any other channel to 4.
        if (channel == 0x06) {
            return 3;
        } else if (channel == 0x64) {
            return 6;
        } else if (channel == 0x65) {
            return 7;
        } else if (channel == 0x66) {
            return 18;
        } else if (channel == 0x67) {
            return 19;
        } else if (channel == 0x68) {
            return 30;
        } else if (channel == 0x69) {
            return 31;
        } else if (channel == 0x6A) {
            return 42;
        } else if (channel == 0x6B) {
            return 43;
        }
        return 4;
    }

    /**
     * 默认转化，始终返回1
     *
     * @param value 原始值
     * @return 转化后的值
     */
    public static int defaultValue(int value) {
        // The argument is not read.
        return 0x01;
    }

    /**
     * 地域类型转化
     *
     * @param value 原始值
     * @return 转化后的值
     */
    public static int mapRegionType(int value) {
        // Inputs 0x02 to 0x06 and 0x08 to 0x0C have entries; 0x01, 0x07 and all other values fall
        // through to 14.
        if (value == 0x02) {
            return 15;
        } else if (value == 0x03) {
            return 23;
        } else if (value == 0x04) {
            return 20;
        } else if (value == 0x05) {
            return 11;
        } else if (value == 0x06) {
            return 7;
        } else if (value == 0x08) {
            return 26;
        } else if (value == 0x09) {
            return 1;
        } else if (value == 0x0A) {
            return 13;
        } else if (value == 0x0B) {
            return 10;
        } else if (value == 0x0C) {
            return 12;
        }
        return 14;
    }

    /**
     * 开关转化
     *
     * @param value 原始值
     * @return 转化后的值
     */
    public static int mapEnabledFlag(int value) {
        // Same results as mapByteFlag but for int input: 1 and 2 come back unchanged and
        // everything else gives 0.
        if (value == 0x01) {
            return 1;
        } else if (value == 0x02) {
            return 2;
        }
        return 0;
    }

    /**
     * 市场类型转化
     *
     * @param value 原始值
     * @return 转化后的值
     */
    public static int mapCategoryType(int value) {
        // Several inputs collapse onto one category; 0x06, 0x11, 0x0D and 0x50 all give 1. The
        // tests are on int values, so 0xCC matches only 204, and the same bits passed as a
        // sign-extended byte (-52) match nothing and give 0.
        if (value == 0x06 || value == 0x11 || value == 0x0D || value == 0x50) {
            return 1;
        } else if (value == 0x07) {
            return 2;
        } else if (value == 0x02) {
            return 3;
        } else if (value == 0x03) {
            return 4;
        } else if (value == 0x01 || value == 0x05 || value == 0x0F || value == 0x10 || value == 0xCC) {
            return 5;
        } else if (value == 0x16) {
            return 6;
        } else if (value == 0x17) {
            return 7;
        } else if (value == 0x18) {
            return 8;
        } else if (value == 0x04 || value == 0x08) {
            return 17;
        } else if (value == 0x1F || value == 0xA5 || value == 0xA6 || value == 0xA7 || value == 0xA8 ||
                value == 0xA9 || value == 0xAA || value == 0xCA || value == 0x21) {
            return 13;
        } else if (value == 0x09 || value == 0x0A || value == 0x0E || value == 0xCD) {
            return 9;
        } else if (value == 0x14) {
            return 10;
        } else if (value == 0x65 || value == 0xCE || value == 0x4D || value == 0x47 || value == 0x42 || value == 0x57 ||
                value == 0x43 || value == 0x46) {
            return 11;
        } else if (value == 0xCF) {
            return 12;
        } else if (value == 0xCB) {
            return 14;
        } else if (value == 0xC9) {
            return 15;
        } else if (value == 0x51 || value == 0xD0) {
            return 16;
        } else if (value == 0xD1) {
            return 18;
        }
        return 0;
    }

    /**
     * 委托状态映射
     *
     * @param value 原始委托状态
     * @return 转化后的委托状态
     */
    static byte toOrderStatus(int value) {
        // Inputs 1, 2, 4, 8 and 16 each give a distinct status from 1 to 5, with 16 giving 2.
        // Combined values such as 3 or 6 match nothing and give 0.
        if (value == 1) {
            return 0x01;
        } else if (value == 16) {
            return 0x02;
        } else if (value == 2) {
            return 0x03;
        } else if (value == 4) {
            return 0x04;
        } else if (value == 8) {
            return 0x05;
        }
        return 0x00;
    }

    /**
     * 请求地域号映射
     *
     * @param value 原始请求地域号
     * @return 转化后的请求地域号
     */
    public static byte toByteRegion(int value) {
        // Region codes 1, 4, 5 and 3 give 0x64, 0x65, 0x66 and 0x67 respectively; region 2 and
        // every other value give 0x00.
        if (value == 1) {
            return 0x64;
        } else if (value == 4) {
            return 0x65;
        } else if (value == 5) {
            return 0x66;
        } else if (value == 3) {
            return 0x67;
        }
        return 0x00;
    }

    /**
     * 交易状态映射
     *
     * @param value 原始交易状态
     * @return 转化后的交易状态
     */
    static byte toTradeStatus(int value) {
        // Input 0 maps to 0x06, so 0x00 comes only from unlisted inputs such as 2, 9 to 19,
        // negatives or anything above 28. Inputs 20 to 28 map onto the consecutive codes 0x0B to
        // 0x13.
        if (value == 0) {
            return 0x06;
        } else if (value == 1) {
            return 0x01;
        } else if (value == 3) {
            return 0x04;
        } else if (value == 4) {
            return 0x14;
        } else if (value == 5) {
            return 0x09;
        } else if (value == 6) {
            return 0x15;
        } else if (value == 7) {
            return 0x16;
        } else if (value == 8) {
            return 0x03;
        } else if (value == 20) {
            return 0x0B;
        } else if (value == 21) {
            return 0x0C;
        } else if (value == 22) {
            return 0x0D;
        } else if (value == 23) {
            return 0x0E;
        } else if (value == 24) {
            return 0x0F;
        } else if (value == 25) {
            return 0x10;
        } else if (value == 26) {
            return 0x11;
        } else if (value == 27) {
            return 0x12;
        } else if (value == 28) {
            return 0x13;
        }
        return 0x00;
    }

    /**
     * 沪深交易状态转化
     *
     * @param value 原始交易状态
     * @return 转化后交易状态
     */
    static byte toHSTradeStatus(int value) {
        // Reorders 1 to 10 onto 1 to 10 with each result used once; for example, 9 gives 0x03 and
        // 2 gives 0x04. Inputs outside 1 to 10 give 0x00.
        if (value == 1) {
            return 0x01;
        } else if (value == 3) {
            return 0x02;
        } else if (value == 9) {
            return 0x03;
        } else if (value == 2) {
            return 0x04;
        } else if (value == 4) {
            return 0x05;
        } else if (value == 5) {
            return 0x06;
        } else if (value == 6) {
            return 0x07;
        } else if (value == 8) {
            return 0x08;
        } else if (value == 7) {
            return 0x09;
        } else if (value == 10) {
            return 0x0A;
        }
        return 0x00;
    }

    /**
     * 请求数据子类型转化
     *
     * @param value 原始数据子类型
     * @return 转化后数据子类型
     */
    static byte toByteSubType(int value) {
        // 3 and 20 both give 0x02, so that result cannot be traced back to one input. 7 and 8 swap
        // to 0x09 and 0x08, and all other inputs give 0x00.
        if (value == 1) {
            return 0x01;
        } else if (value == 2) {
            return 0x04;
        } else if (value == 3 || value == 20) {
            return 0x02;
        } else if (value == 4) {
            return 0x05;
        } else if (value == 5) {
            return 0x06;
        } else if (value == 6) {
            return 0x07;
        } else if (value == 7) {
            return 0x09;
        } else if (value == 8) {
            return 0x08;
        }
        return 0x00;
    }

    /**
     * 币种转化
     *
     * @param value 原始币种
     * @return 转化后的币种
     */
    static int mapCoinType(int value) {
        // 1 to 8 come back unchanged; every other value, including 0 and negatives, gives 0x00.
        if (value == 1) {
            return 0x01;
        } else if (value == 2) {
            return 0x02;
        } else if (value == 3) {
            return 0x03;
        } else if (value == 4) {
            return 0x04;
        } else if (value == 5) {
            return 0x05;
        } else if (value == 6) {
            return 0x06;
        } else if (value == 7) {
            return 0x07;
        } else if (value == 8) {
            return 0x08;
        }
        return 0x00;
    }
}
