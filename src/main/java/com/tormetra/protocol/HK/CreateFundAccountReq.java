/*
 * Describes a fund account to create for a client under tags 0 to 7: the client id, a first-time
 * flag, the account type, a double risk ceiling, commission and poundage strings, the rate kind
 * and an int expiry. writeTo skips commission or poundage when null and writes every other field.
 * readFrom reads the eight tags in order, each with the flag false.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 创建资金账号
 */
public final class CreateFundAccountReq extends JceStruct {

	//客户号
	public int clientId = 0;
	//是否首次创建资金账号
	public boolean isFirst = true;
	//账户类型
	public byte accountType = 0;
	//累计衍生工具最大承担风险额
	public double maxExposure = 0.0;
	//客户专属佣金
	public String commission = "";
	//客户专属经手费
	public String poundage = "";
	//费率类别
	public byte rateKind = 0;
	//有效期
	public int expireDate = 0;

	public CreateFundAccountReq() {
	}

	public CreateFundAccountReq(int clientId, boolean isFirst, byte accountType, double maxExposure, String commission, String poundage, byte rateKind, int expireDate) {
		this.clientId = clientId;
		this.isFirst = isFirst;
		this.accountType = accountType;
		this.maxExposure = maxExposure;
		this.commission = commission;
		this.poundage = poundage;
		this.rateKind = rateKind;
		this.expireDate = expireDate;
	}

	@Override
	public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream _os) {
		_os.beginStruct(_jce_double_precision_);
		_os.write(this.clientId, 0);
		// isFirst defaults to true, so a request built with the no-argument constructor writes
		// true under tag 1.
		_os.write(this.isFirst, 1);
		// accountType and rateKind are bytes and go through write(byte, int). maxExposure is a
		// double written under 3.
		_os.write(this.accountType, 2);
		_os.write(this.maxExposure, 3);
		if (null != this.commission) {
			_os.write(this.commission, 4);
		}
		if (null != this.poundage) {
			_os.write(this.poundage, 5);
		}
		_os.write(this.rateKind, 6);
		// expireDate is an int written as is under tag 7; nothing here converts or checks it.
		_os.write(this.expireDate, 7);
		_os.endStruct();
	}

	@Override
	public void readFrom(com.velrodor.taf.wup.jce.JceInputStream _is) {
		_is.beginStruct();
		this.clientId = _is.read(this.clientId, 0, false);
		this.isFirst = _is.read(this.isFirst, 1, false);
		this.accountType = _is.read(this.accountType, 2, false);
		// maxExposure passes its current double into read and takes a double back.
		this.maxExposure = _is.read(this.maxExposure, 3, false);
		this.commission = _is.readString(4, false);
		this.poundage = _is.readString(5, false);
		this.rateKind = _is.read(this.rateKind, 6, false);
		this.expireDate = _is.read(this.expireDate, 7, false);
		_jce_double_precision_ = _is.endStruct();
	}

	@Override
	public void display(StringBuilder builder, int i) {
	}
}
