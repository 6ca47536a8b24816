package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

public final class CalendarListRsp extends JceStruct {
	static CalendarInfo[] defaultVList = new CalendarInfo[1];
	static {
		defaultVList[0] = new CalendarInfo();
	}

	public int ret = 0;
	public CalendarInfo[] vList = null;
	public String msgInfo = "";

	public CalendarListRsp() {
	}

	public CalendarListRsp(int ret, CalendarInfo[] vList, String msgInfo) {
		this.ret = ret;
		this.vList = vList;
		this.msgInfo = msgInfo;
	}

	public void writeTo(c _os) {
		_os.a(_jce_double_precision_);
		_os.a(ret, 0);
		// vList has no null check here, unlike msgInfo, so a null vList is still passed to _os.a.
		_os.a(vList, 1);
		if (msgInfo != null) {
			_os.a(msgInfo, 2);
		}
		_os.b();
	}

	public void readFrom(b _is) {
		_is.c();
		ret = _is.a(ret, 0, true);
		// vList is read with true, like ret; msgInfo alone uses false.
		vList = (CalendarInfo[]) _is.a(defaultVList, 1, true);
		msgInfo = _is.a(2, false);
		_jce_double_precision_ = _is.b();
	}

	public void display(StringBuilder _os, int _level) {
	}
}
