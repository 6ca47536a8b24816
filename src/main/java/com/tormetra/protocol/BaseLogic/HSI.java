package com.tormetra.protocol.BaseLogic;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Five string fields are numbered 0 to 4. The numbers in writeTo and readFrom must match per
 * field.
 */
public final class HSI extends JceStruct {
	public String sIndCode = "";
	public String sIndShortName = "";
	public String sSecUniCode = "";
	public String sSecCode = "";
	public String sSecShortName = "";

	public HSI() {

	}

	/**
	 * Arguments are stored as given. A null argument makes writeTo leave that field out.
	 */
	public HSI(String sIndCode, String sIndShortName, String sSecUniCode, String sSecCode, String sSecShortName) {
		this.sIndCode = sIndCode;
		this.sIndShortName = sIndShortName;
		this.sSecUniCode = sSecUniCode;
		this.sSecCode = sSecCode;
		this.sSecShortName = sSecShortName;
	}

	@Override
	public void writeTo(c os) {
		os.a(_jce_double_precision_);
		// Null fields are skipped, and "" defaults are written.
		if(null != sIndCode) {
			os.a(sIndCode, 0);
		}
		if(null != sIndShortName) {
			os.a(sIndShortName, 1);
		}
		if(null != sSecUniCode) {
			os.a(sSecUniCode, 2);
		}
		if(null != sSecCode) {
			os.a(sSecCode, 3);
		}
		if(null != sSecShortName) {
			os.a(sSecShortName, 4);
		}
		os.b();
	}

	@Override
	public void readFrom(b is) {
		// Reads 0 through 4, matching writeTo.
		is.c();
		sIndCode = is.a(0 , false);
		sIndShortName = is.a(1 , false);
		sSecUniCode = is.a(2 , false);
		sSecCode = is.a(3 , false);
		sSecShortName = is.a(4 , false);
		_jce_double_precision_ = is.b();
	}

	@Override
	public void display(StringBuilder builder, int i) {

	}
}
