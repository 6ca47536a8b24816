/*
 * Describes a trading account to open under tags 0 to 5: the client id, the fund account, a string
 * of exchange codes, the id type and number, and the account type. readFrom reads all six tags in
 * writeTo's order with the flag false, passing the current values of the int and byte fields into
 * read.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 创建交易账号
 */
public final class CreateStockAccountReq extends JceStruct {

	//客户号
	public int clientId = 0;
	//资金账号
	public int fundAccount = 0;
	//该账号有效的交易市场，为各市场代码组合
	public String exchangeType = "";
	//证件类型
	public byte idType = 0;
	//证件号码
	public String idNo = "";
	//账户类型
	public byte accountType = 0;

	public CreateStockAccountReq() {
	}

	public CreateStockAccountReq(int clientId, int fundAccount, String exchangeType, byte idType, String idNo, byte accountType) {
		this.clientId = clientId;
		this.fundAccount = fundAccount;
		this.exchangeType = exchangeType;
		this.idType = idType;
		this.idNo = idNo;
		this.accountType = accountType;
	}

	@Override
	public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream _os) {
		// idType and accountType are bytes written through write(byte, int). A null exchangeType
		// or idNo is skipped.
		_os.beginStruct(_jce_double_precision_);
		_os.write(this.clientId, 0);
		_os.write(this.fundAccount, 1);
		if (null != this.exchangeType) {
			// exchangeType is a single string holding a combination of market codes; this class
			// writes it as given and does not split or check it.
			_os.write(this.exchangeType, 2);
		}
		_os.write(this.idType, 3);
		if (null != this.idNo) {
			_os.write(this.idNo, 4);
		}
		_os.write(this.accountType, 5);
		_os.endStruct();
	}

	@Override
	public void readFrom(com.velrodor.taf.wup.jce.JceInputStream _is) {
		_is.beginStruct();
		this.clientId = _is.read(this.clientId, 0, false);
		this.fundAccount = _is.read(this.fundAccount, 1, false);
		// readString returns the string for tag 2 directly, with no current value passed in,
		// unlike the int and byte reads.
		this.exchangeType = _is.readString(2, false);
		this.idType = _is.read(this.idType, 3, false);
		this.idNo = _is.readString(4, false);
		this.accountType = _is.read(this.accountType, 5, false);
		_jce_double_precision_ = _is.endStruct();
	}

	@Override
	public void display(StringBuilder builder, int i) {
	}
}
