/*
 * Carries a column id, an array of NewsBannerInfo entries and a last-update time over a Jce stream
 * under tags 0, 1 and 2. readFrom requires only the column id.
 */
package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class BannerList extends JceStruct {
	/**
	 * One-element prototype whose NewsBannerInfo element tells read which element type to decode
	 * for tag 1.
	 */
	static NewsBannerInfo[] defaultVList = new NewsBannerInfo[1];
	static {
		defaultVList[0] = new NewsBannerInfo();
	}

	public int columId = 0;
	public NewsBannerInfo[] vList = null;
	public long lastUpdateTime = 0;

	public BannerList() {
	}

	public BannerList(int columId, NewsBannerInfo[] vList, long lastUpdateTime) {
		this.columId = columId;
		this.vList = vList;
		this.lastUpdateTime = lastUpdateTime;
	}

	public void writeTo(JceOutputStream _os) {
		_os.beginStruct(_jce_double_precision_);
		_os.write(columId, 0);
		// A null vList is skipped and tag 1 is left absent, which readFrom accepts because it
		// reads tag 1 as optional.
		if (vList != null) {
			_os.write(vList, 1);
		}
		_os.write(lastUpdateTime, 2);
		_os.endStruct();
	}

	public void readFrom(JceInputStream _is) {
		_is.beginStruct();
		columId = _is.read(columId, 0, true);
		vList = (NewsBannerInfo[]) _is.read(defaultVList, 1, false);
		lastUpdateTime = _is.read(lastUpdateTime, 2, false);
		// Storing this flag lets writeTo hand the same precision setting back to beginStruct.
		_jce_double_precision_ = _is.endStruct();
	}

	public void display(StringBuilder _os, int _level) {
	}
}
