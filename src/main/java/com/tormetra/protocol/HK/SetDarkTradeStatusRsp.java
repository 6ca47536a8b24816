package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b_2;
import com.velrodor.taf.wup.jce.c;

/**
 * Unlike the other replies, this carries no error number, and errorInfo takes tag 0.
 */
public final class SetDarkTradeStatusRsp extends JceStruct {
	public String errorInfo = "";

	public SetDarkTradeStatusRsp() {

	}

	public SetDarkTradeStatusRsp(String errorInfo) {
		this.errorInfo = errorInfo;
	}

	@Override
	public void display(StringBuilder sb, int level) {

	}

	@Override
	public void readFrom(b_2 reader) {
		reader.b();
		errorInfo = reader.a(0, true);
		_jce_double_precision_ = reader.a();
	}

	@Override
	public void writeTo(c writer) {
		writer.a(_jce_double_precision_);
		// Written with no null check, so errorInfo is always sent at tag 0.
		writer.a(errorInfo, 0);
		writer.c();
	}

}
