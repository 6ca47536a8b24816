/*
 * Describes a remittance submission under tags 0 to 8: account numbers, a nested BankInfo, an
 * array of image strings, a target account, an amount, a currency code, a remark and an account
 * category. writeTo skips each reference field that is null and always writes the primitives.
 * readFrom reads the same tags in order, and only fundAccount is read with the flag true. The
 * nested struct and the array are decoded by passing the static samples cache_bank and
 * cache_vImages to the stream and casting the result.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 提交汇款申请
 */
public final class CommitRemitReq extends JceStruct {

	//客户的资金账号
	public int fundAccount = 0;
	//客户的股票账号
	public String stockAccount = "";
	///用户的出金帐户信息
	public BankInfo bank = null;
	//汇款凭证
	public String[] vImages = null;
	//目标账户
	public String targetAccount = "";
	//汇款金额
	public double money = 0.0;
	//币种
	public short currency = 0;
	//付款备注
	public String remark = "";
	//交易账户类别（默认为0）
	public short accType = 0;

	public CommitRemitReq() {
	}

	public CommitRemitReq(int fundAccount, String stockAccount, BankInfo bank, String[] vImages, String targetAccount, double money, short currency, String remark, short accType) {
		this.fundAccount = fundAccount;
		this.stockAccount = stockAccount;
		this.bank = bank;
		this.vImages = vImages;
		this.targetAccount = targetAccount;
		this.money = money;
		this.currency = currency;
		this.remark = remark;
		this.accType = accType;
	}

	@Override
	public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream _os) {
		_os.beginStruct(_jce_double_precision_);
		_os.write(this.fundAccount, 0);
		if (null != this.stockAccount) {
			_os.write(this.stockAccount, 1);
		}
		if (null != this.bank) {
			_os.write(this.bank, 2);
		}
		if (null != this.vImages) {
			_os.write(this.vImages, 3);
		}
		if (null != this.targetAccount) {
			_os.write(this.targetAccount, 4);
		}
		_os.write(this.money, 5);
		// currency and accType are shorts, so these calls resolve to the short overload of write.
		_os.write(this.currency, 6);
		if (null != this.remark) {
			_os.write(this.remark, 7);
		}
		_os.write(this.accType, 8);
		_os.endStruct();
	}

	static BankInfo cache_bank = new BankInfo();

	static String[] cache_vImages;

	static {
		// The sample array gets exactly one element, an empty String, and is passed to read for
		// tag 3.
		cache_vImages = new String[1];
		cache_vImages[0] = "";
	}

	@Override
	public void readFrom(com.velrodor.taf.wup.jce.JceInputStream _is) {
		_is.beginStruct();
		this.fundAccount = _is.read(this.fundAccount, 0, true);
		this.stockAccount = _is.readString(1, false);
		this.bank = (BankInfo) _is.read(cache_bank, 2, false);
		this.vImages = (String[]) _is.read(cache_vImages, 3, false);
		this.targetAccount = _is.readString(4, false);
		this.money = _is.read(this.money, 5, false);
		this.currency = _is.read(this.currency, 6, false);
		this.remark = _is.readString(7, false);
		this.accType = _is.read(this.accType, 8, false);
		_jce_double_precision_ = _is.endStruct();
	}

	@Override
	public void display(StringBuilder builder, int i) {
	}
}
