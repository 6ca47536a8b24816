/*
 * Response holding a return code, an array of CalendarInfo and a message text, serialized under
 * tags 0, 1 and 2. readFrom requires the code and the list, and the message is optional.
 */
package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class CalendarListRsp extends JceStruct {
	/**
	 * Prototype array whose CalendarInfo element gives read the element type to decode for tag 1.
	 */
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

	public void writeTo(JceOutputStream _os) {
		_os.beginStruct(_jce_double_precision_);
		_os.write(ret, 0);
		// vList has no null check here, unlike msgInfo, so a null vList is still passed to _os.write.
		_os.write(vList, 1);
		if (msgInfo != null) {
			_os.write(msgInfo, 2);
		}
		_os.endStruct();
	}

	public void readFrom(JceInputStream _is) {
		_is.beginStruct();
		ret = _is.read(ret, 0, true);
		// Passing true marks tag 1 as required, the same as tag 0, so every encoded response is
		// expected to carry the list.
		vList = (CalendarInfo[]) _is.read(defaultVList, 1, true);
		msgInfo = _is.readString(2, false);
		_jce_double_precision_ = _is.endStruct();
	}

	public void display(StringBuilder _os, int _level) {
	}
}
