/*
 * Holds the session data tied to a cookie under tags 0 to 6: an AES key string, a device id, upId,
 * creation and update times as longs, a timeout int and a user id. readFrom reads aesKey, guid and
 * createTime with the flag true. writeTo writes aesKey and guid without a null check, while upId
 * and userid are skipped when null.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;

/**
 * Cookie相关信息
 */
public final class CookieInfo extends JceStruct {

	//AES密钥
	public String aesKey = "";
	//设备唯一标识
	public String guid = "";
	public String upId = "";
	//KEY的创建时间
	public long createTime = 0L;
	//KEY的更新时间
	public long updateTime = 0L;
	//KEY的过期时间
	public int timeOut = 0;
	//用户的唯一标识
	public String userid = "";

	public CookieInfo() {
	}

	public CookieInfo(String aesKey, String guid, String upId, long createTime, long updateTime, int timeOut, String userid) {
		this.aesKey = aesKey;
		this.guid = guid;
		this.upId = upId;
		this.createTime = createTime;
		this.updateTime = updateTime;
		this.timeOut = timeOut;
		this.userid = userid;
	}

	@Override
	public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream _os) {
		_os.beginStruct(_jce_double_precision_);
		_os.write(this.aesKey, 0);
		_os.write(this.guid, 1);
		if (null != this.upId) {
			_os.write(this.upId, 2);
		}
		// createTime and updateTime are longs and timeOut is an int, so each call takes the
		// matching primitive overload of write.
		_os.write(this.createTime, 3);
		_os.write(this.updateTime, 4);
		_os.write(this.timeOut, 5);
		if (null != this.userid) {
			_os.write(this.userid, 6);
		}
		_os.endStruct();
	}

	@Override
	public void readFrom(com.velrodor.taf.wup.jce.JceInputStream _is) {
		_is.beginStruct();
		this.aesKey = _is.readString(0, true);
		this.guid = _is.readString(1, true);
		this.upId = _is.readString(2, false);
		this.createTime = _is.read(this.createTime, 3, true);
		this.updateTime = _is.read(this.updateTime, 4, false);
		this.timeOut = _is.read(this.timeOut, 5, false);
		this.userid = _is.readString(6, false);
		_jce_double_precision_ = _is.endStruct();
	}

	@Override
	public void display(StringBuilder builder, int i) {
	}
}
