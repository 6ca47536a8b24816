/*
 * User and device identity sent inside CheckUpgradeReq. guid and xua at tags 0 and 1 are treated
 * as required: writeTo always writes them and readFrom reads them with the required flag.
 * deviceID, mac, uid and the exData map at tags 2 to 5 are optional. They are skipped on write
 * when null and may be absent on read.
 */
package com.zalronor.securities.upgrade.check;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

import java.util.HashMap;
import java.util.Map;

public final class UserBaseInfo extends JceStruct {

	/**
	 * This one-entry map is only a decoding template for tag 5; it is never written out.
	 */
	static Map < String, String > cache_exData = new HashMap < String, String > ();	static {
		cache_exData.put("", "");
	}	public String guid = "";
	public String xua = "";
	public String deviceID = "";
	public String mac = "";
	public String uid = "";
	public Map < String, String > exData = null;
	public UserBaseInfo() {
	}
	public UserBaseInfo(String guid, String xua, String deviceID, String mac, String uid, Map < String, String > exData) {
		this.guid = guid;
		this.xua = xua;
		this.deviceID = deviceID;
		this.mac = mac;
		this.uid = uid;
		this.exData = exData;
	}


	@Override	public void writeTo(JceOutputStream _os) {
		_os.setDoublePrecision(_jce_double_precision_);
		// Unlike tags 2 to 5, these two fields have no null guard. Their "" initial values keep
		// them non-null on a default-constructed object.
		_os.write(guid, 0);
		_os.write(xua, 1);
		if (deviceID != null) {
			_os.write(deviceID, 2);
		}
		if (mac != null) {
			_os.write(mac, 3);
		}
		if (uid != null) {
			_os.write(uid, 4);
		}
		if (exData != null) {
			_os.write(exData, 5);
		}
		_os.endWrite();
	}

	@Override	public void display(StringBuilder _os, int _level) {
	}

	@Override	public void readFrom(JceInputStream _is) {
		_is.beginRead();
		// Passing true marks tags 0 and 1 as required, so the stream treats input lacking either
		// one as an error instead of returning an empty field.
		guid = _is.readString(0, true);
		xua = _is.readString(1, true);
		deviceID = _is.readString(2, false);
		mac = _is.readString(3, false);
		uid = _is.readString(4, false);
		exData = (Map < String, String >) _is.read((Object) cache_exData, 5, false);
		_jce_double_precision_ = _is.getDoublePrecision();
	}

}
