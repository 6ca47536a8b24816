/*
 * Wraps a single string, validateKey, as tag 0 of a token check request. When it is null, writeTo
 * writes only the struct bounds, and readFrom reads tag 0 with the flag false.
 */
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
	public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream _os) {
		_os.beginStruct(_jce_double_precision_);
		if (null != this.validateKey) {
			_os.write(this.validateKey, 0);
		}
		_os.endStruct();
	}

	@Override
	public void readFrom(com.velrodor.taf.wup.jce.JceInputStream _is) {
		_is.beginStruct();
		this.validateKey = _is.readString(0, false);
		_jce_double_precision_ = _is.endStruct();
	}

	@Override
	public void display(StringBuilder builder, int i) {
	}
}
