package com.tormetra.protocol.BaseLogic;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * vBrokNum starts null, so writeTo writes only sBusId until an array is set.
 */
public final class HkBrokInfoReq extends JceStruct {
	public String sBusId = "";
	public String[] vBrokNum = null;

	public HkBrokInfoReq() {

	}

	public HkBrokInfoReq(String sBusId, String[] vBrokNum) {
		this.sBusId = sBusId;
		this.vBrokNum = vBrokNum;
	}

	@Override
	public void writeTo(c os) {
		os.a(_jce_double_precision_);
		if(null != sBusId) {
			os.a(sBusId, 0);
		}
		if(null != vBrokNum) {
			os.a(vBrokNum, 1);
		}
		os.b();
	}

	/**
	 * A one-element array holding "", created once at class load and shared by all readFrom calls.
	 */
	static String[] cacheVBrokNum;
	static {
		cacheVBrokNum = new String[1];
		cacheVBrokNum[0] = "";
	}

	@Override
	public void readFrom(b is) {
		is.c();
		sBusId = is.a(0 , false);
		vBrokNum = (String[]) is.a(cacheVBrokNum , 1 , false);
		_jce_double_precision_ = is.b();
	}

	@Override
	public void display(StringBuilder builder, int i) {

	}
}
