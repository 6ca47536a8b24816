/*
 * Holds one account entry from login with its TradeAccount profile and passes it between
 * components as a Parcelable. The field initializers (type 0, empty name, enabled true, level 0,
 * active false) apply only to new instances, since the Parcel constructor overwrites every field.
 * copy and clone both return a new instance built field by field.
 */
package com.zalronor.securities.user.sdk.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalronor.securities.user.sdk.model.TradeAccount;

public class LoginResult implements Parcelable {

	/** 帐号 */
	public String account;

	/** 用户信息 */
	public TradeAccount profile;

	/** 权限类型类型 */
	public int type = 0;

	/** 名称 */
	public String name = "";
	
	/** 标识 */
	public boolean flag;
	
	/** 扩展数据 */
	public String extra;
	
	/** 用户启用状态（展示&可用） */
	public boolean enabled = true;

	/** 权限等级 */
	public int level = 0;
	
	/** 是否为当前帐号 */
	public boolean active = false;

	/** 备注 */
	public String remark;

	public LoginResult() {

	}

	/**
	 * Reads in the same order writeToParcel writes; the three booleans travel as single bytes, and
	 * any nonzero byte reads back as true.
	 */
	protected LoginResult(Parcel in) {
		account = in.readString();
		profile = in.readParcelable(TradeAccount.class.getClassLoader());
		type = in.readInt();
		name = in.readString();
		flag = in.readByte() != 0;
		extra = in.readString();
		enabled = in.readByte() != 0;
		level = in.readInt();
		active = in.readByte() != 0;
		remark = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(account);
		dest.writeParcelable(profile, flags);
		dest.writeInt(type);
		dest.writeString(name);
		dest.writeByte((byte) (flag ? 1 : 0));
		dest.writeString(extra);
		dest.writeByte((byte) (enabled ? 1 : 0));
		dest.writeInt(level);
		dest.writeByte((byte) (active ? 1 : 0));
		dest.writeString(remark);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<LoginResult> CREATOR = new Creator<LoginResult>() {
		@Override
		public LoginResult createFromParcel(Parcel in) {
			return new LoginResult(in);
		}

		@Override
		public LoginResult[] newArray(int size) {
			return new LoginResult[size];
		}
	};

	/**
	 * profile is replaced by the result of its own copy(), and a null profile stays null; strings
	 * and primitives are assigned directly.
	 */
	public LoginResult copy() {
		LoginResult clone = new LoginResult();
		clone.account = this.account;
		clone.profile = this.profile != null ? this.profile.copy() : null;
		clone.type = this.type;
		clone.name = this.name;
		clone.flag = this.flag;
		clone.extra = this.extra;
		clone.enabled = this.enabled;
		clone.level = this.level;
		clone.active = this.active;
		clone.remark = this.remark;
		return clone;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}
}
