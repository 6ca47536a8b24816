/*
 * Records one name change for a security, with its market, code, date, old and new names and a
 * type, and moves it to and from a tagged struct stream under tags 1 to 6, in the same order on
 * both sides.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;

public final class HNameChgData extends JceStruct {
	public short shtMarket = 0;
	public String sCode = "";
	public long lChgDate = 0;
	public String sOldName = "";
	public String sNewName = "";
	public int eType = 0;

	public HNameChgData() {
	}

	public HNameChgData(short shtMarket, String sCode, long lChgDate, String sOldName, String sNewName, int eType) {
		this.shtMarket = shtMarket;
		this.sCode = sCode;
		this.lChgDate = lChgDate;
		this.sOldName = sOldName;
		this.sNewName = sNewName;
		this.eType = eType;
	}

	public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream os) {
		os.beginStruct(this._jce_double_precision_);
		// The numeric fields are always written; the three strings only when non-null, leaving
		// their tags out otherwise.
		os.write(this.shtMarket, 1);
		if (this.sCode != null) {
			os.write(this.sCode, 2);
		}
		os.write(this.lChgDate, 3);
		if (this.sOldName != null) {
			os.write(this.sOldName, 4);
		}
		if (this.sNewName != null) {
			os.write(this.sNewName, 5);
		}
		os.write(this.eType, 6);
		os.endStruct();
	}

	/**
	 * Static int set to 0 in the static block; readFrom reads eType as a plain int using the
	 * field's own current value, not this one.
	 */
	static int cache_eType;

	public void readFrom(com.velrodor.taf.wup.jce.JceInputStream is) {
		is.beginStruct();

		this.shtMarket = is.read(this.shtMarket, 1, false);

		this.sCode = is.readString(2, false);

		this.lChgDate = is.read(this.lChgDate, 3, false);

		this.sOldName = is.readString(4, false);

		this.sNewName = is.readString(5, false);

		this.eType = is.read(this.eType, 6, false);

		this._jce_double_precision_ = is.endStruct();
	}

	public void display(StringBuilder _os, int _level) {
	}

	static {

		cache_eType = 0;
	}
}
