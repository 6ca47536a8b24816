package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;

/**
 * Holds lChgDate, sOldName and eType under numbers 1 to 3, the same three values HNameChgData
 * carries under 3, 4 and 6.
 */
public final class HNameUsedBefore extends JceStruct {
	public long lChgDate = 0;
	public String sOldName = "";
	public int eType = 0;

	public HNameUsedBefore() {
	}

	public HNameUsedBefore(long lChgDate, String sOldName, int eType) {
		this.lChgDate = lChgDate;
		this.sOldName = sOldName;
		this.eType = eType;
	}

	public void writeTo(com.velrodor.taf.wup.jce.c os) {
		os.a(this._jce_double_precision_);
		os.a(this.lChgDate, 1);
		if (this.sOldName != null) {
			os.a(this.sOldName, 2);
		}
		os.a(this.eType, 3);
		os.b();
	}

	static int cache_eType;

	public void readFrom(com.velrodor.taf.wup.jce.b is) {
		is.c();

		this.lChgDate = is.a(this.lChgDate, 1, false);

		this.sOldName = is.a(2, false);

		this.eType = is.a(this.eType, 3, false);

		this._jce_double_precision_ = is.b();
	}

	public void display(StringBuilder _os, int _level) {
	}

	static {

		cache_eType = 0;
	}
}
