package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;

/**
 * Numbered 0 to 5 like HMFlowRank, but with a single HMoneyFlowTrend at 5 instead of four
 * HMFlowTrend values.
 */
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

	public void writeTo(com.velrodor.taf.wup.jce.c os) {
		os.a(this._jce_double_precision_);
		os.a(this.shtSetcode, 0);
		if (this.sCode != null) {
			os.a(this.sCode, 1);
		}
		if (this.sName != null) {
			os.a(this.sName, 2);
		}
		os.a(this.iType, 3);
		os.a(this.days, 4);
		if (this.fDayMFlowTrend != null) {
			os.a(this.fDayMFlowTrend, 5);
		}
		os.b();
	}

	/**
	 * One static object shared by every HMoneyFlow readFrom. readFrom stores the call's result in
	 * fDayMFlowTrend.
	 */
	static HMoneyFlowTrend cache_fDayMFlowTrend = new HMoneyFlowTrend();

	public void readFrom(com.velrodor.taf.wup.jce.b is) {
		is.c();

		this.shtSetcode = is.a(this.shtSetcode, 0, false);

		this.sCode = is.a(1, false);

		this.sName = is.a(2, false);

		this.iType = is.a(this.iType, 3, false);

		this.days = is.a(this.days, 4, false);

		this.fDayMFlowTrend = (HMoneyFlowTrend) is.a(cache_fDayMFlowTrend, 5, false);

		this._jce_double_precision_ = is.b();
	}

	public void display(StringBuilder _os, int _level) {
	}
}
