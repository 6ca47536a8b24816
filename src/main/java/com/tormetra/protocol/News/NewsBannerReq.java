/*
 * Tagged struct carrying user info, a list type, an optional Integer-to-String map and a version
 * string under tags 0 to 3.
 */
package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

import java.util.HashMap;
import java.util.Map;

public final class NewsBannerReq extends JceStruct {
	static Map<Integer, String> cacheExtData;
	public UserBaseInfo userInfo = null;

	public int listType = 0;
	public Map<Integer, String> extData = null;
	public String version = "";

	static UserBaseInfo cacheUserInfo;

	public NewsBannerReq() {
	}

	public NewsBannerReq(UserBaseInfo userInfo, int listType, Map<Integer, String> extData, String version) {
		this.userInfo = userInfo;
		this.listType = listType;
		this.extData = extData;
		this.version = version;
	}

	static {
		cacheUserInfo = new UserBaseInfo();
		// The prototype map holds one entry so the stream can work out the key and value types for
		// tag 2.
		cacheExtData = new HashMap<>();
		cacheExtData.put(0, "");
	}

	public void writeTo(JceOutputStream output) {
		output.beginStruct(_jce_double_precision_);
		// userInfo and listType are always written and are required on read. extData and version
		// are skipped when null and are optional on read.
		output.write(userInfo, 0);
		output.write(listType, 1);
		if (null != extData) {
			output.write(extData, 2);
		}
		if (null != version) {
			output.write(version, 3);
		}
		output.endStruct();
	}

	public void readFrom(JceInputStream input) {
		input.beginStruct();
		userInfo = (UserBaseInfo) input.read(cacheUserInfo, 0, true);
		listType = input.read(listType, 1, true);
		// The cast to Object selects the read overload that takes an Object. The result is then
		// cast back, unchecked, to the map type.
		extData = (Map<Integer, String>) input.read((Object) cacheExtData, 2, false);
		version = input.readString(3, false);
		_jce_double_precision_ = input.endStruct();
	}

	public void display(StringBuilder paramStringBuilder, int paramInt) {
	}
}
