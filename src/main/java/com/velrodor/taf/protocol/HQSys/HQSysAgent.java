/*
 * Defines two call types that both send an HUserLoginReq to the given servant and decode the
 * answer into an HUserLoginRsp, reported as an HQSysMessages.L2LoginReply. They differ only in the
 * method name passed to the shared Call constructor.
 */
package com.velrodor.taf.protocol.HQSys;

import android.content.Context;

/**
 * 行情服务的 L2 登录：登录请求（函数 userLogin）和服务器推送的登录状态（函数 userPush，
 * 状态 3 表示被踢下线）。两者的返回都是 HQSysMessages.L2LoginReply。
 */
public final class HQSysAgent {

    public static final class L2LoginRequest extends HQSysMessages.Call<HQSysMessages.L2LoginReply> {
        public L2LoginRequest(Context context, String servantName, HUserLoginReq req) {
            // The fresh HUserLoginRsp is the empty target the reply is decoded into, and the
            // method name string must match the server's method exactly.
            super(context, servantName, "userLogin", req, new HUserLoginRsp(), HQSysMessages.L2LoginReply.class);
        }
    }

    public static final class PushRequest extends HQSysMessages.Call<HQSysMessages.L2LoginReply> {
        public PushRequest(Context context, String servantName, HUserLoginReq req) {
            super(context, servantName, "userPush", req, new HUserLoginRsp(), HQSysMessages.L2LoginReply.class);
        }
    }
}
