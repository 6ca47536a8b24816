/*
 * Pairs two money-flow doubles that writeTo writes unconditionally at tags 1 and 2 and readFrom
 * reads back in that order; HMoneyFlow nests it at its tag 5.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;

public final class HMoneyFlowTrend extends JceStruct {
	public double fMainMoneyInflow = 0;
	public double fMainMoneyAllInflow = 0;

	public HMoneyFlowTrend() {
	}

	public HMoneyFlowTrend(double fMainMoneyInflow, double fMainMoneyAllInflow) {
		this.fMainMoneyInflow = fMainMoneyInflow;
		this.fMainMoneyAllInflow = fMainMoneyAllInflow;
	}

	public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream os) {
		os.beginStruct(this._jce_double_precision_);
		os.write(this.fMainMoneyInflow, 1);
		os.write(this.fMainMoneyAllInflow, 2);
		os.endStruct();
	}

	public void readFrom(com.velrodor.taf.wup.jce.JceInputStream is) {
		is.beginStruct();

		// Each read passes the field's current value with false as the last argument, as in the
		// other structs here.
		this.fMainMoneyInflow = is.read(this.fMainMoneyInflow, 1, false);

		this.fMainMoneyAllInflow = is.read(this.fMainMoneyAllInflow, 2, false);

		this._jce_double_precision_ = is.endStruct();
	}

	public void display(StringBuilder _os, int _level) {
	}
}
