/*
 * Wraps a single array of StockInfoSM under tag 0. writeTo emits it and readFrom requires it, so
 * the list is the struct's whole content.
 */
package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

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

	public void writeTo(JceOutputStream _os) {
		_os.beginStruct(_jce_double_precision_);
		// This write has no null guard, matching the required read of tag 0.
		_os.write(codeList, 0);
		_os.endStruct();
	}

	public void readFrom(JceInputStream _is) {
		_is.beginStruct();
		// The one-element prototype's StockInfoSM sets the element type that is decoded.
		codeList = (StockInfoSM[]) _is.read(defaultCodeList, 0, true);
		_jce_double_precision_ = _is.endStruct();
	}

	public void display(StringBuilder _os, int _level) {
	}
}
