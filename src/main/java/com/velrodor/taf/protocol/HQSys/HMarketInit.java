package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;

/**
 * Three fields numbered 1 to 3. None is an object or array, so no static cache is needed.
 */
public final class HMarketInit extends JceStruct {
	public short shtSetCode = 0;
	public long uiTradeSeq = 0;
	public long uiTradeDate = 0;

	public HMarketInit() {
	}

	public HMarketInit(short shtSetCode, long uiTradeSeq, long uiTradeDate) {
		this.shtSetCode = shtSetCode;
		this.uiTradeSeq = uiTradeSeq;
		this.uiTradeDate = uiTradeDate;
	}

	public void writeTo(com.velrodor.taf.wup.jce.c os) {
		os.a(this._jce_double_precision_);
		os.a(this.shtSetCode, 1);
		os.a(this.uiTradeSeq, 2);
		os.a(this.uiTradeDate, 3);
		os.b();
	}

	public void readFrom(com.velrodor.taf.wup.jce.b is) {
		is.c();

		this.shtSetCode = is.a(this.shtSetCode, 1, false);

		this.uiTradeSeq = is.a(this.uiTradeSeq, 2, false);

		this.uiTradeDate = is.a(this.uiTradeDate, 3, false);

		this._jce_double_precision_ = is.b();
	}

	public void display(StringBuilder _os, int _level) {
	}
}
