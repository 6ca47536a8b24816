/*
 * Registers the push token with the server using the GUID, xua and stored uid, guarded by an
 * in-memory registered flag. A GUID change or any SET_UID intent clears the flag, and each
 * connectivity change retries until a registration succeeds. The uid comes from RegisterInfo,
 * loaded in registerSystemReceivers and saved when it changes.
 */
package com.velrodor.taf.push.internal;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import com.velrodor.taf.protocol.Push.RegisterTokenApi;
import com.velrodor.taf.protocol.Push.RegisterTokenReq;
import com.velrodor.taf.push.internal.util.LogUtil;
import com.velrodor.taf.network.NetworkResult;
import com.velrodor.taf.util.ConnectivityUtils;

public final class RegisterService extends BasePushService {

    private final RegisterTokenApi registerClient = new RegisterTokenApi(context, "pushregister");
    private boolean registered = false;

    private final JceStructFileStore<RegisterInfo> infoStore;
    private RegisterInfo registerInfo;

    public RegisterService(Context context) {
        super(context);

        infoStore = new JceStructFileStore<>(context, "register_info_v1.dat");
    }

    @Override
    public void registerSystemReceivers() {
        super.registerSystemReceivers();

        // Must run before handleIntent, which reads registerInfo; registration itself waits for
        // the first handled intent.
        registerInfo = infoStore.load(new RegisterInfo());
        if (registerInfo == null) {
            registerInfo = new RegisterInfo();
        }
    }

    @Override
    public void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            registerToken();
        } else if ("com.velrodor.taf.TAFManager.ACTION_GUID_CHANGED".equals(action)) {
            registered = false;
            registerToken();
        } else if ("com.velrodor.taf.push.android.ACTION_SET_UID".equals(action)) {
            // Cleared even when the uid is unchanged, so every SET_UID intent registers again.
            registered = false;
            saveUid(intent.getStringExtra("EXTRA_UID"));
            registerToken();
        }
    }

    private void saveUid(String uid) {
        if (!TextUtils.equals(registerInfo.uid, uid)) {
            LogUtil.debug("RegisterService", "Save UID");
            registerInfo.uid = uid;
            infoStore.save(registerInfo);
        }
    }

    private void registerToken() {
        if (!ConnectivityUtils.isConnected(context)) {
            return;
        }
        byte[] guid = getGuid();
        // Without a GUID nothing is sent and the flag stays false, so a later intent retries.
        if (guid != null && !registered) {
            LogUtil.debug("RegisterService", "Register push token, uid = " + registerInfo.uid);
            RegisterTokenReq tokenReq = registerInfo.toTokenRegister(getPackageName(), guid, getXua());
            // execute returns the result to this thread, so the request finishes before the flag
            // is decided.
            NetworkResult<RegisterTokenApi.RegisterTokenResult> result = registerClient.createTask(tokenReq).execute();
            // Success needs a successful call, result code 0 and a response body; anything else
            // leaves the flag false so the next connectivity change tries again.
            if (result.isSuccessful() && result.data.resultCode == 0 && result.data.rsp != null) {
                LogUtil.debug("RegisterService", "Register push token success, token=" + result.data.rsp.sToken);
                registered = true;
            } else {
                LogUtil.error("RegisterService", "Register push token failed" + (result.isSuccessful() ? (", _ret=" + result.data.resultCode) : ""));
            }
        }
    }
}
