/*
 * Response with only a return code and a message text. Tag 0 is required and tag 1 is optional on
 * read, and writeTo drops a null message.
 */
package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class ColumListRsp extends JceStruct {
	public int ret = 0;
	public String msgInfo = "";

	public ColumListRsp() {
	}

	public ColumListRsp(int ret, String msgInfo) {
		this.ret = ret;
		this.msgInfo = msgInfo;
	}

	public void writeTo(JceOutputStream _os) {
		_os.beginStruct(_jce_double_precision_);
		_os.write(ret, 0);
		if (msgInfo != null) {
			_os.write(msgInfo, 1);
		}
		_os.endStruct();
	}

	public void readFrom(JceInputStream _is) {
		_is.beginStruct();
		// The current ret is passed as the fallback value, and tag 0 must be present.
		ret = _is.read(ret, 0, true);
		msgInfo = _is.readString(1, false);
		_jce_double_precision_ = _is.endStruct();
	}

	public void display(StringBuilder _os, int _level) {
	}
}
