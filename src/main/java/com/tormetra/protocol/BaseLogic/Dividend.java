package com.tormetra.protocol.BaseLogic;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Fields are numbered 0 to 2. writeTo and readFrom must use the same number for each field, so
 * change both methods together.
 */
public final class Dividend extends JceStruct {
	public String sStatement = "";
	public String sExDate = "";
	public String sDividendPayableDate = "";

	public Dividend() {

	}

	public Dividend(String sStatement, String sExDate, String sDividendPayableDate) {
		this.sStatement = sStatement;
		this.sExDate = sExDate;
		this.sDividendPayableDate = sDividendPayableDate;
	}

	@Override
	public void writeTo(c os) {
		os.a(_jce_double_precision_);
		// A null field is skipped. With the "" defaults, every field is written unless it is set
		// to null.
		if(null != sStatement) {
			os.a(sStatement, 0);
		}
		if(null != sExDate) {
			os.a(sExDate, 1);
		}
		if(null != sDividendPayableDate) {
			os.a(sDividendPayableDate, 2);
		}
		os.b();
	}

	@Override
	public void readFrom(b is) {
		is.c();
		sStatement = is.a(0, false);
		sExDate = is.a(1, false);
		sDividendPayableDate = is.a(2, false);
		_jce_double_precision_ = is.b();
	}

	@Override
	public void display(StringBuilder builder, int i) {

	}
}
