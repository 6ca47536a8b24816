/*
 * Carries five income-statement figures, a currency unit, a period and a year as strings in a JCE
 * struct under tags 0 to 7 with no gap. Its tags line up with HKIncomeStatement only at 0, 6 and
 * 7; for example, tag 4 holds sNPParentCompanyOwners here but sCurrencyUnit there, so the two
 * classes are not interchangeable on the wire.
 */
package com.tormetra.protocol.BaseLogic;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class HKIncomeStatementNF extends JceStruct {
	public String sOperatingRevenue = "";
	public String sGrossProfit = "";

	public String sOperatingProfit = "";
	public String sEarningBeforeTax = "";

	public String sNPParentCompanyOwners = "";
	public String sCurrencyUnit = "";

	public String sPeriodDesc = "";

	public String sFinancialYear = "";

	public HKIncomeStatementNF() {

	}

	/**
	 * Arguments follow tag order 0 to 7; null arguments are kept and skipped by writeTo.
	 */
	public HKIncomeStatementNF(String sOperatingRevenue, String sGrossProfit, String sOperatingProfit, String sEarningBeforeTax, String sNPParentCompanyOwners, String sCurrencyUnit, String sPeriodDesc, String sFinancialYear) {
		this.sOperatingRevenue = sOperatingRevenue;
		this.sGrossProfit = sGrossProfit;
		this.sOperatingProfit = sOperatingProfit;
		this.sEarningBeforeTax = sEarningBeforeTax;
		this.sNPParentCompanyOwners = sNPParentCompanyOwners;
		this.sCurrencyUnit = sCurrencyUnit;
		this.sPeriodDesc = sPeriodDesc;
		this.sFinancialYear = sFinancialYear;
	}

	@Override
	public void writeTo(JceOutputStream os) {
		// beginStruct receives the precision value left by the last readFrom, or the inherited
		// initial value if none ran.
		os.beginStruct(_jce_double_precision_);
		if(null != sOperatingRevenue) {
			os.write(sOperatingRevenue, 0);
		}
		if(null != sGrossProfit) {
			os.write(sGrossProfit, 1);
		}
		if(null != sOperatingProfit) {
			os.write(sOperatingProfit, 2);
		}
		if(null != sEarningBeforeTax) {
			os.write(sEarningBeforeTax, 3);
		}
		if(null != sNPParentCompanyOwners) {
			os.write(sNPParentCompanyOwners, 4);
		}
		if(null != sCurrencyUnit) {
			os.write(sCurrencyUnit, 5);
		}
		if(null != sPeriodDesc) {
			os.write(sPeriodDesc, 6);
		}
		if(null != sFinancialYear) {
			os.write(sFinancialYear, 7);
		}
		os.endStruct();
	}

	@Override
	public void readFrom(JceInputStream is) {
		is.beginStruct();
		sOperatingRevenue = is.readString(0 , false);
		sGrossProfit = is.readString(1 , false);
		sOperatingProfit = is.readString(2 , false);
		sEarningBeforeTax = is.readString(3 , false);
		sNPParentCompanyOwners = is.readString(4 , false);
		sCurrencyUnit = is.readString(5 , false);
		sPeriodDesc = is.readString(6 , false);
		sFinancialYear = is.readString(7 , false);
		_jce_double_precision_ = is.endStruct();
	}

	@Override
	public void display(StringBuilder builder, int i) {

	}
}
