/*
 * Turns each user-account operation into a background job: a public method wraps its arguments in
 * a Task, adds it to the inherited taskQueue and returns, and the Task's execute later calls the
 * matching UserService method. Methods that need login state read it from UserCoreManager inside
 * execute, so they see the session as it is when the task runs, not when it was queued. Success
 * goes to callbackSuccess with the result, or null for ResultCallback methods. Exceptions thrown
 * inside execute are routed through handleError, which turns each one into a single callbackError
 * call.
 */
package com.zalronor.securities.user.sdk.core;

import android.content.Context;

import com.zalronor.securities.base.data.BaseServer;
import com.zalronor.securities.base.data.Task;
import com.zalronor.securities.base.data.UPHKException;
import com.zalronor.securities.base.user.Callback;
import com.zalronor.securities.base.user.DataCallback;
import com.zalronor.securities.base.user.ResultCallback;
import com.zalronor.securities.base.util.TradeLog;
import com.zalronor.securities.user.sdk.model.PhoneValidateResult;
import com.zalronor.securities.user.sdk.model.AccountKeyValue;
import com.zalronor.securities.user.sdk.model.AccountList;
import com.zalronor.securities.user.sdk.model.FindAccountResult;
import com.zalronor.securities.user.sdk.model.ConfirmInfo;
import com.zalronor.securities.user.sdk.model.SubBankAccountInfo;
import com.zalronor.securities.user.sdk.model.UserInfo;

import java.util.List;
import java.util.Map;

/**
 * Asynchronous front end for UserService. Each public method only queues one Task on taskQueue and
 * returns at once. The caller learns the outcome solely through its callback: callbackSuccess on
 * success, handleError for any exception thrown inside execute.
 */
public class UserServer extends BaseServer {
	/**
	 * Written only inside the synchronized block of getInstance; volatile makes a fully built
	 * instance visible to threads that skip the lock on the first null check.
	 */
	private static volatile UserServer instance = null;

	/**
	 * Each UserServer builds and starts its own named thread in the constructor; getInstance
	 * creates at most one instance.
	 */
	private TaskThread worker = new TaskThread("UPHKUserServer");

	/**
	 * Package-private, so code outside this package reaches the server through getInstance; the
	 * thread starts only after the BaseServer constructor has returned.
	 */
	UserServer(Context context) {
		super(context);
		worker.start();
	}

	/**
	 * Double-checked locking: the unlocked check keeps later calls cheap, and the second check
	 * inside the lock stops two first callers from both creating an instance. The context matters
	 * only on the first call; later calls return the existing instance and ignore their argument.
	 */
	public static UserServer getInstance(Context context) {
		if (instance == null) {
			synchronized (UserServer.class) {
				if (instance == null) {
					instance = new UserServer(context);
				}
			}
		}
		return instance;
	}

	/**
	 * Needs no session: the raw arguments go straight to UserService, and the callback receives
	 * null on success because ResultCallback carries no data.
	 */
	public void registerUser(final int type, final String id, final String phone, final String smsCode,
                             final String password, final String avatar, final String nickname, final ResultCallback callback) {
		taskQueue.add(new Task("", callback, null) {
			@Override
			public void execute() {
				try {
					UserService.getInstance(context).registerUser(type, id, phone, smsCode, password, avatar, nickname);
					callbackSuccess(callback, null);
				} catch(Exception e) {
					handleError(callback, e);
				}
			}
		});
	}

	/**
	 * The captcha result from UserService is handed to the callback unchanged.
	 */
	public void generateImageCaptcha(final int width, final int height, final int length, final DataCallback<AccountKeyValue> callback) {
		taskQueue.add(new Task("", callback, null) {
			@Override
			public void execute() {
				try {
					AccountKeyValue result = UserService.getInstance(context).generateImageCaptcha(width, height, length);
					callbackSuccess(callback, result);
				} catch(Exception e) {
					handleError(callback, e);
				}
			}
		});
	}
	
	public void sendSms(final int type, final String phone, final String text, final ResultCallback callback) {
		taskQueue.add(new Task("", callback, null) {
			@Override
			public void execute() {
				try {
					// A null user info is passed through, and UserService then sends an empty
					// account.
					UserInfo userInfo = UserCoreManager.getInstance(context).getUserInfo();
					UserService.getInstance(context).sendSms(type, phone, text, userInfo);
					callbackSuccess(callback, null);
				} catch(Exception e) {
					handleError(callback, e);
				}
			}
		});
	}

	/**
	 * Needs no session; the String is whatever UserService's findAccount returns.
	 */
	public void findAccount(final String phone, final String userName, final String idCard, final String validateCode, final String validateKey, final boolean isResetPsw, final DataCallback<String> callback) {
		taskQueue.add(new Task("", callback, null) {
			@Override
			public void execute() {
				try {
					String result = UserService.getInstance(context).findAccount(phone, userName, idCard, validateCode, validateKey, isResetPsw);
					callbackSuccess(callback, result);
				} catch(Exception e) {
					handleError(callback, e);
				}
			}
		});
	}

	public void findAccountCheck(final String phone, final String userName, final String validateCode, final String token, final DataCallback<FindAccountResult> callback) {
		taskQueue.add(new Task("", callback, null) {
			@Override
			public void execute() {
				try {
					FindAccountResult result = UserService.getInstance(context).findAccountCheck(phone, userName, validateCode, token);
					callbackSuccess(callback, result);
				} catch(Exception e) {
					handleError(callback, e);
				}
			}
		});
	}

	public void validatePhone(final int type, final String phone, final String validateCode, final boolean isModify, final String password, final DataCallback<PhoneValidateResult> callback) {
		taskQueue.add(new Task("", callback, null) {
			@Override
			public void execute() {
				try {
					// The session is read when the task runs. For type 7, UserService sets cookie
					// to 0 on this same object, so the change stays on the session returned by
					// getUserData.
					UserSession ses = UserCoreManager.getInstance(context).getUserData();
					PhoneValidateResult result = UserService.getInstance(context).validatePhone(ses, type, phone, validateCode, isModify, password);

					callbackSuccess(callback, result);
				} catch(Exception e) {
					handleError(callback, e);
				}
			}
		});
	}

	/**
	 * No session or user info is read; the caller supplies userId and token, and the password is
	 * encrypted inside UserService.
	 */
	public void resetUserPassword(final String userId, final String token, final String password, final ResultCallback callback) {
		taskQueue.add(new Task("", callback, null) {
			@Override
			public void execute() {
				try {
					UserService.getInstance(context).resetUserPassword(userId, token, password);
					callbackSuccess(callback, null);
				} catch(Exception e) {
					handleError(callback, e);
				}
			}
		});
	}

	/**
	 * The current session, possibly null, supplies the credentials UserService attaches to the
	 * query.
	 */
	public void querySubBankAccounts(final String account, final DataCallback<List<SubBankAccountInfo>> callback) {
		taskQueue.add(new Task("", callback, null) {
			@Override
			public void execute() {
				try {
					UserSession ses = UserCoreManager.getInstance(context).getUserData();
					List<SubBankAccountInfo> list = UserService.getInstance(context).querySubBankAccounts(account, ses);
					callbackSuccess(callback, list);
				} catch(Exception e) {
					handleError(callback, e);
				}
			}
		});
	}

	/**
	 * Passes the session so UserService can pick the account key and the last accountOperate
	 * argument from its cookies; with no session, both are 0.
	 */
	public void sendResetAccountPassSms(final String phone, final String userName, final String idCard, final String validateCode, final String validateKey, final boolean isResetPsw, final DataCallback<String> callback) {
		taskQueue.add(new Task("", callback, null) {
			@Override
			public void execute() {
				try {
					UserSession ses = UserCoreManager.getInstance(context).getUserData();
					String result = UserService.getInstance(context).sendResetAccountPassSms(ses, phone, userName, idCard, validateCode, validateKey, isResetPsw);

					callbackSuccess(callback, result);
				} catch(Exception e) {
					handleError(callback, e);
				}
			}
		});
	}

	/**
	 * Like sendResetAccountPassSms, the String the server returns goes to the callback unchanged.
	 */
	public void checkResetAccountPassSms(final String phone, final String smsCode, final String token, final DataCallback<String> callback) {
		taskQueue.add(new Task("", callback, null) {
			@Override
			public void execute() {
				try {
					UserSession ses = UserCoreManager.getInstance(context).getUserData();
					String result = UserService.getInstance(context).checkResetAccountPassSms(ses, phone, smsCode, token);

					callbackSuccess(callback, result);
				} catch(Exception e) {
					handleError(callback, e);
				}
			}
		});
	}

	/**
	 * vItem is captured by reference and converted only when the task runs, so changing the list
	 * after this call returns can change what is sent.
	 */
	public void applyMoveStock(final int market_id, final String to_broke_name, final String to_broke_code, final String to_broke_contact, final String to_broke_contact_tel,
			final List<ConfirmInfo>vItem, final int fundAccount, final short accountType, final ResultCallback callback) {
		taskQueue.add(new Task("", callback, null) {
			@Override
			public void execute() {
				try {
					UserSession ses = UserCoreManager.getInstance(context).getUserData();
					UserService.getInstance(context).applyMoveStock(ses, market_id, to_broke_name, to_broke_code, to_broke_contact, to_broke_contact_tel, vItem, fundAccount,accountType);
					callbackSuccess(callback, null);
				} catch(Exception e) {
					handleError(callback, e);
				}
			}
		});
	}

	/**
	 * The vIds array is likewise read only when the task runs.
	 */
	public void cancelMoveStock(final String[] vIds, final int fundAccount, final ResultCallback callback) {
		taskQueue.add(new Task("", callback, null) {
			@Override
			public void execute() {
				try {
					UserSession ses = UserCoreManager.getInstance(context).getUserData();
					UserService.getInstance(context).cancelMoveStock(ses, vIds, fundAccount);
					callbackSuccess(callback, null);
				} catch(Exception e) {
					handleError(callback, e);
				}
			}
		});
	}

	/**
	 * len is narrowed to a short inside UserService.
	 */
	public void queryMoveStock(final int fundAccount, final String beginDate, final String endDate, final int market, final short status, final int refPos, final int len, final DataCallback<AccountList> callback) {
		taskQueue.add(new Task("", callback, null) {
			@Override
			public void execute() {
				try {
					UserSession ses = UserCoreManager.getInstance(context).getUserData();
					AccountList result = UserService.getInstance(context).queryMoveStock(ses, fundAccount, beginDate, endDate, market, status, refPos, len);
					callbackSuccess(callback, result);
				} catch(Exception e) {
					handleError(callback, e);
				}
			}
		});
	}

	/**
	 * The settings map from UserService goes to the callback as returned.
	 */
	public void queryEmailNotifySettings(final String userid, final DataCallback<Map<Integer, Boolean>> callback) {
		taskQueue.add(new Task("", callback, null) {
			@Override
			public void execute() {
				try {
					UserSession ses = UserCoreManager.getInstance(context).getUserData();
					Map<Integer, Boolean> result = UserService.getInstance(context).queryEmailNotifySettings(ses, userid);

					callbackSuccess(callback, result);
				} catch(Exception e) {
					handleError(callback, e);
				}
			}
		});
	}

	/**
	 * mSetting is captured by reference and placed into the request only when the task runs.
	 */
	public void setEmailNotifySettings(final String userid, final Map<Integer, Boolean> mSetting, final ResultCallback callback) {
		taskQueue.add(new Task("", callback, null) {
			@Override
			public void execute() {
				try {
					UserSession ses = UserCoreManager.getInstance(context).getUserData();
					UserService.getInstance(context).setEmailNotifySettings(ses, userid, mSetting);
					callbackSuccess(callback, null);
				} catch(Exception e) {
					handleError(callback, e);
				}
			}
		});
	}

	/**
	 * Reports with the current session's account key; the callback receives null on success.
	 */
	public void reportUseLevel2(final String userid, final int level2Type, final ResultCallback callback) {
		taskQueue.add(new Task("", callback, null) {
			@Override
			public void execute() {
				try {
					UserSession ses = UserCoreManager.getInstance(context).getUserData();
					UserService.getInstance(context).reportUseLevel2(ses, userid, level2Type);
					callbackSuccess(callback, null);
				} catch(Exception e) {
					handleError(callback, e);
				}
			}
		});
	}

	/**
	 * Keeps the server's own error code and message for UPHKException. Anything else, including
	 * unchecked exceptions such as a NullPointerException from a null password, is logged with its
	 * stack trace and reported as code -70004 with a fixed internal-error message.
	 */
	private void handleError(Callback callback, Exception e) {
		if (e instanceof UPHKException) {
			UPHKException ue = (UPHKException) e;
			callbackError(callback, ue.getCode(), e.getMessage());
		}
		else {
			TradeLog.errorWithThrowable(context, "UPHKUserServer", e);
			callbackError(callback, -70004, "内部异常");
		}
	}
}
