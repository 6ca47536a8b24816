/*
 * Holds only an error text at JCE tag 0; unlike the other replies, it has no error number field.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class SetDarkTradeStatusRsp extends JceStruct {
	public String errorInfo = "";

	public SetDarkTradeStatusRsp() {

	}

	public SetDarkTradeStatusRsp(String errorInfo) {
		this.errorInfo = errorInfo;
	}

	@Override
	public void display(StringBuilder sb, int level) {

	}

	@Override
	public void readFrom(JceInputStream reader) {
		reader.beginStruct();
		// Tag 0 is read with true as the last argument and written without a null check, so
		// errorInfo needs a non-null value before writeTo is called.
		errorInfo = reader.readString(0, true);
		_jce_double_precision_ = reader.endStruct();
	}

	@Override
	public void writeTo(JceOutputStream writer) {
		writer.beginStruct(_jce_double_precision_);
		writer.write(errorInfo, 0);
		writer.endStruct();
	}

}
