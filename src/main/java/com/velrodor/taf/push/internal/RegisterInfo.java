/*
 * Persists the user id used for push registration and turns it into a RegisterTokenReq, together
 * with the app id, GUID and XUA supplied at call time.
 */
package com.velrodor.taf.push.internal;

import com.velrodor.taf.protocol.Push.RegisterTokenReq;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 存储注册信息类
 */
public class RegisterInfo extends JceStruct {

    /**
     * 标识用户的用户ID
     */
    public String uid = null;

    /**
     * 将当前的注册信息转换成底层的注册Token请求的数据结构对象
     *
     * @param appId 应用ID。
     * @param guid  GUID。
     * @param xua   XUA。
     * @return 注册Token请求的数据结构对象。
     */
    public RegisterTokenReq toTokenRegister(String appId, byte[] guid, String xua) {
        RegisterTokenReq registerTokenReq = new RegisterTokenReq();
        registerTokenReq.vGuid = guid;
        registerTokenReq.sAppId = appId;
        registerTokenReq.sXua = xua;
        // May be null when no user id has been stored.
        registerTokenReq.sUid = uid;
        return registerTokenReq;
    }

    @Override
    public void writeTo(JceOutputStream out) {
        // Written only when set; readFrom reads tag 0 as optional and keeps the current value when
        // it is missing.
        if (uid != null) {
            out.write(uid, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream in) {
        uid = in.read(uid, 0, false);
    }

    @Override
    public void display(StringBuilder sb, int i) {

    }
}
