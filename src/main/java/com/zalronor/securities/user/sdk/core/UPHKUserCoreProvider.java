/*
 * Serves cross-process requests named by a method string, maps each one to a UserCoreService
 * operation and returns a Bundle. Each branch may leave a payload in ret. Afterwards ret_code and
 * ret_error are set: 0 and "" on success, otherwise the exception's code or -70004.
 * updateLoginState then turns some method and outcome pairs into a state number that is forwarded
 * to the service. The payload is placed in the Bundle under a key chosen by its type. The two
 * boolean queries return early with only bool_result.
 */
package com.zalronor.securities.user.sdk.core;

import android.os.Bundle;
import android.os.Parcelable;

import com.zalronor.securities.base.data.UPHKException;
import com.zalronor.securities.base.util.TradeLog;
import com.zalronor.securities.user.sdk.provider.BaseUserProvider;

import java.util.ArrayList;

/**
 * When a method leaves no payload, the Bundle comes from BaseUserProvider.call.
 */
public class UPHKUserCoreProvider extends BaseUserProvider {//提供用户相关数据

    /**
     * Tag for the error logging in call.
     */
    private static final String TAG = UPHKUserCoreProvider.class.getSimpleName();

    @Override
    public boolean onCreate() {
        // No setup is done here; the service is fetched with getInstance(getContext()) on each
        // request.
        return true;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle res = new Bundle();
        // Stays null for methods whose service call returns nothing, for unknown method names and
        // whenever extras is null.
        Object ret = null;

        try {
            if ("trade_login".equals(method)) {//手动登录

                // With null extras nothing is called, yet the request still ends as a success with
                // ret_code 0.
                if (extras != null) {
                    String userSn = extras.getString("tradeAccountInfo");
                    String password = extras.getString("password");
                    // The last two arguments are always empty strings on this path.
                    ret = UserCoreService.getInstance(getContext()).loginWithAccount(userSn, password, "", "");
                }

            }else if ("new_auto_login".equals(method)) {//自动登录

                UserCoreService.getInstance(getContext()).autoLogin();

            }else if ("trade_logout".equals(method)) {//交易登出

                UserCoreService.getInstance(getContext()).unbindSession();

            }else if ("check_login_verify_state".equals(method)) {//检测当前登录状态
                //是否有登录缓存
                res.putBoolean("bool_result", UserCoreService.getInstance(getContext()).isLoginLocked());
                // This early return skips ret_code, ret_error and updateLoginState, although an
                // exception thrown here still reaches the catch block.
                return res;

            } else if("login_state_change".equals(method)) {
                if (extras != null) {
                    // Bundle.getInt gives 0 when user_state is absent.
                    int state = extras.getInt("user_state");
                    UserCoreService.getInstance(getContext()).updateLoginState(state);
                }

            } else if ("modify_password".equals(method)) {//修改密码

                if (extras != null) {
                    String userSn = extras.getString("tradeAccountInfo");
                    String password = extras.getString("new_password");
                    String phone = extras.getString("phone_number");
                    String smsCode = extras.getString("sms_code");
                    String oldPwd = extras.getString("old_password");
                    // The argument order differs from the order of reading: account, phone, SMS
                    // code, old password, new password.
                    UserCoreService.getInstance(getContext()).modifyPassword(userSn, phone, smsCode, oldPwd, password);
                }

            }else if ("new_login".equals(method)) {//登录

                if (extras != null) {
                    int signType = extras.getInt("register_type");
                    String accountId = extras.getString("account_id");
                    String password = extras.getString("password");
                    String verify = extras.getString("verify_text");
                    String key = extras.getString("verify_key");
                    // The login result becomes the payload and is placed by its type below.
                    ret = UserCoreService.getInstance(getContext()).loginWithId(signType, accountId, password, verify, key);
                }

            }else if ("new_logout".equals(method)) {//登出

                UserCoreService.getInstance(getContext()).logout();

            }else if ("query_user_info".equals(method)) {
                //查询用户信息
                if (extras != null) {
                    String userId = extras.getString("user_id");
                    ret = UserCoreService.getInstance(getContext()).getUserInfo(userId);
                }

            }else if ("modify_user_info".equals(method)) {//用户信息修改

                if (extras != null) {
                    // The value under user_id is passed as the first argument.
                    String param = extras.getString("user_id");
                    int type = extras.getInt("modify_type");
                    String oldPwd = extras.getString("old_password");
                    String newPwd = extras.getString("new_password");
                    String phone = extras.getString("phone_number");
                    String smsCode = extras.getString("sms_code");
                    String nickName = extras.getString("nick_name");
                    String avatar = extras.getString("avatar");
                    String tradeToken = extras.getString("tradeToken");
                    UserCoreService.getInstance(getContext()).modifyUserInfo(param,
                            type, oldPwd, newPwd, phone, smsCode, nickName, avatar, tradeToken);
                }
            } else if ("get_user_data_internal".equals(method)) {
                // The session is Parcelable, so it is returned under ret_data.
                ret = UserCoreService.getInstance(getContext()).getSession();
            } else if ("bind_old_trade_account".equals(method)) {//绑定交易账号

                if (extras != null) {
                    String accountId = extras.getString("user_id");
                    String tradeAccount = extras.getString("trade_account");
                    String itpassword = extras.getString("password");
                    UserCoreService.getInstance(getContext()).bindOldAccount(accountId, tradeAccount, itpassword);
                }

            } else if ("get_last_login_account".equals(method)) {//获取最近一次登录的账号

                ret = UserCoreService.getInstance(getContext()).getLastLoginAccount();

            } else if ("get_last_login_trade_account".equals(method)) {//获取最近一次登录的交易账号

                ret = UserCoreService.getInstance(getContext()).getLastLoginTradeAccount();

            } else if ("check_is_sdk_mode".equals(method)) {//检查是否SDK模式登录

                // Returns early like check_login_verify_state, without ret_code.
                res.putBoolean("bool_result", UserCoreService.getInstance(getContext()).isNewSysFlag());
                return res;

            } else if ("set_is_sdk_mode".equals(method)) {//设置SDK模式

                if (extras != null) {
                    boolean flag = extras.getBoolean("sdk_mode");
                    UserCoreService.getInstance(getContext()).setNewSysFlag(flag);
                }

            } else if ("modify_orig_trade_password".equals(method)) {
                //修改原交易密码
                if (extras != null) {
                    String tradeAccount = extras.getString("trade_account");
                    String password = extras.getString("new_password");
                    // Reuses modifyPassword with empty phone, SMS code and old password.
                    UserCoreService.getInstance(getContext()).modifyPassword(tradeAccount, "", "", "", password);
                }

            } else if ("req_double_check_sms".equals(method)) {
                //获取短信
                if (extras != null) {
                    String phone = extras.getString("phone_number");
                    UserCoreService.getInstance(getContext()).sendSmsCode(phone);
                }

            } else if ("check_double_check_sms".equals(method)) {
                //校验验证码
                if (extras != null) {
                    String phone = extras.getString("phone_number");
                    String smsCode = extras.getString("sms_code");
                    UserCoreService.getInstance(getContext()).checkSmsCode(phone, smsCode);
                }

            } else if ("reset_trade_password".equals(method)) {
                //重置交易密码
                if (extras != null) {
                    String resetToken = extras.getString("reset_token");
                    String newPassword = extras.getString("new_password");
                    UserCoreService.getInstance(getContext()).resetPassword(resetToken, newPassword);
                }

            }

        } catch (Exception e) {
            // Every failure is logged before it is turned into result codes.
            TradeLog.errorWithThrowable(getContext(), TAG, e);

            // UPHKException keeps its own code and message; any other exception is reported as
            // -70004 with a fixed message.
            if (e instanceof UPHKException) {
                UPHKException exception = (UPHKException) e;
                res.putInt("ret_code", exception.getCode());
                res.putString("ret_error", e.getMessage());
            }else {
                res.putInt("ret_code", -70004);
                res.putString("ret_error", "内部异常");
            }

            int code = res.getInt("ret_code");
            // Failures still go through updateLoginState, where only the two logout methods ignore
            // the code.
            updateLoginState(method, code);
            return res;
        }

        res.putInt("ret_code", 0);
        res.putString("ret_error", "");
        updateLoginState(method, 0);
        if (ret == null) {
            // Here the Bundle built so far, including ret_code, is replaced by whatever the base
            // provider returns.
            res = super.call(method, arg, extras);
        }
        else if (ret instanceof ArrayList) {
            // ArrayList is tested before Parcelable. A payload of any other type is left out, so
            // only the codes are returned.
            res.putParcelableArrayList("ret_data_array", (ArrayList) ret);
        } else if (ret instanceof String) {
            res.putString("string_result", (String) ret);
        }
        else if (ret instanceof Parcelable) {
            res.putParcelable("ret_data", (Parcelable) ret);
        }

        return res;
    }

    //更新登录状态
    private void updateLoginState(String method, int code) {

        // -1 means no update; only the branches below set a state.
        int state = -1;

        // A successful SMS check gives state 4 only when the session already holds a non-zero
        // tradeCookie.
        if("check_double_check_sms".equals(method) && code == 0 ) {
            UserSession session = UserCoreService.getInstance(getContext()).getSession();
            if (session.tradeCookie != 0 ) {
                state = 4;
            }
        } else if("trade_login".equals(method) && code == 0 ) {
            UserSession session = UserCoreService.getInstance(getContext()).getSession();
            // A successful trade_login gives state 4 only when the session is not locked.
            if (!session.loginLocked) {
                state = 4;
            }
        } else if(("new_login".equals(method) || "new_auto_login".equals(method)) && code == 0){
            state = 1;
        } else if("trade_logout".equals(method)){
            // Both logouts set their state whatever the code.
            state = 8;
        } else if("new_logout".equals(method)){
            state = 2;
        }else if ("bind_old_trade_account".equals(method) && code == 0) {
            state = 16;
        }

        // For example, new_login with code 0 sets state 1 and forwards it, while new_login with
        // code -70004 leaves -1 and forwards nothing.
        if (state >= 0)
            UserCoreService.getInstance(getContext()).updateLoginState(state);
    }

}
