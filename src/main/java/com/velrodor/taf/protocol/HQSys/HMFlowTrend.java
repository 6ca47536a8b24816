package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;

/**
 * Twelve doubles numbered 1 to 12 in declaration order, each Inflow followed by its Ratio. writeTo
 * and readFrom must keep the same number for each field.
 */
public final class HMFlowTrend extends JceStruct {
	public double fMainMoneyInflow = 0;
	public double fMainMoneyRatio = 0;
	public double fRetailMoneyInflow = 0;
	public double fRetailMoneyRatio = 0;
	public double fSuperLargeInflow = 0;
	public double fSuperLargeRatio = 0;
	public double fLargeInflow = 0;
	public double fLargeRatio = 0;
	public double fMiddleInflow = 0;
	public double fMiddleRatio = 0;
	public double fSmallInflow = 0;
	public double fSmallRatio = 0;

	public HMFlowTrend() {
	}

	public HMFlowTrend(double fMainMoneyInflow, double fMainMoneyRatio, double fRetailMoneyInflow,
			double fRetailMoneyRatio, double fSuperLargeInflow, double fSuperLargeRatio, double fLargeInflow,
			double fLargeRatio, double fMiddleInflow, double fMiddleRatio, double fSmallInflow, double fSmallRatio) {
		this.fMainMoneyInflow = fMainMoneyInflow;
		this.fMainMoneyRatio = fMainMoneyRatio;
		this.fRetailMoneyInflow = fRetailMoneyInflow;
		this.fRetailMoneyRatio = fRetailMoneyRatio;
		this.fSuperLargeInflow = fSuperLargeInflow;
		this.fSuperLargeRatio = fSuperLargeRatio;
		this.fLargeInflow = fLargeInflow;
		this.fLargeRatio = fLargeRatio;
		this.fMiddleInflow = fMiddleInflow;
		this.fMiddleRatio = fMiddleRatio;
		this.fSmallInflow = fSmallInflow;
		this.fSmallRatio = fSmallRatio;
	}

	/**
	 * Every field is always passed, zeros included, since none of them can be null.
	 */
	public void writeTo(com.velrodor.taf.wup.jce.c os) {
		os.a(this._jce_double_precision_);
		os.a(this.fMainMoneyInflow, 1);
		os.a(this.fMainMoneyRatio, 2);
		os.a(this.fRetailMoneyInflow, 3);
		os.a(this.fRetailMoneyRatio, 4);
		os.a(this.fSuperLargeInflow, 5);
		os.a(this.fSuperLargeRatio, 6);
		os.a(this.fLargeInflow, 7);
		os.a(this.fLargeRatio, 8);
		os.a(this.fMiddleInflow, 9);
		os.a(this.fMiddleRatio, 10);
		os.a(this.fSmallInflow, 11);
		os.a(this.fSmallRatio, 12);
		os.b();
	}

	/**
	 * Each read passes the current value as its first argument. A freshly constructed object holds
	 * 0 in all twelve.
	 */
	public void readFrom(com.velrodor.taf.wup.jce.b is) {
		is.c();

		this.fMainMoneyInflow = is.a(this.fMainMoneyInflow, 1, false);

		this.fMainMoneyRatio = is.a(this.fMainMoneyRatio, 2, false);

		this.fRetailMoneyInflow = is.a(this.fRetailMoneyInflow, 3, false);

		this.fRetailMoneyRatio = is.a(this.fRetailMoneyRatio, 4, false);

		this.fSuperLargeInflow = is.a(this.fSuperLargeInflow, 5, false);

		this.fSuperLargeRatio = is.a(this.fSuperLargeRatio, 6, false);
		this.fLargeInflow = is.a(this.fLargeInflow, 7, false);
		this.fLargeRatio = is.a(this.fLargeRatio, 8, false);
		this.fMiddleInflow = is.a(this.fMiddleInflow, 9, false);
		this.fMiddleRatio = is.a(this.fMiddleRatio, 10, false);
		this.fSmallInflow = is.a(this.fSmallInflow, 11, false);
		this.fSmallRatio = is.a(this.fSmallRatio, 12, false);

		this._jce_double_precision_ = is.b();
	}

	public void display(StringBuilder _os, int _level) {
	}
}
