package com.tormetra.protocol.BaseLogic;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Eight fields are numbered 0 to 7 with no gap. sCurrencyUnit is 5 here but 4 in
 * HKIncomeStatement, so the two classes do not share a numbering.
 */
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
	 * Arguments are stored as given. Any null one is later left out by writeTo.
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
	public void writeTo(c os) {
		os.a(_jce_double_precision_);
		// Only non-null fields are written, so the "" defaults keep all eight in the output.
		if(null != sOperatingRevenue) {
			os.a(sOperatingRevenue, 0);
		}
		if(null != sGrossProfit) {
			os.a(sGrossProfit, 1);
		}
		if(null != sOperatingProfit) {
			os.a(sOperatingProfit, 2);
		}
		if(null != sEarningBeforeTax) {
			os.a(sEarningBeforeTax, 3);
		}
		if(null != sNPParentCompanyOwners) {
			os.a(sNPParentCompanyOwners, 4);
		}
		if(null != sCurrencyUnit) {
			os.a(sCurrencyUnit, 5);
		}
		if(null != sPeriodDesc) {
			os.a(sPeriodDesc, 6);
		}
		if(null != sFinancialYear) {
			os.a(sFinancialYear, 7);
		}
		os.b();
	}

	@Override
	public void readFrom(b is) {
		// Reads 0 through 7 in the order writeTo uses.
		is.c();
		sOperatingRevenue = is.a(0 , false);
		sGrossProfit = is.a(1 , false);
		sOperatingProfit = is.a(2 , false);
		sEarningBeforeTax = is.a(3 , false);
		sNPParentCompanyOwners = is.a(4 , false);
		sCurrencyUnit = is.a(5 , false);
		sPeriodDesc = is.a(6 , false);
		sFinancialYear = is.a(7 , false);
		_jce_double_precision_ = is.b();
	}

	@Override
	public void display(StringBuilder builder, int i) {

	}
}
