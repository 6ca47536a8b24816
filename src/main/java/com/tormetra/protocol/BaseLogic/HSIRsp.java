package com.tormetra.protocol.BaseLogic;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

import java.util.HashMap;
import java.util.Map;

/**
 * iRet is always written under number 0. mHSI starts null and is written only once it is set.
 */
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
	public void writeTo(c os) {
		os.a(_jce_double_precision_);
		os.a(iRet, 0);
		if(null != mHSI) {
			os.a(mHSI, 1);
		}
		os.b();
	}

	/**
	 * A shared static map with one "" key pointing to an empty HSI, built once at class load.
	 */
	static Map<String, HSI> cacheMHSI;
	static {
		cacheMHSI = new HashMap<String, HSI>();
		HSI hsi = new HSI();
		cacheMHSI.put("", hsi);
	}

	@Override
	public void readFrom(b is) {
		is.c();
		iRet = is.a(iRet, 0, false);
		// This is a raw Map cast, so the result is not checked against Map<String, HSI>.
		mHSI = (Map) is.a((Object) cacheMHSI, 1, false);
		_jce_double_precision_ = is.b();
	}

	@Override
	public void display(StringBuilder builder, int i) {

	}
}
