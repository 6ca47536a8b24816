package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Reply to a modification. ret (tag 0) is required. newsId and msgInfo are optional strings, and
 * writeTo skips each one when it is null.
 */
public final class ModifyNewsRsp extends JceStruct {

	public int ret = 0;

	public String newsId = "";

	public String msgInfo = "";

	public ModifyNewsRsp() {
	}

	public ModifyNewsRsp(int ret, String newsId, String msgInfo) {
		this.ret = ret;
		this.newsId = newsId;
		this.msgInfo = msgInfo;
	}

	public void writeTo(c output) {
		output.a(_jce_double_precision_);
		output.a(ret, 0);
		if (null != newsId) {
			output.a(newsId, 1);
		}

		if (null != msgInfo) {
			output.a(msgInfo, 2);
		}
		output.b();
	}

	public void readFrom(b input) {
		input.c();
		ret = input.a(ret, 0, true);
		newsId = input.a(1, false);
		msgInfo = input.a(2, false);
		_jce_double_precision_ = input.b();
	}

	public void display(StringBuilder paramStringBuilder, int paramInt) {

	}
}
