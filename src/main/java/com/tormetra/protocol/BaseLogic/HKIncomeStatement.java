/*
 * Carries four income-statement figures, a currency unit, a period label and a year as strings in
 * a JCE struct. Tags run 0 to 4 and then 6 and 7: tag 5 is used by neither writeTo nor readFrom,
 * so the period and year sit at 6 and 7 on the wire.
 */
package com.tormetra.protocol.BaseLogic;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class HKIncomeStatement extends JceStruct {
	public String sOperatingRevenue = "";
	public String sOperatingPayout = "";

	public String sEarningBeforeTax = "";
	public String sNPFromParentCompanyOwners = "";

	public String sCurrencyUnit = "";

	public String sPeriodDesc = "";

	public String sFinancialYear = "";

	public HKIncomeStatement() {

	}

	/**
	 * Arguments are stored as given; a null stays null and writeTo then leaves that tag out.
	 */
	public HKIncomeStatement(String sOperatingRevenue, String sOperatingPayout, String sEarningBeforeTax, String sNPFromParentCompanyOwners, String sCurrencyUnit, String sPeriodDesc, String sFinancialYear) {
		this.sOperatingRevenue = sOperatingRevenue;
		this.sOperatingPayout = sOperatingPayout;
		this.sEarningBeforeTax = sEarningBeforeTax;
		this.sNPFromParentCompanyOwners = sNPFromParentCompanyOwners;
		this.sCurrencyUnit = sCurrencyUnit;
		this.sPeriodDesc = sPeriodDesc;
		this.sFinancialYear = sFinancialYear;
	}

	@Override
	public void writeTo(JceOutputStream os) {
		os.beginStruct(_jce_double_precision_);
		if(null != sOperatingRevenue) {
			os.write(sOperatingRevenue, 0);
		}
		if(null != sOperatingPayout) {
			os.write(sOperatingPayout, 1);
		}
		if(null != sEarningBeforeTax) {
			os.write(sEarningBeforeTax, 2);
		}
		if(null != sNPFromParentCompanyOwners) {
			os.write(sNPFromParentCompanyOwners, 3);
		}
		if(null != sCurrencyUnit) {
			os.write(sCurrencyUnit, 4);
		}
		// Tag 6, not 5, as readFrom also expects; renumbering it here alone would make readFrom
		// miss the period field.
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
		sOperatingPayout = is.readString(1 , false);
		sEarningBeforeTax = is.readString(2 , false);
		sNPFromParentCompanyOwners = is.readString(3 , false);
		sCurrencyUnit = is.readString(4 , false);
		// Reads tags 6 and 7 to match writeTo; any field added to this struct must not reuse 6 or
		// 7.
		sPeriodDesc = is.readString(6 , false);
		sFinancialYear = is.readString(7 , false);
		_jce_double_precision_ = is.endStruct();
	}

	@Override
	public void display(StringBuilder builder, int i) {

	}
}
