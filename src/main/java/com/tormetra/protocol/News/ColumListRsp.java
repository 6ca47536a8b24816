package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Carries only ret at number 0 and msgInfo at number 1; writeTo skips a null msgInfo but always
 * passes ret.
 */
public final class ColumListRsp extends JceStruct {
	public int ret = 0;
	public String msgInfo = "";

	public ColumListRsp() {
	}

	public ColumListRsp(int ret, String msgInfo) {
		this.ret = ret;
		this.msgInfo = msgInfo;
	}

	public void writeTo(c _os) {
		_os.a(_jce_double_precision_);
		_os.a(ret, 0);
		if (msgInfo != null) {
			_os.a(msgInfo, 1);
		}
		_os.b();
	}

	public void readFrom(b _is) {
		_is.c();
		ret = _is.a(ret, 0, true);
		msgInfo = _is.a(1, false);
		_jce_double_precision_ = _is.b();
	}

	public void display(StringBuilder _os, int _level) {
	}
}
