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
	public void writeTo(com.velrodor.taf.wup.jce.c _os) {
		_os.a(_jce_double_precision_);
		_os.a(this.clientId, 0);
		_os.a(this.isFirst, 1);
		// accountType and rateKind are bytes and go through b. maxExposure is a double written
		// under 3.
		_os.b(this.accountType, 2);
		_os.a(this.maxExposure, 3);
		if (null != this.commission) {
			_os.a(this.commission, 4);
		}
		if (null != this.poundage) {
			_os.a(this.poundage, 5);
		}
		_os.b(this.rateKind, 6);
		_os.a(this.expireDate, 7);
		_os.b();
	}

	@Override
	public void readFrom(com.velrodor.taf.wup.jce.b _is) {
		_is.c();
		this.clientId = _is.a(this.clientId, 0, false);
		this.isFirst = _is.a(this.isFirst, 1, false);
		this.accountType = _is.a(this.accountType, 2, false);
		this.maxExposure = _is.a(this.maxExposure, 3, false);
		this.commission = _is.a(4, false);
		this.poundage = _is.a(5, false);
		this.rateKind = _is.a(this.rateKind, 6, false);
		this.expireDate = _is.a(this.expireDate, 7, false);
		_jce_double_precision_ = _is.b();
	}

	@Override
	public void display(StringBuilder builder, int i) {
	}
}
