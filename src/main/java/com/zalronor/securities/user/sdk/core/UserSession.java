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
    public int loginRetryCount = 0;
    public int failCount = 0;				//验证失败次数
    public int lastLoginType = 0; 			//上次登陆方式
    public boolean autoLogin;					//是否自动登陆
    public UserInfo accountInfo;               //账户信息
    public TradeAccount tradeAccountInfo;		//交易账号信息
    public String token;					//登录凭据
    public boolean online = true;						//用户是否在线
    public boolean verifyRequired = false;
    public String verifyKey = "";
    public boolean sdkMode = false;                  //是否SDK登录
    public boolean loginLocked = true;              //用户是否锁定
    public OpenAccountProgress openAccountProgress;            //用户账户信息
    public String resetToken = "";             //重置密码token
    public UserProfile userData;               //用户数据缓存
    public int verifyType;
    public boolean smsVerified = false;        //用户手机号是否已经校验过
    public int level;
    public boolean forceChange = false; //强制修改交易密码标志

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    public UserSession copy() {
        UserSession ret = new UserSession();
        ret.accountType = this.accountType;
        ret.tradeAccount = this.tradeAccount;
        ret.userId = this.userId;
        ret.phoneNumber = this.phoneNumber;
        ret.loginRetryCount = this.loginRetryCount;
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
        ret.verifyRequired = this.verifyRequired;
        ret.failCount = this.failCount;
        ret.verifyKey = this.verifyKey;
        ret.resetToken = this.resetToken;
        if (this.userData != null) {
            ret.userData = this.userData.copy();
        }
        ret.sdkMode = this.sdkMode;
        ret.loginLocked = this.loginLocked;
        ret.lastLoginType = this.lastLoginType;
        ret.token = this.token;
        ret.verifyType = this.verifyType;
        ret.smsVerified = this.smsVerified;
        ret.level = this.level;
        ret.forceChange = this.forceChange;
        return ret;
    }

    public void reset() {
        this.tradeAccount = "";
        this.userId = "";
        this.phoneNumber = "";
        this.loginRetryCount = 0;
        this.autoLogin = false;
        this.accountInfo = new UserInfo();
        this.tradeAccountInfo = new TradeAccount();
        this.openAccountProgress = null;
        this.online = true;
        this.verifyRequired = false;
        this.failCount = 0;
        this.verifyKey = "";
        this.resetToken = "";
        this.userData = null;
        this.sdkMode = false;
        this.loginLocked = true;
        this.lastLoginType = 0;
        this.token = "";
        this.verifyType = 0;
        this.smsVerified = false;
        this.level = 0;
        this.forceChange = false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.accountType);
        dest.writeString(this.tradeAccount);
        dest.writeString(this.userId);
        dest.writeString(this.phoneNumber);
        dest.writeInt(this.loginRetryCount);
        dest.writeInt(this.failCount);
        dest.writeByte(this.autoLogin ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.accountInfo, flags);
        dest.writeParcelable(this.tradeAccountInfo, flags);
        dest.writeInt(this.lastLoginType);
        dest.writeString(this.token);
        dest.writeByte(this.online ? (byte) 1 : (byte) 0);
        dest.writeByte(this.verifyRequired ? (byte) 1 : (byte) 0);
        dest.writeString(this.verifyKey);
        dest.writeByte(this.sdkMode ? (byte) 1 : (byte) 0);
        dest.writeByte(this.loginLocked ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.openAccountProgress, flags);
        dest.writeString(this.resetToken);
        dest.writeParcelable(this.userData, flags);
        dest.writeInt(this.verifyType);
        dest.writeByte(this.smsVerified ? (byte) 1 : (byte) 0);
        dest.writeInt(this.level);
        dest.writeByte(this.forceChange ? (byte) 1 : (byte) 0);
    }

    public UserSession() {
    }

    protected UserSession(Parcel in) {
        this.accountType = in.readInt();
        this.tradeAccount = in.readString();
        this.userId = in.readString();
        this.phoneNumber = in.readString();
        this.loginRetryCount = in.readInt();
        this.failCount = in.readInt();
        this.autoLogin = in.readByte() != 0;
        this.accountInfo = in.readParcelable(UserInfo.class.getClassLoader());
        this.tradeAccountInfo = in.readParcelable(TradeAccount.class.getClassLoader());
        this.lastLoginType = in.readInt();
        this.token = in.readString();
        this.online = in.readByte() != 0;
        this.verifyRequired = in.readByte() != 0;
        this.verifyKey = in.readString();
        this.sdkMode = in.readByte() != 0;
        this.loginLocked = in.readByte() != 0;
        this.openAccountProgress = in.readParcelable(OpenAccountProgress.class.getClassLoader());
        this.resetToken = in.readString();
        this.userData = in.readParcelable(UserProfile.class.getClassLoader());
        this.verifyType = in.readInt();
        this.smsVerified = in.readByte() != 0;
        this.level = in.readInt();
        this.forceChange = in.readByte() != 0;
    }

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
