/*
 * Holds the SDK's static configuration: a fixed table of trading sessions per market, the default
 * L1 and L2 quote server addresses, and a business name. Every value is built lazily on first
 * request, under a lock on the class. The server addresses and the business name come from
 * loadConfig, which reads an XML asset. Built-in values are used when the asset is unreadable or
 * leaves a value unset. getServer and getBusinessName can each call loadConfig, so the asset may
 * be parsed up to two times in one process.
 */
package com.velrodor.sdk.market.core;

import android.content.Context;
import android.util.SparseArray;
import android.util.Xml;

import com.velrodor.base.log.Logger;
import com.velrodor.sdk.network.model.ServerAddress;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

public final class MarketConfig {//sdk地址,端口号 相关

    /**
     * Null until the first getTradingSessions call. It is assigned only once, with a map that is
     * already fully filled.
     */
    private static volatile SparseArray<short[][]> tradingSessions = null;

    private static ServerAddress l1Server = null;
    private static ServerAddress l2Server = null;
    /**
     * Written only after both server fields are assigned. Because the field is volatile, a thread
     * that sees true also sees both addresses without taking the lock.
     */
    private static volatile boolean serversLoaded = false;

    /**
     * Null until loadConfig finds the attribute or getBusinessName applies its default.
     */
    private static String businessName = null;

    /**
     * Uses double-checked locking, so initTradingSessions runs once even when several threads race
     * on the first call. Returns each market's list of {start, end} pairs. Keys missing from the
     * table, such as 49 and 50, give null from SparseArray.get, so callers must handle that.
     */
    static short[][] getTradingSessions(int market) {//获交易时间段
        if (tradingSessions == null) {
            synchronized (MarketConfig.class) {
                if (tradingSessions == null) {
                    initTradingSessions();
                }
            }
        }
        return tradingSessions.get(market);
    }

    private static void initTradingSessions() {//市场时间段数据源
        // The map is filled in a local variable and published only at the end. This way a reader
        // that passes the unlocked null check never sees a half-filled table.
        SparseArray<short[][]> tradingSessions = new SparseArray<>();
        tradingSessions.put(0, new short[][]{{570, 690}, {780, 900}});
        tradingSessions.put(1, new short[][]{{570, 690}, {780, 900}});
        tradingSessions.put(2, new short[][]{{570, 720}, {780, 960}});
        tradingSessions.put(3, new short[][]{{555, 690}, {780, 915}});
        tradingSessions.put(4, new short[][]{{1260, 1590}, {540, 615}, {630, 690}, {810, 900}});
        tradingSessions.put(5, new short[][]{{1260, 1410}, {540, 615}, {630, 690}, {810, 900}});
        tradingSessions.put(6, new short[][]{{1260, 1410}, {540, 615}, {630, 690}, {810, 900}});
        tradingSessions.put(7, new short[][]{{1140, 1620}, {540, 690}, {810, 960}});
        tradingSessions.put(8, new short[][]{{1200, 1590}, {540, 690}, {810, 930}});
        tradingSessions.put(9, new short[][]{{360, 1739}});
        tradingSessions.put(10, new short[][]{{360, 1680}});
        tradingSessions.put(11, new short[][]{{360, 1710}});
        tradingSessions.put(12, new short[][]{{360, 1679}});
        tradingSessions.put(13, new short[][]{{1290, 1680}});
        tradingSessions.put(14, new short[][]{{1290, 1680}});
        tradingSessions.put(15, new short[][]{{1290, 1680}});
        tradingSessions.put(16, new short[][]{{570, 720}, {780, 960}});
        tradingSessions.put(17, new short[][]{{1290, 1680}});
        tradingSessions.put(18, new short[][]{{480, 630}, {690, 840}});
        tradingSessions.put(19, new short[][]{{480, 840}});
        tradingSessions.put(20, new short[][]{{540, 825}});
        tradingSessions.put(21, new short[][]{{540, 750}, {840, 1020}});
        tradingSessions.put(22, new short[][]{{540, 750}, {870, 1020}});
        tradingSessions.put(23, new short[][]{{660, 810}, {930, 1050}});
        tradingSessions.put(24, new short[][]{{600, 780}, {870, 1020}});
        tradingSessions.put(25, new short[][]{{480, 840}});
        tradingSessions.put(26, new short[][]{{420, 780}});
        tradingSessions.put(27, new short[][]{{690, 1110}});
        tradingSessions.put(28, new short[][]{{1290, 1680}});
        tradingSessions.put(29, new short[][]{{360, 1725}});
        tradingSessions.put(30, new short[][]{{900, 1410}});
        tradingSessions.put(31, new short[][]{{900, 1410}});
        tradingSessions.put(32, new short[][]{{900, 1410}});
        tradingSessions.put(33, new short[][]{{900, 1380}});
        tradingSessions.put(34, new short[][]{{900, 1410}});
        tradingSessions.put(35, new short[][]{{900, 1410}});
        tradingSessions.put(36, new short[][]{{1260, 1710}});
        tradingSessions.put(37, new short[][]{{840, 1365}});
        tradingSessions.put(38, new short[][]{{900, 1410}});
        tradingSessions.put(39, new short[][]{{300, 1739}});
        tradingSessions.put(40, new short[][]{{900, 1410}});
        tradingSessions.put(41, new short[][]{{360, 1755}});
        tradingSessions.put(42, new short[][]{{480, 1560}});
        tradingSessions.put(43, new short[][]{{360, 1755}});
        tradingSessions.put(44, new short[][]{{480, 1245}, {1290, 1575}});
        tradingSessions.put(45, new short[][]{{540, 1740}});
        tradingSessions.put(46, new short[][]{{570, 900}});
        tradingSessions.put(47, new short[][]{{570, 690}, {780, 900}});
        tradingSessions.put(48, new short[][]{{540, 630}});

        //以下市场全天
        tradingSessions.put(51, new short[][]{{0, 60 * 24 - 1}});
        // Markets 51 to 53 each get one pair of 0 to 60 * 24 - 1 = 1439, which the comment above
        // marks as the full day.
        tradingSessions.put(52, new short[][]{{0, 60 * 24 - 1}});
        tradingSessions.put(53, new short[][]{{0, 60 * 24 - 1}});
        // This single volatile write publishes the finished table.
        MarketConfig.tradingSessions = tradingSessions;
    }

    /**
     * Returns the L2 address when isL2 is true, otherwise the L1 address. Once serversLoaded is
     * set, later calls skip both the lock and the asset read.
     */
    static ServerAddress getServer(Context context, boolean isL2) {//默认地址 一个是L1 一个是L2
        if (!serversLoaded) {
            synchronized (MarketConfig.class) {
                // Inside the lock the test is on l1Server, not on the flag. A thread that waited
                // for the lock therefore does not parse the asset again after another thread
                // filled it.
                if (l1Server == null) {
                    loadConfig(context);
                }
                // If the asset gave no L1 address, both defaults are assigned. Any L2 address the
                // asset did supply is overwritten.
                if (l1Server == null) {
                    l1Server = new ServerAddress("203.0.113.10", 80, "HQSys.HqProxyMobileL1Server.HqProxyObj", false);
                    l2Server = new ServerAddress("203.0.113.11", 443, "HQSys.HqProxyL2Server.HqProxyObj", true);
                }
                serversLoaded = true;
            }
        }
        return isL2 ? l2Server : l1Server;
    }

    public static String getBusinessName(Context context) {
        if (businessName == null) {
            synchronized (MarketConfig.class) {
                if (businessName == null) {
                    loadConfig(context);
                }
                // Falls back to "mobile" when the asset is missing or its market-config tag has no
                // business attribute.
                if (businessName == null) {
                    businessName = "mobile";
                }
            }
        }
        return businessName;
    }

    /**
     * Fills businessName, l1Server and l2Server as side effects, as it meets the matching tags in
     * the asset. Any exception stops parsing silently, and the fields set up to that point keep
     * their values. Fields the asset never reaches stay as they were, which is often null.
     */
    private static void loadConfig(Context context) {
        InputStream is = null;
        try {
            is = context.getAssets().open("up_market_sdk_config.xml");
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(is, "UTF-8");
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG) {
                    String tag = parser.getName();
                    if ("market-config".equals(tag)) {
                        businessName = parser.getAttributeValue(null, "business");
                        Logger.info(context, "UPMarketSDKConfig", "sBusinessName=" + businessName);
                    } else if ("default-address".equals(tag)) {
                        String host = parser.getAttributeValue(null, "ip");//行情服务器地址
                        // A missing or non-numeric port makes parseInt throw. The catch below then
                        // ends the whole parse, so later tags are never read.
                        int port = Integer.parseInt(parser.getAttributeValue(null, "port"));
                        String tokenName = parser.getAttributeValue(null, "servantName");//服务名
                        String secured = parser.getAttributeValue(null, "isL2");// 0 为L1,其余为L2
                        // Only the exact string "0" selects L1. Any other value, including a
                        // missing attribute (null), creates an L2 address.
                        if ("0".equals(secured)) {//L1
                            l1Server = new ServerAddress(host, port, tokenName, false);
                            Logger.info(context, "UPMarketSDKConfig", "sDefaultL1Address=" + l1Server.host + ":" + l1Server.port + "@" + l1Server.token);
                        } else {//L2
                            l2Server = new ServerAddress(host, port, tokenName, true);
                            Logger.info(context, "UPMarketSDKConfig", "sDefaultL2Address=" + l2Server.host + ":" + l2Server.port + "@" + l2Server.token);
                        }
                    }
                }
                // Moves to the next parse event. The loop ends at END_DOCUMENT.
                eventType = parser.next();
            }
        } catch (Exception e) {
            // Do nothing.
        } finally {
            // The stream is closed on both success and failure. A close error is ignored, so it
            // cannot hide the result of the parse.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    // Do nothing.
                }
            }
        }
    }
}
