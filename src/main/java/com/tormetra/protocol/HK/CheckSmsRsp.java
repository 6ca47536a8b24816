/*
 * Holds the error number and message returned for an SMS check, as error_no under tag 0 and
 * error_info under tag 1. A null error_info is left out when writing, and readFrom reads both tags
 * with the flag false.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;

public final class CheckSmsRsp extends JceStruct {

	//错误号
	public int error_no = 0;
	//错误提示
	public String error_info = "";

	public CheckSmsRsp() {
	}

	public CheckSmsRsp(int error_no, String error_info) {
		this.error_no = error_no;
		this.error_info = error_info;
	}

	@Override
	public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream _os) {
		_os.beginStruct(_jce_double_precision_);
		_os.write(this.error_no, 0);
		if (null != this.error_info) {
			_os.write(this.error_info, 1);
		}
		_os.endStruct();
	}

	@Override
	public void readFrom(com.velrodor.taf.wup.jce.JceInputStream _is) {
		_is.beginStruct();
		this.error_no = _is.read(this.error_no, 0, false);
		this.error_info = _is.readString(1, false);
		_jce_double_precision_ = _is.endStruct();
	}

	@Override
	public void display(StringBuilder builder, int i) {
	}
}
