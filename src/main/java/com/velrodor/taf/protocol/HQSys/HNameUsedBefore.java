/*
 * Holds one earlier name of a security with its change date and type at tags 1 to 3, a subset of
 * the fields in HNameChgData, moved to and from a tagged struct stream in the same order on both
 * sides.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;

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

	public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream os) {
		os.beginStruct(this._jce_double_precision_);
		os.write(this.lChgDate, 1);
		// A null sOldName leaves tag 2 out; the date and type are always written.
		if (this.sOldName != null) {
			os.write(this.sOldName, 2);
		}
		os.write(this.eType, 3);
		os.endStruct();
	}

	static int cache_eType;

	public void readFrom(com.velrodor.taf.wup.jce.JceInputStream is) {
		is.beginStruct();

		this.lChgDate = is.read(this.lChgDate, 1, false);

		this.sOldName = is.readString(2, false);

		this.eType = is.read(this.eType, 3, false);

		this._jce_double_precision_ = is.endStruct();
	}

	public void display(StringBuilder _os, int _level) {
	}

	static {

		cache_eType = 0;
	}
}
