/*
 * Carries a reward-center query: user_code at JCE tag 0, an int fundAccount at tag 1 and req_type
 * at tag 2.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

// 奖励中心
public final class RewardCenterReq extends JceStruct {
	public String user_code = "";

	public int fundAccount = 0;

	public int req_type = 0;

	public RewardCenterReq() {

	}

	public RewardCenterReq(String user_code, int fundAccount, int req_type) {
		this.user_code = user_code;
		this.fundAccount = fundAccount;
		this.req_type = req_type;
	}

	@Override
	public void display(StringBuilder sb, int level) {

	}

	@Override
	public void readFrom(JceInputStream reader) {
		reader.beginStruct();
		user_code = reader.readString(0, false);
		// fundAccount is held as an int, so it cannot carry values outside the 32-bit signed
		// range.
		fundAccount = reader.read(fundAccount, 1, false);
		req_type = reader.read(req_type, 2, false);
		_jce_double_precision_ = reader.endStruct();
	}

	@Override
	public void writeTo(JceOutputStream writer) {
		writer.beginStruct(_jce_double_precision_);
		// Only user_code is guarded against null; the two ints are always written.
		if (null != user_code) {
			writer.write(user_code, 0);

		}
		writer.write(fundAccount, 1);
		writer.write(req_type, 2);
		writer.endStruct();
	}

}
