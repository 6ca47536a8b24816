/*
 * Bundles one market's stock lists of up, delisted, upcoming and suspended records with a set
 * code, a flag and a checksum string, and moves them to and from a tagged struct stream under tags
 * 1 to 7. writeTo skips the checksum and any array that is null. readFrom reads every tag back in
 * the same order, decoding each array against a one-element static prototype.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;

public final class HMarketCodes extends JceStruct {
	public short shtSetCode = 0;
	public short shtFlag = 0;
	public String sCheckSum = "";
	public HStockUpInfo[] vInfo = null;
	public HStockDelistInfo[] vDelist = null;
	public HStockUpcomingInfo[] vUpcoming = null;
	public HStockSuspendInfo[] vSuspend = null;

	public HMarketCodes() {
	}

	public HMarketCodes(short shtSetCode, short shtFlag, String sCheckSum, HStockUpInfo[] vInfo,
			HStockDelistInfo[] vDelist, HStockUpcomingInfo[] vUpcoming, HStockSuspendInfo[] vSuspend) {
		this.shtSetCode = shtSetCode;
		this.shtFlag = shtFlag;
		this.sCheckSum = sCheckSum;
		this.vInfo = vInfo;
		this.vDelist = vDelist;
		this.vUpcoming = vUpcoming;
		this.vSuspend = vSuspend;
	}

	public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream os) {
		os.beginStruct(this._jce_double_precision_);
		os.write(this.shtSetCode, 1);
		os.write(this.shtFlag, 2);
		if (this.sCheckSum != null) {
			os.write(this.sCheckSum, 3);
		}
		if (this.vInfo != null) {
			os.write(this.vInfo, 4);
		}
		if (this.vDelist != null) {
			os.write(this.vDelist, 5);
		}
		if (this.vUpcoming != null) {
			os.write(this.vUpcoming, 6);
		}
		if (this.vSuspend != null) {
			os.write(this.vSuspend, 7);
		}
		os.endStruct();
	}

	/**
	 * This prototype is sized at its declaration, while the other three are created in the static
	 * block; all four hold one default element before any readFrom call, because static
	 * initialization finishes before an instance method can run.
	 */
	static HStockUpInfo[] cache_vInfo = new HStockUpInfo[1];

	static HStockDelistInfo[] cache_vDelist;

	static HStockUpcomingInfo[] cache_vUpcoming;

	static HStockSuspendInfo[] cache_vSuspend;

	public void readFrom(com.velrodor.taf.wup.jce.JceInputStream is) {
		is.beginStruct();

		this.shtSetCode = is.read(this.shtSetCode, 1, false);

		this.shtFlag = is.read(this.shtFlag, 2, false);

		// readString takes no current value, so sCheckSum is replaced by whatever the reader
		// returns for tag 3.
		this.sCheckSum = is.readString(3, false);
		this.vInfo = (HStockUpInfo[]) is.read(cache_vInfo, 4, false);

		this.vDelist = (HStockDelistInfo[]) is.read(cache_vDelist, 5, false);

		this.vUpcoming = (HStockUpcomingInfo[]) is.read(cache_vUpcoming, 6, false);

		this.vSuspend = (HStockSuspendInfo[]) is.read(cache_vSuspend, 7, false);

		this._jce_double_precision_ = is.endStruct();
	}

	public void display(StringBuilder _os, int _level) {
	}

	static {

		HStockUpInfo upInfo = new HStockUpInfo();
		cache_vInfo[0] = upInfo;

		cache_vDelist = new HStockDelistInfo[1];

		HStockDelistInfo delistInfo = new HStockDelistInfo();

		cache_vDelist[0] = delistInfo;

		cache_vUpcoming = new HStockUpcomingInfo[1];

		HStockUpcomingInfo upcomingInfo = new HStockUpcomingInfo();

		cache_vUpcoming[0] = upcomingInfo;

		cache_vSuspend = new HStockSuspendInfo[1];

		HStockSuspendInfo suspendInfo = new HStockSuspendInfo();

		cache_vSuspend[0] = suspendInfo;
	}
}
