package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

public final class LiveListRsp extends JceStruct {
	static LiveListInfo[] defaultVList = new LiveListInfo[1];
	static {
		defaultVList[0] = new LiveListInfo();
	}

	public int ret = 0;
	public LiveListInfo[] vList = null;
	public String msgInfo = "";

	public LiveListRsp() {
	}

	public LiveListRsp(int ret, LiveListInfo[] vList, String msgInfo) {
		this.ret = ret;
		this.vList = vList;
		this.msgInfo = msgInfo;
	}

	public void writeTo(c _os) {
		_os.a(_jce_double_precision_);
		_os.a(ret, 0);
		// vList is passed even when null; only msgInfo is null-checked.
		_os.a(vList, 1);
		if (msgInfo != null) {
			_os.a(msgInfo, 2);
		}
		_os.b();
	}

	public void readFrom(b _is) {
		_is.c();
		ret = _is.a(ret, 0, true);
		// The result is cast to LiveListInfo[], the type of defaultVList; vList and ret are both
		// read with true.
		vList = (LiveListInfo[]) _is.a(defaultVList, 1, true);
		msgInfo = _is.a(2, false);
		_jce_double_precision_ = _is.b();
	}

	public void display(StringBuilder _os, int _level) {
	}
}
