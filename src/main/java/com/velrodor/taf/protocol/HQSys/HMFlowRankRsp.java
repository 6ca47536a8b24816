/*
 * Carries a list of HMFlowRank entries plus a total count, written and read at tags 1 and 2; tag 0
 * is not used.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;

public final class HMFlowRankRsp extends JceStruct {
	public HMFlowRank[] vMFlowRank = null;
	public long iTotalSize = 0;

	public HMFlowRankRsp() {
	}

	public HMFlowRankRsp(HMFlowRank[] vMFlowRank, long iTotalSize) {
		this.vMFlowRank = vMFlowRank;
		this.iTotalSize = iTotalSize;
	}

	public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream os) {
		os.beginStruct(this._jce_double_precision_);
		if (this.vMFlowRank != null) {
			os.write(this.vMFlowRank, 1);
		}
		os.write(this.iTotalSize, 2);
		os.endStruct();
	}

	/**
	 * One-element prototype, filled with a default HMFlowRank in the static block below, that
	 * gives readFrom the element type for tag 1.
	 */
	static HMFlowRank[] cache_vMFlowRank = new HMFlowRank[1];

	public void readFrom(com.velrodor.taf.wup.jce.JceInputStream is) {
		is.beginStruct();

		this.vMFlowRank = (HMFlowRank[]) is.read(cache_vMFlowRank, 1, false);

		this.iTotalSize = is.read(this.iTotalSize, 2, false);

		this._jce_double_precision_ = is.endStruct();
	}

	public void display(StringBuilder _os, int _level) {
	}

	static {

		HMFlowRank rank = new HMFlowRank();

		cache_vMFlowRank[0] = rank;
	}
}
