package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 校验TOKEN是否有效
 */
public final class CheckTokenReq extends JceStruct {

	//访问介质
	public String validateKey = "";

	public CheckTokenReq() {
	}

	public CheckTokenReq(String validateKey) {
		this.validateKey = validateKey;
	}

	@Override
	public void writeTo(com.velrodor.taf.wup.jce.c _os) {
		_os.a(_jce_double_precision_);
		// A null validateKey is skipped, which leaves the struct with no fields.
		if (null != this.validateKey) {
			_os.a(this.validateKey, 0);
		}
		_os.b();
	}

	@Override
	public void readFrom(com.velrodor.taf.wup.jce.b _is) {
		_is.c();
		this.validateKey = _is.a(0, false);
		_jce_double_precision_ = _is.b();
	}

	@Override
	public void display(StringBuilder builder, int i) {
	}
}
