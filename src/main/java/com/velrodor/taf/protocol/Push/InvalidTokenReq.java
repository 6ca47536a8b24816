/*
 * Asks the server to treat a device token as invalid, sending the token, the app id and an integer
 * channel type under tags 0, 1 and 2. The strings are written only when non-null, and the channel
 * type is always written. readFrom reads the same tags back, and none of them is required.
 */
package com.velrodor.taf.protocol.Push;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 设备失效请求，例如卸载后再安装体系给的Token已失效
 */
public final class InvalidTokenReq extends JceStruct {
	/** 各个硬件体系的Token **/
	public String sToken;
	/** 各个硬件体系的appId **/
	public String sAppId;
	/** 体系Token **/
	public int eCType;

	public InvalidTokenReq() {
		this.sToken = "";
		this.sAppId = "";
		this.eCType = 0;
	}

	public InvalidTokenReq(String sToken, String sAppId, int eCType) {
		this.sToken = sToken;
		this.sAppId = sAppId;
		this.eCType = eCType;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		if(null != this.sToken) {
			_os.write(this.sToken, 0);
		}
		if(null != this.sAppId) {
			_os.write(this.sAppId, 1);
		}
		_os.write(this.eCType, 2);
	}

	static int cache_eCType = 0;

	@Override
	public void readFrom(JceInputStream _is) {
		this.sToken = _is.readString(0, false);
		this.sAppId = _is.readString(1, false);
		this.eCType = _is.read(this.eCType, 2, false);
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}
}
