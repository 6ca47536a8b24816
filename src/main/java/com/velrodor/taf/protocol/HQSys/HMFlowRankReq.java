/*
 * Builds a ranking request from a header, paging values, a stock list, a column and a sort
 * setting, and moves it to and from a tagged struct stream under tags 0 to 6. writeTo and readFrom
 * walk the same tags in the same order.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;

public final class HMFlowRankReq extends JceStruct {
	public HeaderInfo stHeader = null;
	public int eBussType = 0;
	public short shtStartxh = 0;
	/**
	 * A request made with the no-argument constructor writes 100 at tag 3 unless the caller
	 * changes it.
	 */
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

	public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream os) {
		os.beginStruct(this._jce_double_precision_);
		if (this.stHeader != null) {
			os.write(this.stHeader, 0);
		}
		os.write(this.eBussType, 1);
		os.write(this.shtStartxh, 2);
		os.write(this.shtWantNum, 3);
		if (this.vStock != null) {
			os.write(this.vStock, 4);
		}
		os.write(this.eColumn, 5);
		os.write(this.eSort, 6);
		os.endStruct();
	}

	static HeaderInfo cache_stHeader = new HeaderInfo();

	static int cache_eBussType;

	static HStockUnique[] cache_vStock;

	static int cache_eColumn;

	static int cache_eSort;

	public void readFrom(com.velrodor.taf.wup.jce.JceInputStream is) {
		is.beginStruct();

		this.stHeader = (HeaderInfo) is.read(cache_stHeader, 0, false);

		// Tag 1 is the only field in this class read with true as the last argument; every other
		// read passes false.
		this.eBussType = is.read(this.eBussType, 1, true);

		this.shtStartxh = is.read(this.shtStartxh, 2, false);

		this.shtWantNum = is.read(this.shtWantNum, 3, false);
		this.vStock = (HStockUnique[]) is.read(cache_vStock, 4, false);

		this.eColumn = is.read(this.eColumn, 5, false);

		this.eSort = is.read(this.eSort, 6, false);

		this._jce_double_precision_ = is.endStruct();
	}

	public void display(StringBuilder _os, int _level) {
	}

	static {

		cache_eBussType = 0;

		// The array prototype gets one default element so readFrom has an element type for tag 4;
		// static initializers finish before any readFrom call, so this field is filled by then.
		cache_vStock = new HStockUnique[1];

		HStockUnique unique = new HStockUnique();

		cache_vStock[0] = unique;

		cache_eColumn = 0;

		cache_eSort = 0;
	}
}
