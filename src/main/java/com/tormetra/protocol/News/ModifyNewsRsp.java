/*
 * Tagged struct for a result code plus an optional news id and message text. ret under tag 0 is
 * always written and is required on read. The two strings under tags 1 and 2 are skipped when
 * null.
 */
package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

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

	public void writeTo(JceOutputStream output) {
		output.beginStruct(_jce_double_precision_);
		output.write(ret, 0);
		if (null != newsId) {
			output.write(newsId, 1);
		}

		if (null != msgInfo) {
			output.write(msgInfo, 2);
		}
		output.endStruct();
	}

	public void readFrom(JceInputStream input) {
		input.beginStruct();
		ret = input.read(ret, 0, true);
		// readString takes no fallback, so the initial empty string is replaced by whatever the
		// stream returns, even when the tag is absent.
		newsId = input.readString(1, false);
		msgInfo = input.readString(2, false);
		_jce_double_precision_ = input.endStruct();
	}

	public void display(StringBuilder paramStringBuilder, int paramInt) {

	}
}
