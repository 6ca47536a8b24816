/*
 * Connects the app to WeChat through its open SDK for login and for sharing text, web pages or
 * images to a chat or to the timeline. login and share each send a request to the WeChat app, and
 * the reply arrives later through handleResult, which dispatches by response type to the auth or
 * share handler. A successful auth reply starts a two-step exchange on WeChatLoginClient, code for
 * access token and then token for profile, ending in onLoginComplete. The authPending flag is set
 * after a login request goes out and cleared when any result arrives, so cancel reports a
 * cancellation only while a login is outstanding.
 */
package com.velrodor.sdk.open.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.velrodor.base.log.Logger;
import com.velrodor.sdk.open.OpenSdkConfig;
import com.velrodor.sdk.open.model.ShareParam;
import com.velrodor.sdk.open.model.UserInfo;
import com.velrodor.sdk.open.image.ImageCache;

import java.util.Map;

/**
 * 微信分享
 */
class WeChatShare extends ShareHandler {
    private static final String TAG = WeChatShare.class.getSimpleName();

    private IWXAPI wxApi;
    private WeChatLoginClient loginClient;
    private String appId;
    private String appSecret;

    private boolean authPending;

    WeChatShare(Context context) {
        super(context);

        appId = OpenSdkConfig.wechatPlatformKey;
        appSecret = OpenSdkConfig.wechatAppSecret;
        wxApi = WXAPIFactory.createWXAPI(this.context, appId);
        wxApi.registerApp(appId);
        loginClient = new WeChatLoginClient(context);
    }

    /**
     * Failure before anything is sent, either WeChat missing or too old or sendReq returning
     * false, is reported at once as onFailure(1). Otherwise the result comes back through
     * handleResult, so authPending is set only when the request really went out.
     */
    @Override
    public void login(Activity activity) {
        if (!isAvailable()) {
            callback.onFailure(1);
            Logger.d(context, TAG, "wx not install");
        } else {
            SendAuth.Req request = new SendAuth.Req();
            request.scope = "snsapi_userinfo";
            request.state = "none";
            request.transaction = buildTransaction("authorize");
            boolean success = wxApi.sendReq(request);
            if (!success) {
                callback.onFailure(1);
                Logger.d(context, TAG, "wxapi sendReq fail");
            } else {
                authPending = true;
            }
        }
    }

    /**
     * Clears authPending before parsing, so a cancel() after the result has arrived reports
     * nothing.
     */
    @Override
    public void handleResult(int resultCode, Intent data) {
        authPending = false;
        wxApi.handleIntent(data, new IWXAPIEventHandler() {
            @Override
            public void onReq(BaseReq baseReq) {
            }

            @Override
            public void onResp(BaseResp baseResp) {
                // Each cast matches the response type checked by its case; responses of any other
                // type are dropped.
                switch (baseResp.getType()) {
                    case ConstantsAPI.COMMAND_SENDAUTH:
                        handleAuthResp((SendAuth.Resp) baseResp);
                        break;
                    case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                        handleShareResp((SendMessageToWX.Resp) baseResp);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * param.type picks the media object: 2 is an image, 1 a web page, and any other value is plain
     * text. The separate type argument picks the destination: 1 is a chat session, and any other
     * value is the timeline. A false return from sendReq is reported at once as onFailure(type);
     * success is reported only later, through handleResult.
     */
    @Override
    public void share(Activity activity, int type, ShareParam param) {
        WXMediaMessage.IMediaObject mediaObject;
        if (param.type == 2) {
            WXImageObject obj = new WXImageObject();
            mediaObject = obj;
            if (!TextUtils.isEmpty(param.imageUrl) && (param.imageUrl.startsWith("http") || param.imageUrl.startsWith("https"))) {
                // Only a URL starting with http is resolved to a cached local path; imageData is
                // set either way, so both may be filled.
                obj.imagePath = ImageCache.getCachedImagePath(activity, param.imageUrl);
            }
            obj.imageData = param.imageData;
        } else if (param.type == 1) {
            WXWebpageObject obj = new WXWebpageObject();
            mediaObject = obj;
            obj.webpageUrl = param.linkUrl;
        } else {
            WXTextObject obj = new WXTextObject();
            mediaObject = obj;
            obj.text = param.message;
        }
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = mediaObject;
        msg.title = param.title;
        msg.description = param.message;
        // The same imageData is the thumbnail for every media kind, text and web page included.
        msg.thumbData = param.imageData;

        SendMessageToWX.Req request = new SendMessageToWX.Req();
        // The prefix records the destination so transactionScene can map the reply back: type 1
        // gives share_wx plus the current millis, and any other type gives share_timeline plus
        // millis.
        request.transaction = buildTransaction(type == 1 ? "share_wx" : "share_timeline");
        request.message = msg;
        request.scene = toWxScene(type);
        boolean success = wxApi.sendReq(request);
        if (!success) {
            callback.onFailure(type);
        }
    }

    private int toWxScene(int shareType) {
        switch (shareType) {
            case 1:
                return SendMessageToWX.Req.WXSceneSession;
            default:
                return SendMessageToWX.Req.WXSceneTimeline;
        }
    }

    /**
     * A share_timeline prefix maps to 2, and anything else, including empty or null, maps to 1.
     * For example share_timeline123 gives 2 and share_wx123 gives 1.
     */
    private int transactionScene(String transaction) {
        return !TextUtils.isEmpty(transaction) && transaction.startsWith("share_timeline") ? 2 : 1;
    }

    private void handleShareResp(SendMessageToWX.Resp resp) {
        switch (resp.errCode) {
            // 成功
            case 0:
                callback.onShareComplete((String) null);
                break;
            // 用户取消
            case -2:
                callback.onCancel(transactionScene(resp.transaction));
                break;
            // 失败
            default:
                callback.onFailure(transactionScene(resp.transaction));
                break;
        }
    }

    /**
     * Only ERR_OK goes on to the token exchange. Any code other than user cancel is logged with
     * its code and message before it is reported as onFailure(1).
     */
    private void handleAuthResp(SendAuth.Resp resp) {
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                String code = resp.code;
                // The reply map's openid and access_token feed the profile request; failure at
                // either step ends in onFailure(1).
                loginClient.requestAccessToken(appId, appSecret, code, new WeChatLoginClient.WeChatLoginCallback() {
                    @Override
                    public void onSuccess(Map<String, String> map) {
                        String openId = map.get("openid");
                        String accessToken = map.get("access_token");
                        fetchUserInfo(openId, accessToken);
                    }

                    @Override
                    public void onFailure() {
                        callback.onFailure(1);
                    }
                });
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                callback.onCancel(1);
                break;
            default:
                CharSequence text = TextUtils.concat("weixin auth error (", String.valueOf(resp.errCode), "):", resp.errStr);
                Logger.d(context, TAG, text.toString());
                callback.onFailure(1);
                break;
        }
    }

    /**
     * openId and the token come from the previous step, not from this reply; missing keys leave
     * their fields null. avatar mirrors headImgUrl, and accessToken and weixinToken hold the same
     * token.
     */
    private void fetchUserInfo(final String openId, final String accessToken) {
        loginClient.requestUserInfo(openId, accessToken, new WeChatLoginClient.WeChatLoginCallback() {
            @Override
            public void onSuccess(Map<String, String> map) {
                UserInfo userInfo = new UserInfo();
                userInfo.platform = "wx";
                userInfo.openId = openId;
                userInfo.unionId = map.get("unionid");
                userInfo.nickname = map.get("nickname");
                userInfo.sex = map.get("sex");
                userInfo.province = map.get("province");
                userInfo.city = map.get("city");
                userInfo.country = map.get("country");
                userInfo.headImgUrl = map.get("headimgurl");
                userInfo.avatar = userInfo.headImgUrl;
                userInfo.accessToken = accessToken;
                userInfo.weixinToken = accessToken;
                callback.onLoginComplete(userInfo);
            }

            @Override
            public void onFailure() {
                callback.onFailure(1);
            }
        });
    }

    /**
     * Clearing the flag means repeated calls, or a call after handleResult, report nothing.
     */
    @Override
    public void cancel() {
        if (authPending) {
            authPending = false;
            callback.onCancel(1);
        }
    }

    @Override
    public boolean isAvailable() {
        return wxApi.isWXAppInstalled() && wxApi.getWXAppSupportAPI() >= Build.MIN_SDK_INT;
    }

    /**
     * A null prefix yields the bare millis value.
     */
    private String buildTransaction(String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
