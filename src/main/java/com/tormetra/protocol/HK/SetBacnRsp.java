package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b_2;
import com.velrodor.taf.wup.jce.c;

// 设置加入默认帐户
public final class SetBacnRsp extends JceStruct {
	public int errorNo = 0;

	public String errorInfo = "";

	public SetBacnRsp() {

	}

	public SetBacnRsp(int errorNo, String errorInfo) {
		this.errorNo = errorNo;
		this.errorInfo = errorInfo;
	}

	@Override
	public void display(StringBuilder sb, int level) {

	}

	@Override
	public void readFrom(b_2 reader) {
		reader.b();
		// Same layout as the other replies, with the error number at tag 0 and the error text at
		// tag 1.
		errorNo = reader.a(errorNo, 0, false);
		errorInfo = reader.a(1, false);
		_jce_double_precision_ = reader.a();
	}

	@Override
	public void writeTo(c writer) {
		writer.a(_jce_double_precision_);
		writer.a(errorNo, 0);
		// A null errorInfo leaves tag 1 out.
		if (null != errorInfo) {
			writer.a(errorInfo, 1);

		}
		writer.c();
	}

}
