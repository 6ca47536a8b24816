package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;

/**
 * Field numbering starts at 1 here. No field uses 0, unlike HMFlowRank.
 */
public final class HMFlowRankRsp extends JceStruct {
	public HMFlowRank[] vMFlowRank = null;
	public long iTotalSize = 0;

	public HMFlowRankRsp() {
	}

	public HMFlowRankRsp(HMFlowRank[] vMFlowRank, long iTotalSize) {
		this.vMFlowRank = vMFlowRank;
		this.iTotalSize = iTotalSize;
	}

	public void writeTo(com.velrodor.taf.wup.jce.c os) {
		os.a(this._jce_double_precision_);
		if (this.vMFlowRank != null) {
			os.a(this.vMFlowRank, 1);
		}
		os.a(this.iTotalSize, 2);
		os.b();
	}

	static HMFlowRank[] cache_vMFlowRank = new HMFlowRank[1];

	public void readFrom(com.velrodor.taf.wup.jce.b is) {
		is.c();

		this.vMFlowRank = (HMFlowRank[]) is.a(cache_vMFlowRank, 1, false);

		this.iTotalSize = is.a(this.iTotalSize, 2, false);

		this._jce_double_precision_ = is.b();
	}

	public void display(StringBuilder _os, int _level) {
	}

	static {

		// Relies on cache_vMFlowRank already being created by its initializer above. Static
		// initializers run in file order.
		HMFlowRank rank = new HMFlowRank();

		cache_vMFlowRank[0] = rank;
	}
}
