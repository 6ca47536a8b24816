/*
 * Response struct pairing an int iRet under tag 0 with a map from String keys to HSI values under
 * tag 1.
 */
package com.tormetra.protocol.BaseLogic;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

import java.util.HashMap;
import java.util.Map;

public final class HSIRsp extends JceStruct {
	public int iRet = 0;
	public Map<String, HSI> mHSI = null;

	public HSIRsp() {

	}

	public HSIRsp(int iRet, Map<String, HSI> mHSI) {
		this.iRet = iRet;
		this.mHSI = mHSI;
	}

	@Override
	public void writeTo(JceOutputStream os) {
		os.beginStruct(_jce_double_precision_);
		// Written without a guard since an int can't be null.
		os.write(iRet, 0);
		if(null != mHSI) {
			os.write(mHSI, 1);
		}
		os.endStruct();
	}

	/**
	 * Static map passed to is.read for tag 1; its one entry pairs a String key with a default HSI.
	 */
	static Map<String, HSI> cacheMHSI;
	static {
		cacheMHSI = new HashMap<String, HSI>();
		HSI hsi = new HSI();
		cacheMHSI.put("", hsi);
	}

	@Override
	public void readFrom(JceInputStream is) {
		is.beginStruct();
		iRet = is.read(iRet, 0, false);
		mHSI = (Map) is.read((Object) cacheMHSI, 1, false);
		_jce_double_precision_ = is.endStruct();
	}

	@Override
	public void display(StringBuilder builder, int i) {

	}
}
