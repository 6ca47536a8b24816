/*
 * Carries a column id, an array of DataNode, a last-update time, a sub-type and a last news id
 * under tags 0 to 4. writeTo skips the two reference fields when they are null, and readFrom needs
 * only tag 0, so tags 1 to 4 may be missing from the stream.
 */
package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class DataNodeList extends JceStruct {
	/**
	 * Prototype array whose DataNode element fixes the element type that read decodes for tag 1.
	 */
	static DataNode[] defaultVList = new DataNode[1];
	static {
		defaultVList[0] = new DataNode();
	}

	public int columId = 0;
	public DataNode[] vList = null;
	public long lastUpdateTime = 0;
	public int subType = 0;
	public String lastNewsId = "";

	public DataNodeList() {
	}

	public DataNodeList(int columId, DataNode[] vList, long lastUpdateTime, int subType, String lastNewsId) {
		this.columId = columId;
		this.vList = vList;
		this.lastUpdateTime = lastUpdateTime;
		this.subType = subType;
		this.lastNewsId = lastNewsId;
	}

	public void writeTo(JceOutputStream _os) {
		_os.beginStruct(_jce_double_precision_);
		_os.write(columId, 0);
		if (vList != null) {
			_os.write(vList, 1);
		}
		// lastUpdateTime and subType are primitives with no null state, so both are written on
		// every call between the two guarded fields.
		_os.write(lastUpdateTime, 2);
		_os.write(subType, 3);
		if (lastNewsId != null) {
			_os.write(lastNewsId, 4);
		}
		_os.endStruct();
	}

	public void readFrom(JceInputStream _is) {
		_is.beginStruct();
		columId = _is.read(columId, 0, true);
		vList = (DataNode[]) _is.read(defaultVList, 1, false);
		lastUpdateTime = _is.read(lastUpdateTime, 2, false);
		// Each primitive is read with its current value as the fallback.
		subType = _is.read(subType, 3, false);
		lastNewsId = _is.readString(4, false);
		_jce_double_precision_ = _is.endStruct();
	}

	public void display(StringBuilder _os, int _level) {
	}
}
