package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;

/**
 * Carries a token check result as errorNo under tag 0 and errorInfo under tag 1, the same layout
 * CheckSmsRsp uses with different field names. A null errorInfo is left out on write, and both
 * tags are read with the flag false.
 */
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
