/*
 * Refreshes two quote lists at most once per 24 hours and stores them in ServerDatabase. start()
 * checks the saved update time, then posts one fetch per slot: slot 0 with code 29 and slot 1 with
 * code 30. Each fetch marks its slot loading and queries quotes through RequestHelper. On success
 * it posts the list back as message 1 to be saved and marks the slot done. The update time is
 * written only once both slots are done, so a failed slot keeps later start() calls fetching.
 */
package com.velrodor.sdk.update.service;

import android.content.Context;
import android.os.Looper;
import android.os.Message;

import com.velrodor.sdk.quote.QuoteData;
import com.velrodor.sdk.quote.RequestHelper;
import com.velrodor.sdk.quote.RequestParams;
import com.velrodor.sdk.quote.ResponseData;
import com.velrodor.sdk.quote.ResultCallback;
import com.velrodor.sdk.market.store.ServerDatabase;

import java.util.List;

/**
 * 沪港通/深港通列表更新服务
 */
public class HsgtService extends BaseWorker {
    /**
     * Per-slot state indexed by shType and szType, using the same codes as BaseWorker.state, which
     * this class does not set.
     */
    private final byte[] states = new byte[] { 0x00, 0x00 };
    private final int shType = 0;
    private final int szType = 1;

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param looper  消息循环
     */
    public HsgtService(Context context, Looper looper) {
        super(context, looper);
    }

    /**
     * 开始请求
     */
    public void start() {
        if (needsUpdate()) {
            // Slots are reset only after a full success; otherwise done slots are kept and
            // fetchHsgt repeats only the failed or idle ones.
            if (allSynced()) {
                states[shType] = 0x00;
                states[szType] = 0x00;
            }
            postMessage(0, shType, 29, null);
            postMessage(0, szType, 30, null);
        }
    }

    private boolean needsUpdate() {
        // With no stored time loadUpdateTime gives 0, so the first start always fetches.
        return System.currentTimeMillis() - loadUpdateTime() >= 86400000L;
    }

    @Override
    public boolean hasFailed() {
        boolean hasError = false;
        for (byte state : states) {
            if (state == 0x03) {
                hasError = true;
                break;
            }
        }
        return hasError;
    }

    private boolean allSynced() {
        boolean isSynced = false;
        for (byte state : states) {
            // Each pass overwrites isSynced, so the result is true only when every slot is 0x02;
            // {0x02, 0x03} stops at the second slot and gives false.
            isSynced = state == 0x02;
            if (!isSynced) {
                break;
            }
        }
        return isSynced;
    }

    private void postMessage(int what, int arg1, int arg2, Object obj) {
        handler.obtainMessage(what, arg1, arg2, obj).sendToTarget();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                fetchHsgt(msg.arg1, msg.arg2);
                break;
            case 1:
                saveHsgtList(msg.arg1, (List<QuoteData>) msg.obj);
                break;
        }
        return true;
    }

    private void fetchHsgt(final int slot, final int code) {
        // A slot that is loading or done is not fetched again, so repeated start() calls do not
        // send a second request for it.
        if (states[slot] != 0x01 && states[slot] != 0x02) {
            states[slot] = 0x01;

            RequestParams params = new RequestParams();
            params.setCode(code);
            params.setCache(true, null);
            params.setCacheMode((byte) 2);

            RequestHelper.queryQuote(context, params, new ResultCallback() {
                @Override
                public void onResult(ResponseData res) {
                    if (res.isSuccess()) {
                        // The save is posted back to the worker handler with the code as arg1, so
                        // the list is stored from the worker looper and not from inside the
                        // callback.
                        postMessage(1, code, 0, res.getQuotes());

                        states[slot] = 0x02;
                        if (allSynced()) {
                            saveUpdateTime(System.currentTimeMillis());
                        }
                    } else {
                        states[slot] = 0x03;
                    }
                }
            });
        }
    }

    private void saveHsgtList(int code, List<QuoteData> response) {
        // Code 29 is stored as type 1, and any other code, here 30, as type 2.
        int type = code == 29 ? 1 : 2;
        ServerDatabase.getInstance(context).saveHsgt(type, response);
    }

    private void saveUpdateTime(long time) {
        ServerDatabase.getInstance(context).putConfig("hsgt_update_time", String.valueOf(time));
    }

    private long loadUpdateTime() {
        String value = ServerDatabase.getInstance(context).getConfig("hsgt_update_time");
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
