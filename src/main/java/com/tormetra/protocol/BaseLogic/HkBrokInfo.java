package com.tormetra.protocol.BaseLogic;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Six string fields are numbered 0 to 5. writeTo and readFrom must use the same number for each
 * field, so change both methods together.
 */
public final class HkBrokInfo extends JceStruct {
	public String sOrgUniCode = "";
	public String sOrgEngName = "";
	public String sOrgEngShortName = "";
	public String sOrgChiName = "";
	public String sOrgChiShortName = "";
	public String sBrokNum = "";

	public HkBrokInfo() {

	}

	/**
	 * Arguments are stored as given. A null argument makes writeTo skip that field.
	 */
	public HkBrokInfo(String sOrgUniCode, String sOrgEngName, String sOrgEngShortName, String sOrgChiName, String sOrgChiShortName, String sBrokNum) {
		this.sOrgUniCode = sOrgUniCode;
		this.sOrgEngName = sOrgEngName;
		this.sOrgEngShortName = sOrgEngShortName;
		this.sOrgChiName = sOrgChiName;
		this.sOrgChiShortName = sOrgChiShortName;
		this.sBrokNum = sBrokNum;
	}

	@Override
	public void writeTo(c os) {
		os.a(_jce_double_precision_);
		// Null fields are skipped. Fields still at the "" default are written.
		if(null != sOrgUniCode) {
			os.a(sOrgUniCode, 0);
		}
		if(null != sOrgEngName) {
			os.a(sOrgEngName, 1);
		}
		if(null != sOrgEngShortName) {
			os.a(sOrgEngShortName, 2);
		}
		if(null != sOrgChiName) {
			os.a(sOrgChiName, 3);
		}
		if(null != sOrgChiShortName) {
			os.a(sOrgChiShortName, 4);
		}
		if(null != sBrokNum) {
			os.a(sBrokNum, 5);
		}
		os.b();
	}

	@Override
	public void readFrom(b is) {
		// Reads 0 through 5 in the order writeTo uses.
		is.c();
		sOrgUniCode = is.a(0 , false);
		sOrgEngName = is.a(1 , false);
		sOrgEngShortName = is.a(2 , false);
		sOrgChiName = is.a(3 , false);
		sOrgChiShortName = is.a(4 , false);
		sBrokNum = is.a(5 , false);
		_jce_double_precision_ = is.b();
	}

	@Override
	public void display(StringBuilder builder, int i) {

	}
}
