package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;

public final class HMarketTradePeriod extends JceStruct {
	public short[] vTradePeriod = null;

	public HMarketTradePeriod() {
	}

	public HMarketTradePeriod(short[] vTradePeriod) {
		this.vTradePeriod = vTradePeriod;
	}

	public void writeTo(com.velrodor.taf.wup.jce.c os) {
		os.a(this._jce_double_precision_);
		if (this.vTradePeriod != null) {
			os.a(this.vTradePeriod, 1);
		}
		os.b();
	}

	/**
	 * A one-element array whose single slot the static block sets to 0, the value a new short
	 * array already holds.
	 */
	static short[] cache_vTradePeriod = new short[1];

	public void readFrom(com.velrodor.taf.wup.jce.b is) {
		is.c();

		this.vTradePeriod = (short[]) is.a(cache_vTradePeriod, 1, false);

		this._jce_double_precision_ = is.b();
	}

	public void display(StringBuilder _os, int _level) {
	}

	static {

		cache_vTradePeriod[0] = 0;
	}
}
