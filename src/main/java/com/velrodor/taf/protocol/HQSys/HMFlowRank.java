/*
 * Holds one ranked security's price figures and four money-flow trend snapshots, and moves it to
 * and from a tagged struct stream. writeTo puts each field under a fixed tag from 0 to 11, and
 * readFrom reads the same tags back in the same order, so the two tag lists must always change
 * together. The four trend fields nest HMFlowTrend structs, which readFrom decodes against shared
 * static prototypes.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;

public final class HMFlowRank extends JceStruct {
	public short shtSetcode = 0;
	public String sCode = "";
	public String sName = "";
	public int iType = 0;
	public double fNowPrice = 0;
	public double fChg = 0;
	public double fChange = 0;
	public HMFlowTrend fDayMFlowTrend = null;
	public HMFlowTrend f3DayMFlowTrend = null;
	public HMFlowTrend f5DayMFlowTrend = null;
	public HMFlowTrend f10DayMFlowTrend = null;
	public byte bTransactionStatus = 0;

	public HMFlowRank() {
	}

	public HMFlowRank(short shtSetcode, String sCode, String sName, int iType, double fNowPrice, double fChg,
			double fChange, HMFlowTrend fDayMFlowTrend, HMFlowTrend f3DayMFlowTrend, HMFlowTrend f5DayMFlowTrend,
			HMFlowTrend f10DayMFlowTrend, byte bTransactionStatus) {
		this.shtSetcode = shtSetcode;
		this.sCode = sCode;
		this.sName = sName;
		this.iType = iType;
		this.fNowPrice = fNowPrice;
		this.fChg = fChg;
		this.fChange = fChange;
		this.fDayMFlowTrend = fDayMFlowTrend;
		this.f3DayMFlowTrend = f3DayMFlowTrend;
		this.f5DayMFlowTrend = f5DayMFlowTrend;
		this.f10DayMFlowTrend = f10DayMFlowTrend;
		this.bTransactionStatus = bTransactionStatus;
	}

	public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream os) {
		// The inherited _jce_double_precision_ is handed to beginStruct here and is replaced by
		// the endStruct result in readFrom, so a decoded object carries that value into its next
		// write.
		os.beginStruct(this._jce_double_precision_);
		os.write(this.shtSetcode, 0);
		// Reference fields are written only when non-null, so a null string or trend leaves its
		// tag out of the stream; the primitive fields are written every time.
		if (this.sCode != null) {
			os.write(this.sCode, 1);
		}
		if (this.sName != null) {
			os.write(this.sName, 2);
		}
		os.write(this.iType, 3);
		os.write(this.fNowPrice, 4);
		os.write(this.fChg, 5);
		os.write(this.fChange, 6);
		if (this.fDayMFlowTrend != null) {
			os.write(this.fDayMFlowTrend, 7);
		}
		if (this.f3DayMFlowTrend != null) {
			os.write(this.f3DayMFlowTrend, 8);
		}
		if (this.f5DayMFlowTrend != null) {
			os.write(this.f5DayMFlowTrend, 9);
		}
		if (this.f10DayMFlowTrend != null) {
			os.write(this.f10DayMFlowTrend, 10);
		}
		os.write(this.bTransactionStatus, 11);
		os.endStruct();
	}

	/**
	 * Static prototypes shared by every instance; readFrom passes them in place of a current
	 * value, so the reader has a type to decode tags 7 to 10 against.
	 */
	static HMFlowTrend cache_fDayMFlowTrend = new HMFlowTrend();

	static HMFlowTrend cache_f3DayMFlowTrend = new HMFlowTrend();

	static HMFlowTrend cache_f5DayMFlowTrend = new HMFlowTrend();

	static HMFlowTrend cache_f10DayMFlowTrend = new HMFlowTrend();

	public void readFrom(com.velrodor.taf.wup.jce.JceInputStream is) {
		is.beginStruct();

		// Every read in this method passes false as the last argument; primitives also pass their
		// current value, while strings go through readString, which takes no current value.
		this.shtSetcode = is.read(this.shtSetcode, 0, false);

		this.sCode = is.readString(1, false);

		this.sName = is.readString(2, false);

		this.iType = is.read(this.iType, 3, false);

		this.fNowPrice = is.read(this.fNowPrice, 4, false);

		this.fChg = is.read(this.fChg, 5, false);

		this.fChange = is.read(this.fChange, 6, false);

		this.fDayMFlowTrend = (HMFlowTrend) is.read(cache_fDayMFlowTrend, 7, false);

		this.f3DayMFlowTrend = (HMFlowTrend) is.read(cache_f3DayMFlowTrend, 8, false);

		this.f5DayMFlowTrend = (HMFlowTrend) is.read(cache_f5DayMFlowTrend, 9, false);

		this.f10DayMFlowTrend = (HMFlowTrend) is.read(cache_f10DayMFlowTrend, 10, false);

		this.bTransactionStatus = is.read(this.bTransactionStatus, 11, false);

		this._jce_double_precision_ = is.endStruct();
	}

	public void display(StringBuilder _os, int _level) {
	}
}
