/*
 * Holds three text fields as a JCE struct that writes and reads itself under fixed tags 0, 1 and
 * 2; writeTo and readFrom must keep the same tag for each field, or data lands in the wrong field.
 */
package com.tormetra.protocol.BaseLogic;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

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
	public void writeTo(JceOutputStream os) {
		os.beginStruct(_jce_double_precision_);
		if(null != sStatement) {
			os.write(sStatement, 0);
		}
		if(null != sExDate) {
			os.write(sExDate, 1);
		}
		if(null != sDividendPayableDate) {
			os.write(sDividendPayableDate, 2);
		}
		os.endStruct();
	}

	@Override
	public void readFrom(JceInputStream is) {
		is.beginStruct();
		sStatement = is.readString(0, false);
		sExDate = is.readString(1, false);
		sDividendPayableDate = is.readString(2, false);
		// The value endStruct returns is kept in the inherited field that the next writeTo hands
		// to beginStruct.
		_jce_double_precision_ = is.endStruct();
	}

	@Override
	public void display(StringBuilder builder, int i) {

	}
}
