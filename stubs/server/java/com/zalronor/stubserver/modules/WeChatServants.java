/*
 * Stand-in for WeChat's sign-in service (https://api.weixin.qq.com/sns, which
 * com.velrodor.sdk.open.share.WeChatLoginClient calls after WeChat hands back an auth code), reached
 * through modules/HttpsTunnel. A plain stand-in, not a sign-in service: it keeps no state and checks
 * no app id or secret; the token and the open id are made from the code, so one code always gives
 * the same WeChat user.
 *   GET /sns/oauth2/access_token?code=C   { access_token, expires_in, openid, scope }
 *   GET /sns/userinfo?access_token=T&openid=O   { openid, nickname, ... } when T and O come from
 *                                               the same code
 * A missing code or a token that doesn't go with the open id answers WeChat's way: { errcode, errmsg }.
 */
package com.zalronor.stubserver.modules;

import com.zalronor.stubserver.StubServer;

import org.json.JSONObject;

public final class WeChatServants implements StubServer.Module {
    private static final String TOKEN = "wxtoken-";
    private static final String OPENID = "wxopenid-";

    @Override
    public void register(StubServer server) {
        server.http("/sns/oauth2/access_token", request -> {
            String code = request.param("code");
            if (code == null || code.isEmpty()) {
                return error(40029, "invalid code");
            }
            return new JSONObject().put("access_token", TOKEN + code).put("expires_in", 7200)
                    .put("openid", OPENID + code).put("scope", "snsapi_userinfo");
        });
        server.http("/sns/userinfo", request -> {
            String token = request.param("access_token");
            String openId = request.param("openid");
            if (token == null || openId == null || !openId.startsWith(OPENID)
                    || !token.equals(TOKEN + openId.substring(OPENID.length()))) {
                return error(40001, "invalid credential, access_token is invalid");
            }
            String code = openId.substring(OPENID.length());
            return new JSONObject().put("openid", openId).put("unionid", "wxunion-" + code)
                    .put("nickname", "微信用户" + code.substring(Math.max(0, code.length() - 4)))
                    .put("sex", 0).put("province", "").put("city", "").put("country", "").put("headimgurl", "");
        });
    }

    private static JSONObject error(int code, String message) throws Exception {
        return new JSONObject().put("errcode", code).put("errmsg", message);
    }
}
