/*
 * Wraps a single short array at tag 1; writeTo omits the tag when the array is null, and readFrom
 * decodes it against a one-element short array prototype.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;

public final class HMarketTradePeriod extends JceStruct {
	public short[] vTradePeriod = null;

	public HMarketTradePeriod() {
	}

	public HMarketTradePeriod(short[] vTradePeriod) {
		this.vTradePeriod = vTradePeriod;
	}

	public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream os) {
		os.beginStruct(this._jce_double_precision_);
		if (this.vTradePeriod != null) {
			os.write(this.vTradePeriod, 1);
		}
		os.endStruct();
	}

	static short[] cache_vTradePeriod = new short[1];

	public void readFrom(com.velrodor.taf.wup.jce.JceInputStream is) {
		is.beginStruct();

		this.vTradePeriod = (short[]) is.read(cache_vTradePeriod, 1, false);

		this._jce_double_precision_ = is.endStruct();
	}

	public void display(StringBuilder _os, int _level) {
	}

	static {

		// The prototype's only element is set to 0, the value Java already gives a new short
		// array.
		cache_vTradePeriod[0] = 0;
	}
}
