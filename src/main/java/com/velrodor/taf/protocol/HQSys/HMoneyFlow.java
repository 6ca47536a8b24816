/*
 * Holds one security's identifiers, a day count and a nested HMoneyFlowTrend, and moves them to
 * and from a tagged struct stream under tags 0 to 5, in the same order on both sides.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;

public final class HMoneyFlow extends JceStruct {
	public short shtSetcode = 0;
	public String sCode = "";
	public String sName = "";
	public int iType = 0;
	public int days = 0;
	public HMoneyFlowTrend fDayMFlowTrend = null;

	public HMoneyFlow() {
	}

	public HMoneyFlow(short shtSetcode, String sCode, String sName, int iType, int days, HMoneyFlowTrend fDayMFlowTrend) {
		this.shtSetcode = shtSetcode;
		this.sCode = sCode;
		this.sName = sName;
		this.iType = iType;
		this.days = days;
		this.fDayMFlowTrend = fDayMFlowTrend;
	}

	public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream os) {
		os.beginStruct(this._jce_double_precision_);
		os.write(this.shtSetcode, 0);
		// The two strings and the nested trend are written only when non-null, so their tags may
		// be absent; the short and both ints are always written.
		if (this.sCode != null) {
			os.write(this.sCode, 1);
		}
		if (this.sName != null) {
			os.write(this.sName, 2);
		}
		os.write(this.iType, 3);
		os.write(this.days, 4);
		if (this.fDayMFlowTrend != null) {
			os.write(this.fDayMFlowTrend, 5);
		}
		os.endStruct();
	}

	/**
	 * Shared static prototype that readFrom passes for tag 5, giving the nested trend a type to
	 * decode against.
	 */
	static HMoneyFlowTrend cache_fDayMFlowTrend = new HMoneyFlowTrend();

	public void readFrom(com.velrodor.taf.wup.jce.JceInputStream is) {
		is.beginStruct();

		this.shtSetcode = is.read(this.shtSetcode, 0, false);

		this.sCode = is.readString(1, false);

		this.sName = is.readString(2, false);

		this.iType = is.read(this.iType, 3, false);

		this.days = is.read(this.days, 4, false);

		this.fDayMFlowTrend = (HMoneyFlowTrend) is.read(cache_fDayMFlowTrend, 5, false);

		this._jce_double_precision_ = is.endStruct();
	}

	public void display(StringBuilder _os, int _level) {
	}
}
