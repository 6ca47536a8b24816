package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;

/**
 * shtWantNum starts at 100, not 0, and writeTo always passes it. A request that never sets it
 * sends 100.
 */
public final class HMFlowRankReq extends JceStruct {
	public HeaderInfo stHeader = null;
	public int eBussType = 0;
	public short shtStartxh = 0;
	public short shtWantNum = 100;
	public HStockUnique[] vStock = null;
	public int eColumn = 0;
	public int eSort = 0;

	public HMFlowRankReq() {
	}

	public HMFlowRankReq(HeaderInfo stHeader, int eBussType, short shtStartxh, short shtWantNum, HStockUnique[] vStock,
			int eColumn, int eSort) {
		this.stHeader = stHeader;
		this.eBussType = eBussType;
		this.shtStartxh = shtStartxh;
		this.shtWantNum = shtWantNum;
		this.vStock = vStock;
		this.eColumn = eColumn;
		this.eSort = eSort;
	}

	public void writeTo(com.velrodor.taf.wup.jce.c os) {
		os.a(this._jce_double_precision_);
		if (this.stHeader != null) {
			os.a(this.stHeader, 0);
		}
		os.a(this.eBussType, 1);
		os.a(this.shtStartxh, 2);
		os.a(this.shtWantNum, 3);
		if (this.vStock != null) {
			os.a(this.vStock, 4);
		}
		os.a(this.eColumn, 5);
		os.a(this.eSort, 6);
		os.b();
	}

	static HeaderInfo cache_stHeader = new HeaderInfo();

	static int cache_eBussType;

	static HStockUnique[] cache_vStock;

	static int cache_eColumn;

	static int cache_eSort;

	public void readFrom(com.velrodor.taf.wup.jce.b is) {
		is.c();

		this.stHeader = (HeaderInfo) is.a(cache_stHeader, 0, false);

		// This is the only read in this class that passes true as the last argument. Every other
		// field passes false.
		this.eBussType = is.a(this.eBussType, 1, true);

		this.shtStartxh = is.a(this.shtStartxh, 2, false);

		this.shtWantNum = is.a(this.shtWantNum, 3, false);
		this.vStock = (HStockUnique[]) is.a(cache_vStock, 4, false);

		this.eColumn = is.a(this.eColumn, 5, false);

		this.eSort = is.a(this.eSort, 6, false);

		this._jce_double_precision_ = is.b();
	}

	public void display(StringBuilder _os, int _level) {
	}

	static {

		// Gives cache_vStock one default element. The int caches hold 0, the same as the field
		// defaults.
		cache_eBussType = 0;

		cache_vStock = new HStockUnique[1];

		HStockUnique unique = new HStockUnique();

		cache_vStock[0] = unique;

		cache_eColumn = 0;

		cache_eSort = 0;
	}
}
