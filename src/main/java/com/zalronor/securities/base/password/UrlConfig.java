/*
 * Chooses each endpoint between a test value and a production value using DebugConfig flags. The
 * three static fields are fixed when this class loads. The getters check a flag on each call, but
 * those flags are themselves fixed when DebugConfig loads.
 */
package com.zalronor.securities.base.password;

/**
 * url配置
 */
public class UrlConfig {
    public static String adUrl = DebugConfig.testAd?"http://ads-staging.example/getInfo":"https://ads.example/getInfo";
    public static String reportUrl = DebugConfig.testAd?"http://ads-staging.example/report":"https://ads.example/report";
    public static String jrUrl = DebugConfig.testAd?"http://ads-staging.example/jr":"https://ads.example/jr";
    public static String getOpenAccountUrl() {
        return DebugConfig.testOpenAccount?"http://account-staging.example/ch/open_h5/transfer.html":"https://www.broker.example/ch/open_h5/area_select.html";
    }

    /**
     * true gives a fixed guide page with a channel parameter, and false falls back to the
     * open-account address.
     */
    public static String getGuideUrl(boolean isForRJ) {
        return isForRJ?"https://www.broker.example/ch/open_h5/guide.html?channel=1006":getOpenAccountUrl();
    }

    public static String getCsUrl() {
        return DebugConfig.testOnlineCs?"http://203.0.113.10:10018/app/chat/jctjCSI001":"https://support.broker.example/app/chat/cs";
    }
}
