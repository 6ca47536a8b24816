/*
 * Request struct with sBusId under tag 0 and an optional String array vBrokNum under tag 1.
 */
package com.tormetra.protocol.BaseLogic;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class HkBrokInfoReq extends JceStruct {
	public String sBusId = "";
	/**
	 * Null by default, so tag 1 is written only once a caller assigns an array.
	 */
	public String[] vBrokNum = null;

	public HkBrokInfoReq() {

	}

	public HkBrokInfoReq(String sBusId, String[] vBrokNum) {
		this.sBusId = sBusId;
		this.vBrokNum = vBrokNum;
	}

	@Override
	public void writeTo(JceOutputStream os) {
		os.beginStruct(_jce_double_precision_);
		if(null != sBusId) {
			os.write(sBusId, 0);
		}
		if(null != vBrokNum) {
			os.write(vBrokNum, 1);
		}
		os.endStruct();
	}

	/**
	 * One-element String array used only as the first argument to is.read for tag 1, whose result
	 * is cast to String[].
	 */
	static String[] cacheVBrokNum;
	static {
		cacheVBrokNum = new String[1];
		cacheVBrokNum[0] = "";
	}

	@Override
	public void readFrom(JceInputStream is) {
		is.beginStruct();
		sBusId = is.readString(0 , false);
		vBrokNum = (String[]) is.read(cacheVBrokNum , 1 , false);
		_jce_double_precision_ = is.endStruct();
	}

	@Override
	public void display(StringBuilder builder, int i) {

	}
}
