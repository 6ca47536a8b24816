package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;

public final class CheckTokenRsp extends JceStruct {

	//错误号
	public int errorNo = 0;
	//错误提示
	public String errorInfo = "";

	public CheckTokenRsp() {
	}

	public CheckTokenRsp(int errorNo, String errorInfo) {
		this.errorNo = errorNo;
		this.errorInfo = errorInfo;
	}

	/**
	 * The layout matches CheckSmsRsp but with camel-case names: the code goes under 0 and the
	 * message under 1. A null errorInfo is left out.
	 */
	@Override
	public void writeTo(com.velrodor.taf.wup.jce.c _os) {
		_os.a(_jce_double_precision_);
		_os.a(this.errorNo, 0);
		if (null != this.errorInfo) {
			_os.a(this.errorInfo, 1);
		}
		_os.b();
	}

	@Override
	public void readFrom(com.velrodor.taf.wup.jce.b _is) {
		_is.c();
		this.errorNo = _is.a(this.errorNo, 0, false);
		this.errorInfo = _is.a(1, false);
		_jce_double_precision_ = _is.b();
	}

	@Override
	public void display(StringBuilder builder, int i) {
	}
}
