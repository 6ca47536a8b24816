/*
 * Request struct holding sBusId, a String array vSecCode and the flag bIsAll under tags 0, 1 and
 * 2.
 */
package com.tormetra.protocol.BaseLogic;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class HSIReq extends JceStruct {
	public String sBusId = "";
	/**
	 * Null by default, so tag 1 is absent until a caller sets it.
	 */
	public String[] vSecCode = null;
	public boolean bIsAll = true;

	public HSIReq() {

	}

	public HSIReq(String sBusId, String[] vSecCode, boolean bIsAll) {
		this.sBusId = sBusId;
		this.vSecCode = vSecCode;
		this.bIsAll = bIsAll;
	}

	@Override
	public void writeTo(JceOutputStream os) {
		os.beginStruct(_jce_double_precision_);
		if(null != sBusId) {
			os.write(sBusId, 0);
		}
		if(null != vSecCode) {
			os.write(vSecCode, 1);
		}
		// A primitive boolean can't be null, so tag 2 is always written.
		os.write(bIsAll, 2);
		os.endStruct();
	}

	/**
	 * One-element String array passed to is.read for tag 1; the result is cast back to String[].
	 */
	static String[] cacheVSecCode;
	static {
		cacheVSecCode = new String[1];
		cacheVSecCode[0] = "";
	}

	@Override
	public void readFrom(JceInputStream is) {
		is.beginStruct();
		sBusId = is.readString(0 , false);
		vSecCode = (String[]) is.read(cacheVSecCode ,1 , false);
		bIsAll = is.read(bIsAll, 2, false);
		_jce_double_precision_ = is.endStruct();
	}

	@Override
	public void display(StringBuilder builder, int i) {

	} }
