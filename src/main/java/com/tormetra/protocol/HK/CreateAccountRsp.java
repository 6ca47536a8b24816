/*
 * Returns the result of account creation: an error number and message, then three int identifiers,
 * stockAccount, clientId and fundAccount, under tags 2 to 4. Only error_info can be left out on
 * write, when it is null. readFrom reads all five tags with the flag false and passes each
 * primitive's current value to read.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;

public final class CreateAccountRsp extends JceStruct {

	//错误号
	public int error_no = 0;
	//错误提示
	public String error_info = "";
	//交易账号
	public int stockAccount = 0;
	//客户号
	public int clientId = 0;
	//资金账号
	public int fundAccount = 0;

	public CreateAccountRsp() {
	}

	public CreateAccountRsp(int error_no, String error_info, int stockAccount, int clientId, int fundAccount) {
		this.error_no = error_no;
		this.error_info = error_info;
		this.stockAccount = stockAccount;
		this.clientId = clientId;
		this.fundAccount = fundAccount;
	}

	@Override
	public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream _os) {
		_os.beginStruct(_jce_double_precision_);
		_os.write(this.error_no, 0);
		if (null != this.error_info) {
			_os.write(this.error_info, 1);
		}
		// stockAccount is an int here, whereas CommitRemitReq holds its stockAccount as a String.
		_os.write(this.stockAccount, 2);
		_os.write(this.clientId, 3);
		_os.write(this.fundAccount, 4);
		_os.endStruct();
	}

	@Override
	public void readFrom(com.velrodor.taf.wup.jce.JceInputStream _is) {
		_is.beginStruct();
		this.error_no = _is.read(this.error_no, 0, false);
		this.error_info = _is.readString(1, false);
		this.stockAccount = _is.read(this.stockAccount, 2, false);
		this.clientId = _is.read(this.clientId, 3, false);
		this.fundAccount = _is.read(this.fundAccount, 4, false);
		_jce_double_precision_ = _is.endStruct();
	}

	@Override
	public void display(StringBuilder builder, int i) {
	}
}
