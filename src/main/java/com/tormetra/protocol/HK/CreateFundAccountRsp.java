package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;

public final class CreateFundAccountRsp extends JceStruct {

	//错误号
	public int error_no = 0;
	//错误提示
	public String error_info = "";
	//资金账号
	public int fundAccount = 0;
	//交易流水号
	public int serialNo = 0;

	public CreateFundAccountRsp() {
	}

	public CreateFundAccountRsp(int error_no, String error_info, int fundAccount, int serialNo) {
		this.error_no = error_no;
		this.error_info = error_info;
		this.fundAccount = fundAccount;
		this.serialNo = serialNo;
	}

	@Override
	public void writeTo(com.velrodor.taf.wup.jce.c _os) {
		// The error code is always written under 0, followed by fundAccount and serialNo. Only a
		// null error_info is skipped, and the numbers must match readFrom.
		_os.a(_jce_double_precision_);
		_os.a(this.error_no, 0);
		if (null != this.error_info) {
			_os.a(this.error_info, 1);
		}
		_os.a(this.fundAccount, 2);
		_os.a(this.serialNo, 3);
		_os.b();
	}

	@Override
	public void readFrom(com.velrodor.taf.wup.jce.b _is) {
		_is.c();
		this.error_no = _is.a(this.error_no, 0, false);
		this.error_info = _is.a(1, false);
		this.fundAccount = _is.a(this.fundAccount, 2, false);
		this.serialNo = _is.a(this.serialNo, 3, false);
		_jce_double_precision_ = _is.b();
	}

	@Override
	public void display(StringBuilder builder, int i) {
	}
}
