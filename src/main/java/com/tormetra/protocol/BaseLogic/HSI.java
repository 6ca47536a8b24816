/*
 * Carries five strings, two with an Ind prefix and three with a Sec prefix, as a JCE struct under
 * tags 0 to 4; HSIRsp holds these as map values. writeTo and readFrom share the tag numbering, so
 * both must change together.
 */
package com.tormetra.protocol.BaseLogic;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class HSI extends JceStruct {
	public String sIndCode = "";
	public String sIndShortName = "";
	public String sSecUniCode = "";
	public String sSecCode = "";
	public String sSecShortName = "";

	public HSI() {

	}

	/**
	 * Fields are set in tag order; a null argument stays null and writeTo then omits that tag.
	 */
	public HSI(String sIndCode, String sIndShortName, String sSecUniCode, String sSecCode, String sSecShortName) {
		this.sIndCode = sIndCode;
		this.sIndShortName = sIndShortName;
		this.sSecUniCode = sSecUniCode;
		this.sSecCode = sSecCode;
		this.sSecShortName = sSecShortName;
	}

	@Override
	public void writeTo(JceOutputStream os) {
		os.beginStruct(_jce_double_precision_);
		if(null != sIndCode) {
			os.write(sIndCode, 0);
		}
		if(null != sIndShortName) {
			os.write(sIndShortName, 1);
		}
		if(null != sSecUniCode) {
			os.write(sSecUniCode, 2);
		}
		if(null != sSecCode) {
			os.write(sSecCode, 3);
		}
		if(null != sSecShortName) {
			os.write(sSecShortName, 4);
		}
		os.endStruct();
	}

	@Override
	public void readFrom(JceInputStream is) {
		is.beginStruct();
		sIndCode = is.readString(0 , false);
		sIndShortName = is.readString(1 , false);
		sSecUniCode = is.readString(2 , false);
		sSecCode = is.readString(3 , false);
		sSecShortName = is.readString(4 , false);
		// Keeps the value endStruct returns for the next writeTo.
		_jce_double_precision_ = is.endStruct();
	}

	@Override
	public void display(StringBuilder builder, int i) {

	}
}
