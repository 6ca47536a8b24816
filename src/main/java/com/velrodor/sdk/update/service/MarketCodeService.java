/*
 * Keeps the local code list in step with the server by version. start() posts the stored version
 * to a handler on a thread the service creates itself. Each request sends the version, stores the
 * returned stock entries in CodeDatabase and, if the save worked, records the new version. While
 * the reply says more data remains, the next request follows at once with the new version. Once it
 * does not, state becomes 0x02 and a request with the stored version is queued an hour later, so
 * polling continues. A failed call is retried once after 10 s, and a reply without data ends the
 * loop with 0x03.
 */
package com.velrodor.sdk.update.service;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.velrodor.base.log.Logger;
import com.velrodor.sdk.net.codec.ProtocolHeaders;
import com.velrodor.sdk.net.codec.TextUtil;
import com.velrodor.sdk.network.model.CodeEntity;
import com.velrodor.sdk.market.store.CodeDatabase;
import com.velrodor.taf.network.NetworkResult;
import com.velrodor.taf.protocol.HQSys.FeatureStore;
import com.velrodor.taf.protocol.HQSys.JMarketUpdate;
import com.velrodor.taf.protocol.HQSys.JMarketsUpdateReq;
import com.velrodor.taf.protocol.HQSys.JMarketsUpdateRsp;
import com.velrodor.taf.protocol.HQSys.JStockUpdate;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 代码列表更新服务
 */
public final class MarketCodeService extends BaseWorker {
    private final FeatureStore featureStore;
    /**
     * Retries used for the current failure; reset by start() and by any successful call, and never
     * above one.
     */
    private int retryCount;

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public MarketCodeService(Context context) {
        // The one-argument super constructor leaves handler null; it is set below, so this service
        // needs no looper from the caller.
        super(context);
        this.featureStore = new FeatureStore(context, "hq_feature");

        HandlerThread workThread = new HandlerThread("UPMarketCodeService_WorkThread");
        // The thread must be started before getLooper(), which waits until the thread's looper
        // exists.
        workThread.start();

        Looper looper = workThread.getLooper();
        this.handler = new Handler(looper, this);
    }

    /**
     * 开始请求
     */
    public void start() {
        if (!isLoading()) {
            state = 0x01;
            retryCount = 0;
            postRequest(0, loadVersion(), 0);
        }
    }

    private void postRequest(int what, long lVersion, long delay) {
        // Only one request stays queued: a new post replaces a pending hourly or retry message.
        handler.removeMessages(what);

        Message msg = handler.obtainMessage(what, lVersion);
        handler.sendMessageDelayed(msg, delay);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // obj is the version that postRequest boxed into a Long.
        requestMarketUpdate((long) (Long) msg.obj);
        return true;
    }

    private void requestMarketUpdate(long lVersion) {
        Logger.debug(context, tag, "---requestMarketUpdate--- version=" + lVersion);

        // Blocking call on the service's own thread.
        NetworkResult<FeatureStore.MarketUpdateResponse> result = featureStore.marketsUpdateCall(buildRequest(lVersion)).execute();
        if (result.isSuccess()) {
            retryCount = 0;

            if (result.data.data != null) {
                Logger.debug(context, tag, "---onResponse--- success: bRemain=" + result.data.data.bRemain + ", lVersion=" + result.data.data.lVersion);

                // 3.1 解析服务器更新返回结果
                // 3.2 持久化服务更新数据
                if (saveUpdates(result.data.data)) {
                    // 4.1 当前版本到最新版本，请求服务器数据更新
                    postRequest(0, result.data.data.lVersion, 0);
                } else {
                    // 4.2 最新版本，结束数据更新
                    state = 0x02;
                    // The version is loaded again rather than taken from the reply, because
                    // saveUpdates stores it only when the codes were saved.
                    postRequest(0, loadVersion(), 3600000L);
                }
            } else {
                Logger.error(context, tag, "---onResponse--- failed: _ret=" + result.data.retCode);

                // Nothing further is queued, so only a new start() resumes updates.
                state = 0x03;
            }
        } else {
            Logger.error(context, tag, "---onResponse--- failed: retryCount=" + retryCount + ", error=" + (result.error == null ? "null" : result.error.getMessage()));

            // The first failure retries after 10000 ms with the same version; a second failure in
            // a row sets 0x03 and stops.
            if (retryCount < 1) {
                retryCount = retryCount + 1;
                postRequest(0, lVersion, 10000L);
            } else {
                state = 0x03;
            }
        }
    }

    private JMarketsUpdateReq buildRequest(long lVersion) {
        JMarketsUpdateReq request = new JMarketsUpdateReq();
        request.stHeader = ProtocolHeaders.buildDefaultHeader(context);
        request.lVersion = lVersion;
        return request;
    }

    private boolean saveUpdates(JMarketsUpdateRsp rsp) {
        // An empty map counts as up to date: paging stops and the stored version is unchanged.
        if (rsp.vMarketsUpdate == null || rsp.vMarketsUpdate.isEmpty()) {
            return false;
        }

        List<CodeEntity> updates = new ArrayList<>();

        // 3.1 解析服务器更新返回结果
        for (Map.Entry<Short, JMarketUpdate> entry1 : rsp.vMarketsUpdate.entrySet()) {
            Short key1 = entry1.getKey();
            JMarketUpdate value1 = entry1.getValue();

            // Markets with a null key, update or stock list are skipped, as are null stock entries
            // below.
            if (key1 != null && value1 != null && value1.vStockUpdate != null) {
                for (JStockUpdate stockUpdate : value1.vStockUpdate) {
                    if (stockUpdate != null) {
                        updates.addAll(toStockEntries(key1, stockUpdate));
                    }
                }
            }
        }

        // 3.2 持久化服务更新数据
        if (!updates.isEmpty() && CodeDatabase.getInstance(context).saveCodes(updates)) {
            saveVersion(rsp.lVersion);
            // bRemain decides whether requestMarketUpdate asks again at once with the new version.
            return rsp.bRemain;
        }
        return false;
    }

    /**
     * Returns the main entry followed by one copy for each former name.
     */
    private List<CodeEntity> toStockEntries(int marketType, JStockUpdate stockUpdate) {
        CodeEntity entry = new CodeEntity();
        entry.setCode = marketType;
        entry.code = stockUpdate.sCode;
        entry.normalizedCode = TextUtil.normalizeText(stockUpdate.sCode);
        entry.name = stockUpdate.sName;
        entry.normalizedName = TextUtil.normalizeText(stockUpdate.sName);
        // Pinyin variants are joined into one string with ☆ between them.
        entry.pinyin = TextUtil.joinText(stockUpdate.vPinyin, "☆");
        entry.category = ProtocolHeaders.mapCategoryType(stockUpdate.shtType);
        entry.unit = stockUpdate.shtUnit;
        entry.precise = stockUpdate.cPrecise;
        entry.status = ProtocolHeaders.toByteRegion(stockUpdate.bFlag);

        List<CodeEntity> entries = new ArrayList<>(1);
        entries.add(entry);

        // Each former name gets its own row with usedNameId i + 1, so two former names give three
        // entries, the copies numbered 1 and 2; the copies differ from the main entry only in
        // name, normalizedName, pinyin and usedNameId.
        if (stockUpdate.vUsedName != null) {
            for (int i = 0; i < stockUpdate.vUsedName.length; i++) {
                CodeEntity usedEntry = entry.copy();
                usedEntry.name = stockUpdate.vUsedName[i].sName;
                usedEntry.normalizedName = TextUtil.normalizeText(stockUpdate.vUsedName[i].sName);
                usedEntry.pinyin = TextUtil.joinText(stockUpdate.vUsedName[i].vPinyin, "☆");
                usedEntry.usedNameId = i + 1;
                entries.add(usedEntry);
            }
        }

        return entries;
    }

    private void saveVersion(long version) {
        CodeDatabase.getInstance(context).putConfig("code_version", String.valueOf(version));
    }

    private long loadVersion() {
        String value = CodeDatabase.getInstance(context).getConfig("code_version");
        if (value != null) {
            try {
                return Long.valueOf(value);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return 0L;
    }
}
