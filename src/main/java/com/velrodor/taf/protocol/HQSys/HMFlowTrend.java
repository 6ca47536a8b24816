/*
 * Holds twelve money-flow figures, an inflow and a ratio for each of six groups, and moves them to
 * and from a tagged struct stream. writeTo writes all twelve doubles under tags 1 to 12, and
 * readFrom reads the same tags back in the same order; tag 0 is unused. HMFlowRank nests four of
 * these at its tags 7 to 10.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;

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

	/**
	 * Arguments follow the same inflow-then-ratio pairing as the tags, so the first argument lands
	 * at tag 1 and the last at tag 12.
	 */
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
	 * No null checks appear because every field is a primitive double, so each written struct
	 * contains all twelve tags.
	 */
	public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream os) {
		os.beginStruct(this._jce_double_precision_);
		os.write(this.fMainMoneyInflow, 1);
		os.write(this.fMainMoneyRatio, 2);
		os.write(this.fRetailMoneyInflow, 3);
		os.write(this.fRetailMoneyRatio, 4);
		os.write(this.fSuperLargeInflow, 5);
		os.write(this.fSuperLargeRatio, 6);
		os.write(this.fLargeInflow, 7);
		os.write(this.fLargeRatio, 8);
		os.write(this.fMiddleInflow, 9);
		os.write(this.fMiddleRatio, 10);
		os.write(this.fSmallInflow, 11);
		os.write(this.fSmallRatio, 12);
		os.endStruct();
	}

	public void readFrom(com.velrodor.taf.wup.jce.JceInputStream is) {
		is.beginStruct();

		// Each read passes the field's current value and false as the last argument; a fresh
		// instance starts every field at 0.
		this.fMainMoneyInflow = is.read(this.fMainMoneyInflow, 1, false);

		this.fMainMoneyRatio = is.read(this.fMainMoneyRatio, 2, false);

		this.fRetailMoneyInflow = is.read(this.fRetailMoneyInflow, 3, false);

		this.fRetailMoneyRatio = is.read(this.fRetailMoneyRatio, 4, false);

		this.fSuperLargeInflow = is.read(this.fSuperLargeInflow, 5, false);

		this.fSuperLargeRatio = is.read(this.fSuperLargeRatio, 6, false);
		this.fLargeInflow = is.read(this.fLargeInflow, 7, false);
		this.fLargeRatio = is.read(this.fLargeRatio, 8, false);
		this.fMiddleInflow = is.read(this.fMiddleInflow, 9, false);
		this.fMiddleRatio = is.read(this.fMiddleRatio, 10, false);
		this.fSmallInflow = is.read(this.fSmallInflow, 11, false);
		this.fSmallRatio = is.read(this.fSmallRatio, 12, false);

		// The endStruct result replaces the inherited precision value, which the next writeTo
		// hands to beginStruct.
		this._jce_double_precision_ = is.endStruct();
	}

	public void display(StringBuilder _os, int _level) {
	}
}
