/*
 * Four int codes describing a user's finances, written as tags 0 to 3 in field order and read back
 * from the same tags. The fields are meant to hold codes from EFinanceRangeType,
 * EInvestPurposeType and ERiskToleranceType, but the class stores any int without checking it.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 财务信息
 */
public final class FinanceInfo extends JceStruct
{
	/**EFinanceRangeType	家庭年收入**/
	public int annualIncome = 0;
	/**EFinanceRangeType	家庭总资产**/
	public int totalNetValue = 0;
	/**EInvestPurposeType	投资目的**/
	public int investPurpose = 0;
	/**ERiskToleranceType	接受的风险程度**/
	public int riskTolerance = 0;
	/**
	 * Leaves all four fields at 0. That is a real code in each code set (for riskTolerance, 0 is
	 * _ERTT_LOW), not the -1 for unknown.
	 */
	public FinanceInfo(){}
	public FinanceInfo(int annualIncome, int totalNetValue,
			int investPurpose, int riskTolerance)
	{
		this.annualIncome = annualIncome;
		this.totalNetValue = totalNetValue;
		this.investPurpose = investPurpose;
		this.riskTolerance = riskTolerance;
	}
	@Override
	public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream _os)
	{
		// None of the four ints has a null state, so each is written with no condition.
		_os.beginStruct(_jce_double_precision_);
		_os.write(this.annualIncome, 0);
		_os.write(this.totalNetValue, 1);
		_os.write(this.investPurpose, 2);
		_os.write(this.riskTolerance, 3);
		_os.endStruct();
	}
	
	@Override
	public void readFrom(com.velrodor.taf.wup.jce.JceInputStream _is)
	{
		_is.beginStruct();
		this.annualIncome = _is.read(this.annualIncome,0, false);
		this.totalNetValue = _is.read(this.totalNetValue,1, false);
		this.investPurpose = _is.read(this.investPurpose,2, false);
		this.riskTolerance = _is.read(this.riskTolerance,3, false);
		_jce_double_precision_ = _is.endStruct();
	}
	@Override
	public void display(StringBuilder _os, int _level){}
	static int cache_annualIncome = 0;
	static int cache_totalNetValue = 0;
	static int cache_investPurpose = 0;
	static int cache_riskTolerance = 0;
}
