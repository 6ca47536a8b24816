/*
 * Background service that keeps third-party push tokens in a file store, reports them to the
 * server, and turns clicks on third-party push notifications into the internal click broadcast.
 * registerSystemReceivers loads the stored tokens that handleIntent relies on. Each intent action
 * either starts a report round, adds a token first, or decodes a clicked message. The reported
 * flag carries over between rounds, so a connectivity change re-sends tokens only when the last
 * round did not fully succeed.
 */
package com.velrodor.taf.push.internal;

import android.content.Context;
import android.content.Intent;

import com.velrodor.taf.network.NetworkResult;
import com.velrodor.taf.util.ContextHelper;
import com.velrodor.taf.protocol.Push.ReportTokenApi;
import com.velrodor.taf.protocol.Push.ReportTokenReq;
import com.velrodor.taf.push.PushDispatcher;
import com.velrodor.taf.push.internal.util.LogUtil;
import com.velrodor.taf.push.internal.util.HexUtil;
import com.velrodor.taf.push.message.PushNotification;

import java.util.List;

/**
 * 开放第三方推送的token上报的后台服务
 */
public final class ThirdTokenReporter extends BasePushService {
    private final ReportTokenApi tokenReporter;
    private final JceStructFileStore<ThirdTokenInfo> tokenStore;
    private ThirdTokenInfo tokenInfo;
    /**
     * True once every request in the last round succeeded; cleared when the GUID changes or a
     * token arrives so the next round sends again.
     */
    private boolean reported = false;

    public ThirdTokenReporter(Context context) {
        super(context);
        tokenReporter = new ReportTokenApi(context, "pushchantoken");
        tokenStore = new JceStructFileStore<>(context, "third_token_v3.dat");
    }

    @Override
    public void registerSystemReceivers() {
        super.registerSystemReceivers();

        // Falls back to a fresh holder when load yields null, so tokenInfo is non-null afterwards;
        // handleIntent must not run before this.
        tokenInfo = tokenStore.load(new ThirdTokenInfo());
        if (tokenInfo == null) {
            tokenInfo = new ThirdTokenInfo();
        }
    }

    @Override
    public void handleIntent(Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {
                reportTokens();
            } else if ("com.velrodor.taf.TAFManager.ACTION_GUID_CHANGED".equals(action)) {
                reported = false;
                reportTokens();
            } else if ("com.velrodor.taf.push.android.ACTION_REPORT_THIRD_PUSH_TOKEN".equals(action)) {
                reported = false;
                // -1 when the extra is absent.
                int tokenType = intent.getIntExtra("EXTRA_TYPE", -1);
                addThirdToken(tokenType, intent.getStringExtra("EXTRA_DATA"));
                reportTokens();
            } else if ("com.velrodor.taf.push.android.ACTION_THIRD_PUSH_MSG_CLICKED".equals(action)) {
                handleNotificationClick(intent.getStringExtra("EXTRA_DATA"));
            }
        }
    }

    private void handleNotificationClick(String data) {
        if (data != null) {
            final byte[] bytes = HexUtil.hexStringToBytes(data);
            // The hex text is turned back into bytes and decoded; nothing is dispatched when no
            // notification results.
            final PushNotification ntf = PushCodec.toNotifyMsg(PushCodec.decodePushData(bytes));
            if (ntf != null) {
                Intent intent = new Intent("com.velrodor.taf.push.android.ACTION_NOTIFICATION_CLICK");
                intent.putExtra("EXTRA_DATA", ntf);

                PushDispatcher.dispatch(context, intent);
            }
        }
    }

    private void addThirdToken(int type, String token) {
        // The file is rewritten only when addToken returns true.
        if (tokenInfo.addToken(type, token)) {
            tokenStore.save(tokenInfo);
        }
    }

    private void reportTokens() {
        if (ContextHelper.isNetworkAvailable(context)) {
            byte[] guid = getGuid();
            // Without a GUID no request can be built, so the round is skipped and reported keeps
            // its value.
            if (guid == null) {
                return;
            }
            List<ReportTokenReq> reqList = tokenInfo.toTokenReportList(getPackageName(), guid, getXua());
            if (!reported && reqList != null && !reqList.isEmpty()) {
                boolean allReported = true;
                for (int i = 0; i < reqList.size(); i++) {
                    final ReportTokenReq req = reqList.get(i);
                    // Requests run one after another on the calling thread; a failure does not
                    // stop the remaining ones.
                    NetworkResult<ReportTokenApi.ReportTokenResult> result = tokenReporter.createTask(req).execute();
                    if (result.isSuccessful() && result.data.resultCode == 0 && result.data.rsp != null) {
                        allReported = allReported && true;

                        LogUtil.debug("ThirdPushService", "Report third token success, tokenType: " + result.data.rsp.eCType);
                    } else {
                        allReported &= false;
                        // Logs the server result code when a response came back, otherwise the
                        // transport error.
                        LogUtil.error("ThirdPushService", "Report third token failed: " + (result.isSuccessful() ? result.data.resultCode : result.error));
                    }
                }
                // Example: three requests with the second failing give false, so the next
                // connectivity change retries all three. A null or empty list leaves the flag
                // untouched.
                reported = allReported;
            }
        }
    }
}
