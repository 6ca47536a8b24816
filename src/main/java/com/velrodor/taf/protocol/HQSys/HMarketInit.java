/*
 * Carries a set code and two long trade values at tags 1, 2 and 3, written unconditionally by
 * writeTo and read back in the same order by readFrom.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;

public final class HMarketInit extends JceStruct {
	public short shtSetCode = 0;
	/**
	 * Both trade values are longs, written with the long overload of write and read back through
	 * the matching read.
	 */
	public long uiTradeSeq = 0;
	public long uiTradeDate = 0;

	public HMarketInit() {
	}

	public HMarketInit(short shtSetCode, long uiTradeSeq, long uiTradeDate) {
		this.shtSetCode = shtSetCode;
		this.uiTradeSeq = uiTradeSeq;
		this.uiTradeDate = uiTradeDate;
	}

	public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream os) {
		os.beginStruct(this._jce_double_precision_);
		os.write(this.shtSetCode, 1);
		os.write(this.uiTradeSeq, 2);
		os.write(this.uiTradeDate, 3);
		os.endStruct();
	}

	public void readFrom(com.velrodor.taf.wup.jce.JceInputStream is) {
		is.beginStruct();

		this.shtSetCode = is.read(this.shtSetCode, 1, false);

		this.uiTradeSeq = is.read(this.uiTradeSeq, 2, false);

		this.uiTradeDate = is.read(this.uiTradeDate, 3, false);

		this._jce_double_precision_ = is.endStruct();
	}

	public void display(StringBuilder _os, int _level) {
	}
}
