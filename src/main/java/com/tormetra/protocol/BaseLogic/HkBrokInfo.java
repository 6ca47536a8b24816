/*
 * Carries six strings, sOrgUniCode, four English and Chinese name fields and sBrokNum, as a JCE
 * struct under tags 0 to 5. writeTo and readFrom assign the same tag to each field, so they must
 * change together.
 */
package com.tormetra.protocol.BaseLogic;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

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
	 * Arguments run in tag order; null arguments stay null and writeTo leaves their tags out.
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
	public void writeTo(JceOutputStream os) {
		os.beginStruct(_jce_double_precision_);
		if(null != sOrgUniCode) {
			os.write(sOrgUniCode, 0);
		}
		if(null != sOrgEngName) {
			os.write(sOrgEngName, 1);
		}
		if(null != sOrgEngShortName) {
			os.write(sOrgEngShortName, 2);
		}
		if(null != sOrgChiName) {
			os.write(sOrgChiName, 3);
		}
		if(null != sOrgChiShortName) {
			os.write(sOrgChiShortName, 4);
		}
		if(null != sBrokNum) {
			os.write(sBrokNum, 5);
		}
		os.endStruct();
	}

	@Override
	public void readFrom(JceInputStream is) {
		is.beginStruct();
		sOrgUniCode = is.readString(0 , false);
		sOrgEngName = is.readString(1 , false);
		sOrgEngShortName = is.readString(2 , false);
		sOrgChiName = is.readString(3 , false);
		sOrgChiShortName = is.readString(4 , false);
		sBrokNum = is.readString(5 , false);
		// Stores endStruct's result in the inherited field that writeTo passes to beginStruct.
		_jce_double_precision_ = is.endStruct();
	}

	@Override
	public void display(StringBuilder builder, int i) {

	}
}
