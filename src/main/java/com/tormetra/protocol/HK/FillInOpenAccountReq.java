/*
 * Open-account request holding a temporary id, a phone number, a step marker and nine nested info
 * structs, sent as one JceStruct. writeTo emits tags 0 to 11 in field order. It always writes the
 * two ints and skips any null reference field. readFrom reads the same tags back and uses a static
 * prototype instance for each nested struct. The tag numbers are the wire layout, so writeTo and
 * readFrom must keep them matched.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 开户请求
 */
public final class FillInOpenAccountReq extends JceStruct
{
	/**编号**/
	public int tmpId = 0;
	/**手机号码**/
	public String phone = "";
	/**上传身份证返回信息**/
	public IdCardInfo idCard = null;
	/**上传银行卡返回信息**/
	public BankCardInfo bank = null;
	/**基本信息**/
	public BaseInfo base = null;
	/**职业信息**/
	public JobInfo job = null;
	/**税务信息**/
	public TaxationInfo tax = null;
	/**财务信息**/
	public FinanceInfo finance = null;
	/**投资经验信息**/
	public InvestExperienceInfo invest = null;
	/**其他信息选填**/
	public ChooseInfo otherInfo = null;
	/**账户类型选择**/
	public AccountChooseInfo accountChoose = null;
	/**开户流程标记**/
	public int step = 0;
	
	public FillInOpenAccountReq()
	{
	}
	/**
	 * Stores each argument as given, with no checks; null is allowed for any struct or string, and
	 * that tag is then left out when written.
	 */
	public FillInOpenAccountReq(int tmpId, String phone,
			IdCardInfo idCard, BankCardInfo bank, BaseInfo base, JobInfo job,
			TaxationInfo tax, FinanceInfo finance,
			InvestExperienceInfo invest, ChooseInfo otherInfo,
			AccountChooseInfo accountChoose, int step)
	{
		this.tmpId = tmpId;
		this.phone = phone;
		this.idCard = idCard;
		this.bank = bank;
		this.base = base;
		this.job = job;
		this.tax = tax;
		this.finance = finance;
		this.invest = invest;
		this.otherInfo = otherInfo;
		this.accountChoose = accountChoose;
		this.step = step;
	}
	@Override
	public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream _os)
	{
		// Passes the inherited _jce_double_precision_ value, which readFrom last set from
		// endStruct.
		_os.beginStruct(_jce_double_precision_);
		_os.write(this.tmpId, 0);
		// Null reference fields are skipped. A request built with the no-arg constructor therefore
		// writes only tags 0, 1 and 11, since phone starts as an empty string and not null.
		if (null != this.phone) {
			_os.write(this.phone, 1);
		}
		if (null != this.idCard) {
			_os.write(this.idCard, 2);
		}
		if (null != this.bank) {
			_os.write(this.bank, 3);
		}
		if (null != this.base) {
			_os.write(this.base, 4);
		}
		if (null != this.job) {
			_os.write(this.job, 5);
		}
		if (null != this.tax) {
			_os.write(this.tax, 6);
		}
		if (null != this.finance) {
			_os.write(this.finance, 7);
		}
		if (null != this.invest) {
			_os.write(this.invest, 8);
		}
		if (null != this.otherInfo) {
			_os.write(this.otherInfo, 9);
		}
		if (null != this.accountChoose) {
			_os.write(this.accountChoose, 10);
		}
		// step is written last, at tag 11, with no condition, like tmpId at tag 0.
		_os.write(this.step, 11);
		_os.endStruct();
	}
	
	@Override
	public void readFrom(com.velrodor.taf.wup.jce.JceInputStream _is)
	{
		_is.beginStruct();
		this.tmpId = _is.read(this.tmpId,0, false);
		this.phone = _is.readString(1, false);
		// Struct tags are read through static cache_ instances shared by every
		// FillInOpenAccountReq, and each result is cast to its field's type.
		this.idCard = (IdCardInfo) _is.read(cache_idCard,2,false);
		this.bank = (BankCardInfo) _is.read(cache_bank,3,false);
		this.base = (BaseInfo) _is.read(cache_base,4,false);
		this.job = (JobInfo) _is.read(cache_job,5,false);
		this.tax = (TaxationInfo) _is.read(cache_tax,6,false);
		this.finance = (FinanceInfo) _is.read(cache_finance,7,false);
		this.invest = (InvestExperienceInfo) _is.read(cache_invest,8,false);
		this.otherInfo = (ChooseInfo) _is.read(cache_otherInfo,9,false);
		this.accountChoose = (AccountChooseInfo) _is.read(cache_accountChoose,10,false);
		this.step = _is.read(this.step,11, false);
		_jce_double_precision_ = _is.endStruct();
	}
	@Override
	public void display(StringBuilder _os, int _level){}
	/**
	 * Static prototypes, one for each nested struct field, built once with each type's no-arg
	 * constructor and passed to read in readFrom.
	 */
	static IdCardInfo cache_idCard = new IdCardInfo();
	static BankCardInfo cache_bank = new BankCardInfo();
	static BaseInfo cache_base = new BaseInfo();
	static JobInfo cache_job = new JobInfo();
	static TaxationInfo cache_tax = new TaxationInfo();
	static FinanceInfo cache_finance = new FinanceInfo();
	static InvestExperienceInfo cache_invest = new InvestExperienceInfo();
	static ChooseInfo cache_otherInfo = new ChooseInfo();
	static AccountChooseInfo cache_accountChoose = new AccountChooseInfo();
	static int cache_step = 0;
}
