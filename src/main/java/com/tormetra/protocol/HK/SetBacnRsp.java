/*
 * Holds an error number at JCE tag 0 and error text at tag 1 for the default-account setting
 * reply.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

// 设置加入默认帐户
public final class SetBacnRsp extends JceStruct {
	public int errorNo = 0;

	public String errorInfo = "";

	public SetBacnRsp() {

	}

	public SetBacnRsp(int errorNo, String errorInfo) {
		this.errorNo = errorNo;
		this.errorInfo = errorInfo;
	}

	@Override
	public void display(StringBuilder sb, int level) {

	}

	@Override
	public void readFrom(JceInputStream reader) {
		reader.beginStruct();
		// Fields are matched by tag number, not by name, so these tags must match the other side's
		// numbering.
		errorNo = reader.read(errorNo, 0, false);
		errorInfo = reader.readString(1, false);
		_jce_double_precision_ = reader.endStruct();
	}

	@Override
	public void writeTo(JceOutputStream writer) {
		writer.beginStruct(_jce_double_precision_);
		writer.write(errorNo, 0);
		// A null errorInfo omits tag 1, while errorNo, being an int, is always written.
		if (null != errorInfo) {
			writer.write(errorInfo, 1);

		}
		writer.endStruct();
	}

}
