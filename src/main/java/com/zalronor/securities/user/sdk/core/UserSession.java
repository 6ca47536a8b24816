/*
 * Holds the logged-in user's state in memory as a Parcelable, so it can be returned across
 * processes, as by get_user_data_internal. copy duplicates the nested objects through their own
 * copy methods, so the copy and the original do not share mutable parts. reset restores the
 * logged-out defaults. writeToParcel and the Parcel constructor must handle the same fields in the
 * same order, or every field after a mismatch is read wrongly.
 */
package com.zalronor.securities.user.sdk.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalronor.securities.user.sdk.model.OpenAccountProgress;
import com.zalronor.securities.user.sdk.model.TradeAccount;
import com.zalronor.securities.user.sdk.model.UserInfo;
import com.zalronor.securities.user.sdk.model.UserProfile;

/**
 * 用户信息内存缓存
 */
public class UserSession implements Parcelable {

    public int accountType;	// 登录方式
    public String tradeAccount;				// 交易账号
    public String userId;					//用户Id
    public String phoneNumber;				//手机号
    /**
     * Starts at 0 and returns to 0 on reset.
     */
    public int cookie = 0;
    /**
     * UPHKUserCoreProvider reports state 4 after a successful SMS check only when this is
     * non-zero.
     */
    public int tradeCookie = 0;				//交易登录cookie
    public int tradeLoginErrorNo = 0; 			//交易登录错误码
    public boolean autoLogin;					//是否自动登陆
    public UserInfo accountInfo;               //账户信息
    public TradeAccount tradeAccountInfo;		//交易账号信息
    public String token;					//登录凭据
    /**
     * Starts true and reset sets it back to true.
     */
    public boolean online = true;						//用户是否在线
    public boolean hasTradeAccount = false;
    public String verifyKey = "";
    public boolean sdkMode = false;                  //是否SDK登录
    /**
     * Starts locked. UPHKUserCoreProvider reports state 4 after trade_login only when this is
     * false.
     */
    public boolean loginLocked = true;              //用户是否锁定
    public OpenAccountProgress openAccountProgress;            //用户账户信息
    public String resetToken = "";             //重置密码token
    public UserProfile userData;               //用户数据缓存
    public int unmodifiedTradePassDays;
    public boolean forceModifyTradePass = false;        //强制修改交易密码标志
    public int unmodifiedPassDays;
    public boolean forceModifyPass = false; //强制修改登录密码标志

    /**
     * Returns copy() and never calls super.clone, so the declared exception is never thrown.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    /**
     * Primitives and strings are assigned directly, and nested objects are copied only when
     * non-null, otherwise they stay null in the result.
     */
    public UserSession copy() {
        UserSession ret = new UserSession();
        ret.accountType = this.accountType;
        ret.tradeAccount = this.tradeAccount;
        ret.userId = this.userId;
        ret.phoneNumber = this.phoneNumber;
        ret.cookie = this.cookie;
        ret.autoLogin = this.autoLogin;
        if (this.tradeAccountInfo != null) {
            ret.tradeAccountInfo = this.tradeAccountInfo.copy();
        }
        if (this.accountInfo != null) {
            ret.accountInfo = this.accountInfo.copy();
        }
        if (this.openAccountProgress != null) {
            ret.openAccountProgress = this.openAccountProgress.copy();
        }
        ret.online = this.online;
        ret.hasTradeAccount = this.hasTradeAccount;
        ret.tradeCookie = this.tradeCookie;
        ret.verifyKey = this.verifyKey;
        ret.resetToken = this.resetToken;
        if (this.userData != null) {
            ret.userData = this.userData.copy();
        }
        ret.sdkMode = this.sdkMode;
        ret.loginLocked = this.loginLocked;
        ret.tradeLoginErrorNo = this.tradeLoginErrorNo;
        ret.token = this.token;
        ret.unmodifiedTradePassDays = this.unmodifiedTradePassDays;
        ret.forceModifyTradePass = this.forceModifyTradePass;
        ret.unmodifiedPassDays = this.unmodifiedPassDays;
        ret.forceModifyPass = this.forceModifyPass;
        return ret;
    }

    /**
     * Strings become empty rather than null. accountInfo and tradeAccountInfo become fresh empty
     * objects, while openAccountProgress and userData become null. accountType is left unchanged.
     */
    public void reset() {
        this.tradeAccount = "";
        this.userId = "";
        this.phoneNumber = "";
        this.cookie = 0;
        this.autoLogin = false;
        this.accountInfo = new UserInfo();
        this.tradeAccountInfo = new TradeAccount();
        this.openAccountProgress = null;
        this.online = true;
        this.hasTradeAccount = false;
        this.tradeCookie = 0;
        this.verifyKey = "";
        this.resetToken = "";
        this.userData = null;
        this.sdkMode = false;
        this.loginLocked = true;
        this.tradeLoginErrorNo = 0;
        this.token = "";
        this.unmodifiedTradePassDays = 0;
        this.forceModifyTradePass = false;
        this.unmodifiedPassDays = 0;
        this.forceModifyPass = false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans are written as one byte, 1 or 0. writeParcelable accepts null nested objects.
        dest.writeInt(this.accountType);
        dest.writeString(this.tradeAccount);
        dest.writeString(this.userId);
        dest.writeString(this.phoneNumber);
        dest.writeInt(this.cookie);
        dest.writeInt(this.tradeCookie);
        dest.writeByte(this.autoLogin ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.accountInfo, flags);
        dest.writeParcelable(this.tradeAccountInfo, flags);
        dest.writeInt(this.tradeLoginErrorNo);
        dest.writeString(this.token);
        dest.writeByte(this.online ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasTradeAccount ? (byte) 1 : (byte) 0);
        dest.writeString(this.verifyKey);
        dest.writeByte(this.sdkMode ? (byte) 1 : (byte) 0);
        dest.writeByte(this.loginLocked ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.openAccountProgress, flags);
        dest.writeString(this.resetToken);
        dest.writeParcelable(this.userData, flags);
        dest.writeInt(this.unmodifiedTradePassDays);
        dest.writeByte(this.forceModifyTradePass ? (byte) 1 : (byte) 0);
        dest.writeInt(this.unmodifiedPassDays);
        dest.writeByte(this.forceModifyPass ? (byte) 1 : (byte) 0);
    }

    public UserSession() {
    }

    /**
     * Reads in exactly the write order; each nested type's class loader is needed to rebuild it.
     */
    protected UserSession(Parcel in) {
        this.accountType = in.readInt();
        this.tradeAccount = in.readString();
        this.userId = in.readString();
        this.phoneNumber = in.readString();
        this.cookie = in.readInt();
        this.tradeCookie = in.readInt();
        this.autoLogin = in.readByte() != 0;
        this.accountInfo = in.readParcelable(UserInfo.class.getClassLoader());
        this.tradeAccountInfo = in.readParcelable(TradeAccount.class.getClassLoader());
        this.tradeLoginErrorNo = in.readInt();
        this.token = in.readString();
        this.online = in.readByte() != 0;
        this.hasTradeAccount = in.readByte() != 0;
        this.verifyKey = in.readString();
        this.sdkMode = in.readByte() != 0;
        this.loginLocked = in.readByte() != 0;
        this.openAccountProgress = in.readParcelable(OpenAccountProgress.class.getClassLoader());
        this.resetToken = in.readString();
        this.userData = in.readParcelable(UserProfile.class.getClassLoader());
        this.unmodifiedTradePassDays = in.readInt();
        this.forceModifyTradePass = in.readByte() != 0;
        this.unmodifiedPassDays = in.readInt();
        this.forceModifyPass = in.readByte() != 0;
    }

    /**
     * Parcelable requires this static CREATOR to rebuild instances from a Parcel.
     */
    public static final Creator<UserSession> CREATOR = new Creator<UserSession>() {
        @Override
        public UserSession createFromParcel(Parcel source) {
            return new UserSession(source);
        }

        @Override
        public UserSession[] newArray(int size) {
            return new UserSession[size];
        }
    };

}
