/*
 * Response carrying a return code, an array of LiveListInfo and a message on tags 0 to 2, so each
 * element brings along its own NewsBaseInfo and MultimediaInfo fields. readFrom requires the code
 * and the list and treats the message as optional.
 */
package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class LiveListRsp extends JceStruct {
	/**
	 * Prototype array whose LiveListInfo element sets the element type that read decodes for tag
	 * 1.
	 */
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

	public void writeTo(JceOutputStream _os) {
		_os.beginStruct(_jce_double_precision_);
		_os.write(ret, 0);
		// vList is written unconditionally, in step with readFrom, which reads tag 1 as required.
		_os.write(vList, 1);
		if (msgInfo != null) {
			_os.write(msgInfo, 2);
		}
		_os.endStruct();
	}

	public void readFrom(JceInputStream _is) {
		_is.beginStruct();
		ret = _is.read(ret, 0, true);
		vList = (LiveListInfo[]) _is.read(defaultVList, 1, true);
		// msgInfo is the only optional tag, so only this field can be missing from a response that
		// decodes.
		msgInfo = _is.readString(2, false);
		_jce_double_precision_ = _is.endStruct();
	}

	public void display(StringBuilder _os, int _level) {
	}
}
