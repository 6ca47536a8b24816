/*
 * Builds request objects for user-account operations and sends each through the inherited
 * userClient, casting the reply to the type the caller expects. Several methods call ensureCerts
 * lazily when publicKey is still null, and registerUser loads certificates on every call.
 * Session-aware methods derive an account key from the UserSession, through getAccountKey or the
 * cookie directly, and fall back to 0 without a session. They also choose the last accountOperate
 * argument from that key or fix it at 1. Each password argument is RSA-encrypted with the pass
 * public key and Base64-encoded before it goes into a request.
 */
package com.zalronor.securities.user.sdk.core;

import android.content.Context;
import android.text.TextUtils;

import com.zalronor.securities.base.data.UPHKException;
import com.zalronor.securities.base.remote.CommDataClient;
import com.zalronor.securities.base.util.Base64Util;
import com.zalronor.securities.base.util.CryptoUtil;
import com.zalronor.securities.base.util.TradeLog;
import com.zalronor.securities.user.sdk.model.PhoneValidateResult;
import com.zalronor.securities.user.sdk.model.AccountKeyValue;
import com.zalronor.securities.user.sdk.model.AccountList;
import com.zalronor.securities.user.sdk.model.ConfirmInfo;
import com.zalronor.securities.user.sdk.model.FindAccountResult;
import com.zalronor.securities.user.sdk.model.SubBankAccountInfo;
import com.zalronor.securities.user.sdk.model.UserInfo;
import com.tormetra.protocol.HK.ApplyMoveStockReq;
import com.tormetra.protocol.HK.CancelMoveStockReq;
import com.tormetra.protocol.HK.FindAccountCheckReq;
import com.tormetra.protocol.HK.FindAccountReq;
import com.tormetra.protocol.HK.GenImageCaptchaReq;
import com.tormetra.protocol.HK.NewResetUserPassReq;
import com.tormetra.protocol.HK.NewUserRegistReq;
import com.tormetra.protocol.HK.NewValidatePhoneReq;
import com.tormetra.protocol.HK.QueryEmailNotifySettingReq;
import com.tormetra.protocol.HK.QueryMoveStockReq;
import com.tormetra.protocol.HK.QuerySubBankAccountReq;
import com.tormetra.protocol.HK.ReportUseLV2Req;
import com.tormetra.protocol.HK.ResetAccountPassSmsCheckReq;
import com.tormetra.protocol.HK.SendResetAccountPassSmsReq;
import com.tormetra.protocol.HK.SendSmsReq;
import com.tormetra.protocol.HK.SetEmailNotifySettingReq;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UserService extends CertLoader {
	private static volatile UserService instance;

	/**
	 * Created once in the constructor and used only by registerUser to upload an avatar.
	 */
	private CommDataClient imageUploader = null;

	/**
	 * Same double-checked singleton as UserServer; the context is used only on the first call.
	 */
	public static UserService getInstance(Context context) {
		if (instance == null) {
			synchronized (UserService.class) {
				if (instance == null) {
					instance = new UserService(context);
				}
			}
		}
		return instance;
	}

	UserService(Context context) {
		super(context);
		imageUploader = new CommDataClient(context);
	}

	void sendSms(int type, String phone, String text, UserInfo userInfo) throws UPHKException {
		SendSmsReq sendReq = new SendSmsReq();

		if (publicKey == null) {
			ensureCerts();
		}

		// Falls back to an empty account when there is no user info or its account is empty, so
		// the request never carries a null account.
		String account = "";
		if (userInfo != null && !TextUtils.isEmpty(userInfo.account)) {
			account = userInfo.account;
		}

		sendReq.phone = phone;
		sendReq.account = account;
		sendReq.type = type;
		sendReq.text = text;
		// Fixed value on every sms request; callers cannot change it.
		sendReq.effectTime = 300L;

		// Sms goes through requestSmsVerifyCode rather than accountOperate, with message type 57
		// and the public key.
		userClient.requestSmsVerifyCode(57, sendReq, publicKey);
	}

	String findAccount(String phone, String name, String idCard, String validateCode, String validateKey, boolean isResetPsw) throws UPHKException {
		if (publicKey == null) {
			ensureCerts();
		}

		FindAccountReq req = new FindAccountReq();
		req.phone = phone;
		req.idCard = idCard;
		req.validateCode = validateCode;
		req.validateKey = validateKey;
		req.name = name;
		// reSend takes the isResetPsw flag unchanged.
		req.reSend = isResetPsw;

		// The reply is cast to String; a reply of another type throws ClassCastException, which
		// UserServer reports as -70004.
		return (String) userClient.accountOperate(56, req, 0, publicKey, 0);
	}

	FindAccountResult findAccountCheck(String phone, String name, String validateCode, String token) throws UPHKException {
		if (publicKey == null) {
			ensureCerts();
		}

		FindAccountCheckReq req = new FindAccountCheckReq();
		req.phone = phone;
		req.validateCode = validateCode;
		req.name = name;
		req.token = token;

		return (FindAccountResult) userClient.accountOperate(61, req, 0, publicKey, 0);
	}

	AccountKeyValue generateImageCaptcha(int iWidth, int iHeight, int iLength) throws UPHKException {
		if (publicKey == null) {
			ensureCerts();
		}

		GenImageCaptchaReq req = new GenImageCaptchaReq();
		req.iWidth = iWidth;
		req.iHeight = iHeight;
		req.iLength = iLength;

		return (AccountKeyValue) userClient.accountOperate(59, req, 0, publicKey, 0);
	}

	List<SubBankAccountInfo> querySubBankAccounts(String account, UserSession ses) throws UPHKException {
		QuerySubBankAccountReq req = new QuerySubBankAccountReq();
		req.account = account;

		// Without a session, the key stays 0 and password stays unset.
		int accountKey = 0;
		if (ses != null) {
			req.password = ses.verifyKey;
			accountKey = getAccountKey(ses);
		}

		// Passes null instead of publicKey and a fixed 1 as the last argument; the raw ArrayList
		// cast means element types are not checked here.
		return (ArrayList) userClient.accountOperate(62, req, accountKey, null, 1);
	}

	/**
	 * Prefers cookie and falls back to tradeCookie only when it is 0. Example:
	 * cookie 0, tradeCookie 3 gives 3; cookie 5, tradeCookie 3 gives 5.
	 */
	protected int getAccountKey(UserSession ses) {
		return ses.cookie == 0 ? ses.tradeCookie : ses.cookie;
	}

	PhoneValidateResult validatePhone(UserSession ses, int type, String phone, String validateCode, boolean isModify, String password) throws Exception {
		if (publicKey == null) {
			ensureCerts();
		}

		NewValidatePhoneReq req = new NewValidatePhoneReq();
		req.phone = phone;
		req.smsCode = validateCode;
		req.isModify = isModify;
		if (!TextUtils.isEmpty(password)) {
			// A non-empty password is RSA-encrypted with the pass public key, Base64-encoded and
			// sent in the password field. A null or empty one leaves password unset.
			byte[] verifyKey = CryptoUtil.rsaEncrypt(password.getBytes(), loadPassPublicKey());
			req.password = Base64Util.encode(verifyKey);
		}

		// Maps type to message type: 9 gives 66, 7 gives 74, 8 gives 73, and any other value, for
		// example 3, falls back to 66.
		int msgType = 66;
		if (type != 9) {
			if (type == 7) {
				msgType = 74;
				if (ses != null) {
					ses.cookie = 0; // type 7 clears the session cookie before the request
				}
			} else if (type == 8) {
				msgType = 73;
			}
		}

		// Reads cookie directly rather than through getAccountKey, so tradeCookie never
		// applies here. For type 7 the reset above makes both the key and the last argument 0.
		int accountKey = ses == null ? 0 : ses.cookie;
		// Example: type 8 with cookie 5 sends key 5 and last argument 1; with no session, it sends
		// 0 and 0.
		return (PhoneValidateResult) userClient.accountOperate(msgType, req, accountKey, publicKey, ses != null && ses.cookie != 0 ? 1 : 0);
	}

	void registerUser(int type, String id, String phone, String smsCode, String password, String avatar, String nickname) throws Exception {
		// Reloads certificates on every call, not only when publicKey is null.
		ensureCerts();

		NewUserRegistReq rReq = new NewUserRegistReq();
		rReq.type = type;
		rReq.id = id;
		rReq.phone = phone;
		rReq.smsCode = smsCode;
		// A null password throws NullPointerException here, before any upload or request, and the
		// registration stops.
		byte[] userPass = CryptoUtil.rsaEncrypt(password.getBytes(), loadPassPublicKey());
		rReq.password = Base64Util.encode(userPass);
		// An avatar upload that fails with UPHKException is logged, and registration continues
		// without an avatar; an empty returned URL also leaves avatar unset. Other exception types
		// propagate.
		if (!TextUtils.isEmpty(avatar)) {
			try {
				String avatarUrl = imageUploader.uploadImage(avatar);
				if (!TextUtils.isEmpty(avatarUrl)) {
					rReq.avatar = avatarUrl;
				}
			} catch(UPHKException e) {
				TradeLog.errorWithThrowable(context, "UPHKUserService", e);
			}
		}
		if (!TextUtils.isEmpty(nickname)) {
			rReq.nickname = nickname;
		}

		// The reply value is discarded; the caller learns only whether an exception was thrown.
		userClient.accountOperate(64, rReq, 0, publicKey, 0);
	}

	/**
	 * Does not call ensureCerts and passes publicKey as it currently is; validate_code is sent as
	 * the request's token.
	 */
	void resetUserPassword(String userid, String validate_code, String password) throws Exception {
		NewResetUserPassReq req = new NewResetUserPassReq();
		req.userid = userid;
		req.token = validate_code;

		byte[] verifyKey = CryptoUtil.rsaEncrypt(password.getBytes(), loadPassPublicKey());
		req.newPassword = Base64Util.encode(verifyKey);

		userClient.accountOperate(67, req, 0, publicKey, 0);
	}

	String sendResetAccountPassSms(UserSession ses, String phone, String name, String idCard, String validateCode, String validateKey, boolean isResetPsw) throws Exception {
		if (publicKey == null) {
			ensureCerts();
		}

		SendResetAccountPassSmsReq req = new SendResetAccountPassSmsReq();
		req.phone = phone;
		req.idCard = idCard;
		req.validateCode = validateCode;
		req.validateKey = validateKey;
		req.name = name;
		req.reSend = isResetPsw;

		// getAccountKey prefers cookie, so for example cookie 0 and tradeCookie 4 send key 4 with
		// flag 1.
		int accountKey = ses == null ? 0 : getAccountKey(ses);
		// The flag is 1 only with a session and a nonzero account key. Example: cookie 0
		// and tradeCookie 0 give key 0 and flag 0.
		int isEncrypt = ses != null && getAccountKey(ses) != 0 ? 1 : 0;
		return (String) userClient.accountOperate(72, req, accountKey, publicKey, isEncrypt);
	}

	String checkResetAccountPassSms(UserSession ses, String phone, String smsCode, String token) throws Exception {
		if (publicKey == null) {
			ensureCerts();
		}

		ResetAccountPassSmsCheckReq req = new ResetAccountPassSmsCheckReq();
		req.phone = phone;
		req.token = token;
		req.smsCode = smsCode;

		// Same key and flag rule as sendResetAccountPassSms, but with message type 73, which
		// validatePhone also uses for type 8.
		int accountKey = ses == null ? 0 : getAccountKey(ses);
		int isEncrypt = ses != null && getAccountKey(ses) != 0 ? 1 : 0;
		return (String) userClient.accountOperate(73, req, accountKey, publicKey, isEncrypt);
	}

	public void applyMoveStock(UserSession ses, int market, String fromBroke, String fromBrokeCode, String fromBrokeContactName, String fromBrokeContactPhone, List<ConfirmInfo> vItem, int fundAccount, short accountType) throws Exception {
		ApplyMoveStockReq req = new ApplyMoveStockReq();
		req.market = market;
		req.fromBroke = fromBroke;
		req.fromBrokeCode = fromBrokeCode;
		req.fromBrokeContactName = fromBrokeContactName;
		req.fromBrokeContactPhone = fromBrokeContactPhone;
		// vItem is converted by UserResponseParser before sending; the caller's list itself is not
		// placed in the request.
		req.vItem = UserResponseParser.toMoveStockItems(vItem);
		req.fundAccount = fundAccount;
		req.accountType=accountType;

		// The move-stock, email-setting and level2 methods fix the last argument at 1 even with no
		// session and key 0, and none of them calls ensureCerts.
		userClient.accountOperate(77, req, ses == null ? 0 : getAccountKey(ses), publicKey, 1);
	}

	public void cancelMoveStock(UserSession ses, String[] vIds, int fundAccount) throws Exception {
		CancelMoveStockReq req = new CancelMoveStockReq();
		req.fundAccount = fundAccount;
		req.vIds = vIds;

		userClient.accountOperate(78, req, ses == null ? 0 : getAccountKey(ses), publicKey, 1);
	}

	public AccountList queryMoveStock(UserSession ses, int fundAccount, String beginDate, String endDate, int market, short status, int refPos, int len) throws UPHKException {
		QueryMoveStockReq req = new QueryMoveStockReq();
		req.fundAccount = fundAccount;
		req.beginDate = beginDate;
		req.endDate = endDate;
		req.market = market;
		req.status = status;
		// refPos is sent as the request's index field.
		req.index = refPos;
		// Narrowing cast: a len above 32767 wraps, for example 40000 becomes -25536.
		req.len = (short) len;

		return (AccountList) userClient.accountOperate(79, req, ses == null ? 0 : getAccountKey(ses), publicKey, 1);
	}

	public Map<Integer, Boolean> queryEmailNotifySettings(UserSession ses, String userid) throws UPHKException {
		QueryEmailNotifySettingReq req = new QueryEmailNotifySettingReq();
		req.userid = userid;

		// Unchecked cast: the map's key and value types are not verified here, only when entries
		// are read.
		return (Map<Integer, Boolean>) userClient.accountOperate(81, req, ses == null ? 0 : getAccountKey(ses), publicKey, 1);
	}

	public void setEmailNotifySettings(UserSession ses, String userid, Map<Integer, Boolean> mSetting) throws UPHKException {
		SetEmailNotifySettingReq req = new SetEmailNotifySettingReq();
		req.userid = userid;
		req.mSetting = mSetting;

		// mSetting is placed in the request by reference, not copied.
		userClient.accountOperate(80, req, ses == null ? 0 : getAccountKey(ses), publicKey, 1);
	}

	public void reportUseLevel2(UserSession ses, String userid, int level2Type) throws UPHKException {
		ReportUseLV2Req req = new ReportUseLV2Req();
		req.userid = userid;
		req.level2Type = level2Type;

		// The reply is discarded, as in the other void operations.
		userClient.accountOperate(82, req, ses == null ? 0 : getAccountKey(ses), publicKey, 1);
	}
}
