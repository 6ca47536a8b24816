/*
 * Response body for the upgrade check. It holds a result code, a download location, the package
 * size and digest, display text, version data, an upgrade type byte and a map of extra strings.
 * writeTo emits these under tags 0 to 10 in order and skips null strings and a null map. readFrom
 * reads every tag as optional, so a sender may omit any field.
 */
package com.zalronor.securities.upgrade.check;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

import java.util.HashMap;
import java.util.Map;

public final class CheckUpgradeRsp extends JceStruct {

	/**
	 * This one-entry map is never sent. It is handed to readFrom as a template that gives the key
	 * and value types to decode for tag 10.
	 */
	static Map < String, String > cache_exInfo = new HashMap < String, String > ();	static {
		cache_exInfo.put("", "");
	}	public int ret = 0;
	public String downURL = "";
	public long packageSize = 0;
	public String packageMd5 = "";
	public String title = "";
	public String upgradeInfo = "";
	public long verTime = 0;
	public long verCode = 0;
	public String verName = "";
	public byte upgradeType = 0;
	public Map < String, String > exInfo = null;
	public CheckUpgradeRsp() {
	}
	public CheckUpgradeRsp(int ret, String downURL, long packageSize, String packageMd5, String title, String upgradeInfo, long verTime, long verCode, String verName, byte upgradeType, Map < String, String > exInfo) {
		this.ret = ret;
		this.downURL = downURL;
		this.packageSize = packageSize;
		this.packageMd5 = packageMd5;
		this.title = title;
		this.upgradeInfo = upgradeInfo;
		this.verTime = verTime;
		this.verCode = verCode;
		this.verName = verName;
		this.upgradeType = upgradeType;
		this.exInfo = exInfo;
	}


	@Override	public void writeTo(JceOutputStream _os) {
		_os.setDoublePrecision(_jce_double_precision_);
		_os.write(ret, 0);
		if (downURL != null) {
			_os.write(downURL, 1);
		}
		_os.write(packageSize, 2);
		if (packageMd5 != null) {
			_os.write(packageMd5, 3);
		}
		if (title != null) {
			_os.write(title, 4);
		}
		if (upgradeInfo != null) {
			_os.write(upgradeInfo, 5);
		}
		_os.write(verTime, 6);
		_os.write(verCode, 7);
		if (verName != null) {
			_os.write(verName, 8);
		}
		// upgradeType goes through writeByte, so tag 9 is encoded as a byte and not as a wider
		// integer.
		_os.writeByte(upgradeType, 9);
		if (exInfo != null) {
			_os.write(exInfo, 10);
		}
		_os.endWrite();
	}

	@Override	public void display(StringBuilder _os, int _level) {
	}

	@Override	public void readFrom(JceInputStream _is) {
		_is.beginRead();
		// Primitive reads pass the current field value as the fallback, so a missing tag keeps
		// what the field held, which is 0 on a freshly built object.
		ret = _is.read(ret, 0, false);
		// String fields are overwritten by whatever readString returns, so the "" initial values
		// do not survive a decode.
		downURL = _is.readString(1, false);
		packageSize = _is.read(packageSize, 2, false);
		packageMd5 = _is.readString(3, false);
		title = _is.readString(4, false);
		upgradeInfo = _is.readString(5, false);
		verTime = _is.read(verTime, 6, false);
		verCode = _is.read(verCode, 7, false);
		verName = _is.readString(8, false);
		upgradeType = _is.read(upgradeType, 9, false);
		exInfo = (Map < String, String >) _is.read((Object) cache_exInfo, 10, false);
		_jce_double_precision_ = _is.getDoublePrecision();
	}

}
