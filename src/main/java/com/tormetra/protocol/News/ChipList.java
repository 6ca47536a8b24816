/*
 * Carries a column id, an array of NewsListInfo and a last-update time under tags 0 to 2. readFrom
 * requires only the column id, and writeTo omits the list when it is null.
 */
package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class ChipList extends JceStruct {
	/**
	 * Prototype array whose NewsListInfo element fixes the element type that read decodes for tag
	 * 1.
	 */
	static NewsListInfo[] defaultVList = new NewsListInfo[1];
	static {
		defaultVList[0] = new NewsListInfo();
	}

	public int columId = 0;
	public NewsListInfo[] vList = null;
	public long lastUpdateTime = 0;

	public ChipList() {
	}

	public ChipList(int columId, NewsListInfo[] vList, long lastUpdateTime) {
		this.columId = columId;
		this.vList = vList;
		this.lastUpdateTime = lastUpdateTime;
	}

	public void writeTo(JceOutputStream _os) {
		_os.beginStruct(_jce_double_precision_);
		_os.write(columId, 0);
		if (vList != null) {
			_os.write(vList, 1);
		}
		// lastUpdateTime is a primitive, so it is written on every call even when vList was
		// skipped.
		_os.write(lastUpdateTime, 2);
		_os.endStruct();
	}

	public void readFrom(JceInputStream _is) {
		_is.beginStruct();
		columId = _is.read(columId, 0, true);
		vList = (NewsListInfo[]) _is.read(defaultVList, 1, false);
		lastUpdateTime = _is.read(lastUpdateTime, 2, false);
		_jce_double_precision_ = _is.endStruct();
	}

	public void display(StringBuilder _os, int _level) {
	}
}
