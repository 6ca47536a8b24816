package com.zalronor.securities.user.sdk;

import android.content.Context;
import android.util.Log;

import com.zalronor.securities.base.remote.CommDataServer;
import com.zalronor.securities.base.user.DataCallback;
import com.zalronor.securities.base.user.ResultCallback;
import com.zalronor.securities.user.sdk.core.UserCoreManager;
import com.zalronor.securities.user.sdk.core.UserServer;
import com.zalronor.securities.user.sdk.model.OpenAccountProgress;
import com.zalronor.securities.user.sdk.model.PhoneValidateResult;
import com.zalronor.securities.user.sdk.model.AccountKeyValue;
import com.zalronor.securities.user.sdk.model.AccountList;
import com.zalronor.securities.user.sdk.model.ConfirmInfo;
import com.zalronor.securities.user.sdk.model.FindAccountResult;
import com.zalronor.securities.user.sdk.model.SubBankAccountInfo;
import com.zalronor.securities.user.sdk.model.TradeAccount;
import com.zalronor.securities.user.sdk.model.UserInfo;
import com.zalronor.securities.user.sdk.model.UserProfile;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Thin facade that adds no checks or state of its own. Every call looks up the UserCoreManager,
 * UserServer or CommDataServer singleton for the stored context and forwards its arguments, and
 * the callback is passed on unchanged.
 */
public class UserManager {
	private Context context = null;

	public UserManager(Context context) {
		// Keeps the application context rather than the caller's, so an instance that outlives an
		// Activity does not hold on to it. A null context throws NullPointerException here.
		this.context = context.getApplicationContext();
	}

	public void tradeLogin(String tradeNo, String tradePwd, final DataCallback<TradeAccount> callback) {
		Log.d("UPHKUserManager", "tradeLogin - Start -");
		UserCoreManager.getInstance(context).tradeLogin(tradeNo, tradePwd, callback);
	}

	/**
	 * 是否已登录交易系统
	 * @return
	 */
	public boolean isTradeEnabled() {
		return UserCoreManager.getInstance(context).isLoggedIn();
	}

	/**
	 * 请求二次验证短信
	 * @param phone
	 * @param callback
	 */
	public void requestDoubleCheckSms(String phone, ResultCallback callback) {
		UserCoreManager.getInstance(context).requestDoubleCheckSms(phone, callback);
	}

	/**
	 * 获取交易登录错误码
	 * @return
	 */
	public int getTradeLoginErrorNo() {
		return UserCoreManager.getInstance(context).getTradeLoginErrorNo();
	}

	/**
	 * 原开户校验短信信息
	 * @param phone
	 */
	public void  checkDoubleCheckSms(String phone, String smsCode, ResultCallback callback){
		UserCoreManager.getInstance(context).checkDoubleCheckSms(phone,smsCode, callback);
	}
	public void modifyOrigTradePassword( String tradeAccount,  String newPwd,  ResultCallback callback){
		UserCoreManager.getInstance(context).modifyOrigTradePassword(tradeAccount, newPwd, callback);
	}

	public boolean isDoubleCheckRequired() {
		return UserCoreManager.getInstance(context).isDoubleCheckRequired();
	}

	/**
	 * 获取资金账号
	 * @return
	 */
	public String getAccountNo() {
		return UserCoreManager.getInstance(context).getVerifyText();
	}

	/**
	 * 是否已登录量化系统
	 * @return
	 */
	public boolean isSdkMode() {
		// Reads the same SDK-mode flag that setSdkMode writes, so the two methods share one
		// piece of state.
		return UserCoreManager.getInstance(context).isSdkMode();
	}

	public void setSdkMode(boolean isSdkMode) {
		UserCoreManager.getInstance(context).setSdkMode(isSdkMode);
	}

	public UserInfo getLoginResult() {
		return UserCoreManager.getInstance(context).getUserInfo();
	}

	public UserProfile getUserProfile() {
		return UserCoreManager.getInstance(context).getUserProfile();
	}

	public OpenAccountProgress getOpenAccountProgress() {
		return UserCoreManager.getInstance(context).getOpenAccountProgress();
	}

	public TradeAccount getTradeSession() {
		return UserCoreManager.getInstance(context).getTradeAccount();
	}

	public void autoLogin(ResultCallback callback) {
		UserCoreManager.getInstance(context).autoLogin(callback);
	}

	public void bindTradeAccount(String userId, String tradeAccount, String password, ResultCallback callback) {
		UserCoreManager.getInstance(context).bindOldTradeAccount(userId, tradeAccount, password, callback);
	}

	public void newUserLogout(ResultCallback callback) {
		Log.d("UPHKUserManager", "newUserLogout - Start -");
		UserCoreManager.getInstance(context).newLogout(callback);
	}

	public boolean hasTradeAccount() {
		return UserCoreManager.getInstance(context).hasTradeAccount();
	}

	public boolean needBindTradeAccount() {
		return UserCoreManager.getInstance(context).needBindTradeAccount();
	}

	public boolean isRiskChecked() {
		return UserCoreManager.getInstance(context).isSdkLoggedIn();
	}

	/**
	 * 修改昵称
	 * @param userId
	 * @param nickName
	 * @param callback
	 */
	public void modifyNickname(String userId, String nickName, ResultCallback callback) {
		// modifyUserInfo takes the session value, an action code, then seven string slots. Unused
		// slots get "" rather than null. Action code 5 carries the nickname in the fifth string
		// slot.
		UserCoreManager.getInstance(context).modifyUserInfo(userId, 5, "", "", "", "", nickName, "", "", callback);
	}

	/**
	 * 修改头像
	 * @param userId
	 * @param avatarUrl
	 * @param callback
	 */
	public void modifyAvatar(String userId, String avatarUrl, ResultCallback callback) {
		// Action code 4 carries the avatar in the sixth slot, one later than modifyNickname. The
		// slot position, not only the code, separates the two requests, so keep them apart when
		// editing.
		UserCoreManager.getInstance(context).modifyUserInfo(userId, 4, "", "", "", "", "", avatarUrl, "", callback);
	}

	/**
	 * 修改登录密码
	 * @param userId
	 * @param oldPwd
	 * @param newPwd
	 * @param callback
	 */
	public void modifyUserPassword(String userId, String oldPwd, String newPwd, ResultCallback callback) {
		// Action code 1 uses only the first two string slots: oldPwd, then newPwd.
		UserCoreManager.getInstance(context).modifyUserInfo(userId, 1, oldPwd, newPwd, "", "", "", "", "", callback);
	}

	/**
	 * 修改交易密码
	 * @param userId
	 * @param oldPwd
	 * @param newPwd
	 * @param callback
	 */
	public void modifyTradePassword(String userId, String oldPwd, String newPwd, ResultCallback callback) {
		// Action code 2 uses the same two slots as modifyUserPassword.
		UserCoreManager.getInstance(context).modifyUserInfo(userId, 2, oldPwd, newPwd, "", "", "", "", "", callback);
	}

	/**
	 * 修改交易密码（短信验证）
	 * @param userId
	 * @param oldPwd
	 * @param newPwd
	 * @param phone
	 * @param smsCode
	 * @param callback
	 */
	public void modifyTradePasswordWithSms(String userId, String oldPwd, String newPwd, String phone, String smsCode, ResultCallback callback) {
		// Action code 6 fills string slots one to four in this method's parameter order and leaves
		// the rest as "".
		UserCoreManager.getInstance(context).modifyUserInfo(userId, 6, oldPwd, newPwd, phone, smsCode, "", "", "", callback);
	}

	/**
	 * 修改交易帐号密码
	 * @param tradeAccount
	 * @param oldPwd
	 * @param newPwd
	 * @param phone
	 * @param smsCode
	 * @param callback
	 */

	public void modifyAccountPassword(String tradeAccount, String oldPwd, String newPwd, String phone, String smsCode, ResultCallback callback) {
		// Arguments are forwarded in a different order from this method's parameters. phone
		// and smsCode come before oldPwd and newPwd, so keep this mapping in step if either
		// signature changes.
		UserCoreManager.getInstance(context).modifyPassword(tradeAccount, phone, smsCode, oldPwd, newPwd, callback);
	}

	public void modifyPhone(String userId, String phone, String smsCode, String token, ResultCallback callback) {
		// Action code 3 leaves slots one and two empty and puts phone, smsCode and token in
		// slots three, four and seven.
		UserCoreManager.getInstance(context).modifyUserInfo(userId, 3, "", "", phone, smsCode, "", "", token, callback);
	}

	/**
	 * 查询资金信息
	 * @param tradeNo
	 * @param callback
	 */
	public void queryAccountInfo(String tradeNo, DataCallback<UserInfo> callback) {
		UserCoreManager.getInstance(context).queryUserInfo(tradeNo, callback);
	}

	public void resetTradePassword(String resetToken, String newPassword, final ResultCallback callback) {
		UserCoreManager.getInstance(context).resetTradePassword(resetToken, newPassword, callback);
	}

	public void registerUser(int type, String id, String phone, String smsCode, String password, String avatar, String nickname, ResultCallback callback) {
		UserServer.getInstance(context).registerUser(type, id, phone, smsCode, password, avatar, nickname, callback);
	}

	public void resetUserPassword(String userId, String resetToken, String password, ResultCallback callback) {
		UserServer.getInstance(context).resetUserPassword(userId, resetToken, password, callback);
	}

	/**
	 * 发送验证码的接口实现
	 * @param type
	 * @param phoneNum
	 * @param callback
	 */
	public void requestVerifySms(int type, String phoneNum, ResultCallback callback) {
		Log.d("UPHKUserManager", "requestVerifySms - Start -");
		// Same request as requestVerifySmsWithContent with an empty content. Both end in sendSms
		// with the type passed through untouched.
		UserServer.getInstance(context).sendSms(type, phoneNum, "", callback);
	}

	/**
	 *  发送验证码的接口实现
	 * @param type
	 * @param phone
	 * @param content
	 * @param callback
	 */
	public void requestVerifySmsWithContent(int type, String phone, String content, ResultCallback callback) {
		Log.d("UPHKUserManager", "requestVerifySmsWithContent - Start -");
		UserServer.getInstance(context).sendSms(type, phone, content, callback);
	}

	/**
	 *  发送验证码的接口实现
	 * @param width
	 * @param height
	 * @param length
	 * @param callback
	 */
	public void requestImageCaptcha(int width, int height, int length, final DataCallback<AccountKeyValue> callback) {
		Log.d("UPHKUserManager", "requestImageCaptcha - Start -");
		UserServer.getInstance(context).generateImageCaptcha(width, height, length, callback);
	}

	/**
	 * 找回资金帐号
	 * @param phone
	 * @param userName
	 * @param idCard
	 * @param validateCode
	 * @param validateKey
	 * @param callback
	 */
	public void requestFindAccount(String phone, String userName, String idCard, String validateCode, String validateKey, boolean isResend,  final DataCallback<String> callback) {
		Log.d("UPHKUserManager", "requestFindAccount - Start -");
		UserServer.getInstance(context).findAccount(phone, userName, idCard, validateCode, validateKey, isResend, callback);
	}

	/**
	 * 找回资金帐号
	 * @param phone
	 * @param userName
	 * @param validateCode
	 * @param token
	 * @param callback
	 */
	public void checkFindAccount(String phone, String userName, String validateCode, String token, final DataCallback<FindAccountResult> callback) {
		Log.d("UPHKUserManager", "checkFindAccount - Start -");
		UserServer.getInstance(context).findAccountCheck(phone, userName, validateCode, token, callback);
	}

	/**
	 * 查询中转账号列表
	 * @param account
	 * @param callback
	 */
	public void querySubBankAccount(String account, final DataCallback<List<SubBankAccountInfo>> callback) {
		Log.d("UPHKUserManager", "querySubBankAccount - Start -");
		UserServer.getInstance(context).querySubBankAccounts(account, callback);
	}

	/**
	 * 校验手机号码
	 * @param type
	 * @param phone
	 * @param smsCode
	 * @param isModify
	 * @param password
	 * @param callback
	 */
	public void validatePhone(int type, String phone, String smsCode, boolean isModify, String password, final DataCallback<PhoneValidateResult> callback) {
		UserServer.getInstance(context).validatePhone(type, phone, smsCode, isModify, password, callback);
	}

	/**
	 * 上传文件
	 * @param file
	 * @param callback
	 */
	public void uploadFile(File file, final DataCallback<String> callback) {
		CommDataServer.getInstance(context).uploadFile(file, callback);
	}

	/**
	 * 下载文件
	 * @param url
	 * @param callback
	 */
	public void downloadBytes(String url, final DataCallback<byte[]> callback) {
		CommDataServer.getInstance(context).downloadFile(url, callback);
	}

	/**
	 * 发送重置交易帐号密码短信
	 * @param phone
	 * @param userName
	 * @param idCard
	 * @param validateCode
	 * @param validateKey
	 * @param isResend
	 * @param callback
	 */
	public void sendResetAccountPassSms(String phone, String userName, String idCard, String validateCode, String validateKey, boolean isResend, final DataCallback<String> callback) {
		UserServer.getInstance(context).sendResetAccountPassSms(phone, userName, idCard, validateCode, validateKey, isResend, callback);
	}

	public void checkResetAccountPassSms(String phone, String smsCode, String token, final DataCallback<String> callback) {
		UserServer.getInstance(context).checkResetAccountPassSms(phone, smsCode, token, callback);
	}

	/**
	 * 申请过户
	 * @param market
	 * @param fromBroke
	 * @param fromBrokeCode
	 * @param contactName
	 * @param contactPhone
	 * @param items
	 * @param fundAccount
	 * @param accountType
	 * @param callback
	 */
	public void applyMoveStock(int market, String fromBroke, String fromBrokeCode, String contactName, String contactPhone, List<ConfirmInfo> items, int fundAccount, short accountType, ResultCallback callback) {
		UserServer.getInstance(context).applyMoveStock(market, fromBroke, fromBrokeCode, contactName, contactPhone, items, fundAccount, accountType, callback);
	}

	/**
	 * 撤销过户
	 * @param applyIdList
	 * @param fundAccount
	 * @param callback
	 */
	public void cancelMoveStock(String[] applyIdList, int fundAccount, ResultCallback callback) {
		UserServer.getInstance(context).cancelMoveStock(applyIdList, fundAccount, callback);
	}

	/**
	 * 查询过户信息
	 * @param fundAccount
	 * @param beginDate
	 * @param endDate
	 * @param market
	 * @param status
	 * @param refPos
	 * @param len
	 * @param callback
	 */
	public void queryMoveStock(int fundAccount, String beginDate, String endDate, int market, short status, int refPos, int len, final DataCallback<AccountList> callback) {
		UserServer.getInstance(context).queryMoveStock(fundAccount, beginDate, endDate, market, status, refPos, len, callback);
	}
	/**
	 * 查询邮件客户状态
	 * @param userId
	 * @param callback
	 */
	public void queryEmailNotifySettings(String userId, final DataCallback<Map<Integer, Boolean>> callback) {
		UserServer.getInstance(context).queryEmailNotifySettings(userId, callback);
	}
	/**
	 * 更改邮件客户状态
	 * @param userId
	 * @param settings
	 * @param callback
	 */
	public void setEmailNotifySettings(String userId, Map<Integer, Boolean> settings, final ResultCallback callback) {
		UserServer.getInstance(context).setEmailNotifySettings(userId, settings, callback);
	}
	/**
	 * 上报 Level2 使用
	 * @param level2Type
	 * @param userId
	 * @param callback
	 */
	public void reportUseLevel2(String userId, int level2Type, final ResultCallback callback) {
        UserServer.getInstance(context).reportUseLevel2(userId, level2Type, callback);
	}

	public void tradeLogOut(ResultCallback callback) {
		Log.d("UPHKUserManager", "tradeLogOut - Start -");
		UserCoreManager.getInstance(context).logout(callback);
	}

	public boolean needChangePassword() {
		Log.d("UPHKUserManager", "needChangePassword - Start -");
		return UserCoreManager.getInstance(context).needChangePassword();
	}

	public boolean needVerifyLoginImageCode() {
		Log.d("UPHKUserManager", "needVerifyLoginImageCode - Start -");
		return UserCoreManager.getInstance(context).isLoginLocked();
	}

	/**
	 *  登录 - 操作登录状态(新)
	 * @return
	 */
	public boolean isForceModifyTradePassword() {
		return UserCoreManager.getInstance(context).isForceModifyTradePassword();
	}
	/**
	 *  登录 - 操作登录状态(新)
	 * @return
	 */
	public int getUnmodifiedPasswordDays() {
		return UserCoreManager.getInstance(context).getUnmodifiedPasswordDays();
	}

	public int getUnmodifiedTradePasswordDays() {
		return UserCoreManager.getInstance(context).getUnmodifiedTradePasswordDays();
	}

	public String getLastLoginTradeAccount() {
		return UserCoreManager.getInstance(context).getLastLoginTradeAccount();
	}

	public String getLastLoginAccount() {
		return UserCoreManager.getInstance(context).getLastLoginAccount();
	}

	public boolean isForceModifyPassword() {
		return UserCoreManager.getInstance(context).isForceModifyPassword();
	}

	public boolean needRefreshUserInfo() {
		return UserCoreManager.getInstance(context).needRefreshUserInfo();
	}

	public String getUserId() {
		return UserCoreManager.getInstance(context).getUserId();
	}

	public boolean hasCachedSession() {
		return UserCoreManager.getInstance(context).hasUserSession();
	}

	/**
	 * 开户登录
	 * @param loginType
	 * @param account
	 * @param password
	 * @param verifyCode
	 * @param verifyKey
	 * @param callback
	 */
	public void loginByType(int loginType, String account, String password, String verifyCode, String verifyKey, final DataCallback<UserInfo> callback) {
		// newLogin expects verifyCode and verifyKey before password, unlike this method's
		// parameters. The reordering happens only here, so callers use this method's order.
		UserCoreManager.getInstance(context).newLogin(loginType, account, verifyCode, verifyKey, password, callback);
	}

	/**
	 * 开户登录
	 * @param loginType
	 * @param loginId
	 * @param callback
	 */
	public void loginWithType(int loginType, String loginId, final DataCallback<UserInfo> callback) {
		// Same newLogin entry as loginByType, with "" instead of null for the verification code,
		// verification key and password.
		UserCoreManager.getInstance(context).newLogin(loginType, loginId, "", "", "", callback);
	}
}
