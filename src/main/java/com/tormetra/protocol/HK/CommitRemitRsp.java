/*
 * Returns the outcome of a remittance submission as errorNo under tag 0 and errorInfo under tag 1.
 * A null errorInfo is left out when writing, and readFrom reads both tags with the flag false,
 * passing the current errorNo in.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;

public final class CommitRemitRsp extends JceStruct {

	//错误号
	public int errorNo = 0;
	//错误提示
	public String errorInfo = "";

	public CommitRemitRsp() {
	}

	public CommitRemitRsp(int errorNo, String errorInfo) {
		this.errorNo = errorNo;
		this.errorInfo = errorInfo;
	}

	@Override
	public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream _os) {
		_os.beginStruct(_jce_double_precision_);
		_os.write(this.errorNo, 0);
		if (null != this.errorInfo) {
			_os.write(this.errorInfo, 1);
		}
		_os.endStruct();
	}

	@Override
	public void readFrom(com.velrodor.taf.wup.jce.JceInputStream _is) {
		_is.beginStruct();
		this.errorNo = _is.read(this.errorNo, 0, false);
		this.errorInfo = _is.readString(1, false);
		_jce_double_precision_ = _is.endStruct();
	}

	@Override
	public void display(StringBuilder builder, int i) {
	}
}
