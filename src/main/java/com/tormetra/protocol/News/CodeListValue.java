package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Single field codeList at number 0, passed without a null check and read with true.
 */
public final class CodeListValue extends JceStruct {
	static StockInfoSM[] defaultCodeList = new StockInfoSM[1];
	static {
		defaultCodeList[0] = new StockInfoSM();
	}

	public StockInfoSM[] codeList = null;

	public CodeListValue() {
	}

	public CodeListValue(StockInfoSM[] codeList) {
		this.codeList = codeList;
	}

	public void writeTo(c _os) {
		_os.a(_jce_double_precision_);
		_os.a(codeList, 0);
		_os.b();
	}

	public void readFrom(b _is) {
		_is.c();
		// The cast type must match defaultCodeList, whose elements are StockInfoSM.
		codeList = (StockInfoSM[]) _is.a(defaultCodeList, 0, true);
		_jce_double_precision_ = _is.b();
	}

	public void display(StringBuilder _os, int _level) {
	}
}
