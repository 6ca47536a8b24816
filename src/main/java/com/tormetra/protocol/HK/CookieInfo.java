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

	/**
	 * aesKey and guid are written without null checks, so both must be non-null. upId and userid
	 * are skipped when null.
	 */
	@Override
	public void writeTo(com.velrodor.taf.wup.jce.c _os) {
		_os.a(_jce_double_precision_);
		_os.a(this.aesKey, 0);
		_os.a(this.guid, 1);
		if (null != this.upId) {
			_os.a(this.upId, 2);
		}
		_os.a(this.createTime, 3);
		_os.a(this.updateTime, 4);
		_os.a(this.timeOut, 5);
		if (null != this.userid) {
			_os.a(this.userid, 6);
		}
		_os.b();
	}

	@Override
	public void readFrom(com.velrodor.taf.wup.jce.b _is) {
		_is.c();
		this.aesKey = _is.a(0, true);
		this.guid = _is.a(1, true);
		this.upId = _is.a(2, false);
		// createTime is read with true, like aesKey and guid. updateTime and timeOut are read with
		// false.
		this.createTime = _is.a(this.createTime, 3, true);
		this.updateTime = _is.a(this.updateTime, 4, false);
		this.timeOut = _is.a(this.timeOut, 5, false);
		this.userid = _is.a(6, false);
		_jce_double_precision_ = _is.b();
	}

	@Override
	public void display(StringBuilder builder, int i) {
	}
}
