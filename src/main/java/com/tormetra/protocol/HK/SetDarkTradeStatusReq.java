/*
 * Carries a user id at JCE tag 0 and an int dark_trade_protocol_status at tag 1. Both are read
 * with true as the last argument and are written unconditionally.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class SetDarkTradeStatusReq extends JceStruct {
	public String userId = "";

	/**
	 * This defaults to 1, unlike the other int fields in these structs, so a request built with
	 * the no-argument constructor sends 1 unless the field is changed.
	 */
	public int dark_trade_protocol_status = 1;

	public SetDarkTradeStatusReq() {

	}

	public SetDarkTradeStatusReq(String userId, int dark_trade_protocol_status) {
		this.userId = userId;
		this.dark_trade_protocol_status = dark_trade_protocol_status;
	}

	@Override
	public void display(StringBuilder sb, int level) {

	}

	@Override
	public void readFrom(JceInputStream reader) {
		reader.beginStruct();
		userId = reader.readString(0, true);
		dark_trade_protocol_status = reader.read(dark_trade_protocol_status, 1, true);
		_jce_double_precision_ = reader.endStruct();
	}

	@Override
	public void writeTo(JceOutputStream writer) {
		writer.beginStruct(_jce_double_precision_);
		writer.write(userId, 0);
		writer.write(dark_trade_protocol_status, 1);
		writer.endStruct();
	}

}
