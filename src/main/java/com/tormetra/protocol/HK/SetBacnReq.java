/*
 * Carries userid, phone and the iBacnAgree flag at JCE tags 0, 1 and 2.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

// 设置加入默认帐户:(0拒绝1允许)
public final class SetBacnReq extends JceStruct {
	public String userid = "";

	public String phone = "";

	public int iBacnAgree = 0;

	public SetBacnReq() {

	}

	public SetBacnReq(String userid, String phone, int iBacnAgree) {
		this.userid = userid;
		this.phone = phone;
		this.iBacnAgree = iBacnAgree;
	}

	@Override
	public void display(StringBuilder sb, int level) {

	}

	@Override
	public void readFrom(JceInputStream reader) {
		reader.beginStruct();
		// userid and phone are read with true as the last argument, and iBacnAgree with false.
		// writeTo writes all three with no null check, so both strings need non-null values first.
		userid = reader.readString(0, true);
		phone = reader.readString(1, true);
		iBacnAgree = reader.read(iBacnAgree, 2, false);
		_jce_double_precision_ = reader.endStruct();
	}

	@Override
	public void writeTo(JceOutputStream writer) {
		writer.beginStruct(_jce_double_precision_);
		writer.write(userid, 0);
		writer.write(phone, 1);
		writer.write(iBacnAgree, 2);
		writer.endStruct();
	}

}
