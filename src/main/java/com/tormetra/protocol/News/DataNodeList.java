package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Fields 0 to 4 use the same numbers in writeTo and readFrom; only columId is read with true.
 */
public final class DataNodeList extends JceStruct {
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

	public void writeTo(c _os) {
		_os.a(_jce_double_precision_);
		_os.a(columId, 0);
		// vList and lastNewsId are skipped when null; the int and long fields are always passed.
		if (vList != null) {
			_os.a(vList, 1);
		}
		_os.a(lastUpdateTime, 2);
		_os.a(subType, 3);
		if (lastNewsId != null) {
			_os.a(lastNewsId, 4);
		}
		_os.b();
	}

	public void readFrom(b _is) {
		_is.c();
		columId = _is.a(columId, 0, true);
		vList = (DataNode[]) _is.a(defaultVList, 1, false);
		lastUpdateTime = _is.a(lastUpdateTime, 2, false);
		subType = _is.a(subType, 3, false);
		lastNewsId = _is.a(4, false);
		_jce_double_precision_ = _is.b();
	}

	public void display(StringBuilder _os, int _level) {
	}
}
