/*
 * Holds the reward-center reply: an error number and error text at JCE tags 0 and 1, then three
 * UserRewardData arrays at tags 2, 3 and 4. readFrom decodes each array using a one-element static
 * array as its type template, and writeTo emits each array only when it is non-null. The three
 * lists travel separately, so one can be absent while the others are present.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class RewardCenterRsp extends JceStruct {
	public int errorNo = 0;

	public String errorInfo = "";

	public UserRewardData[] wait_use_list = null;

	public UserRewardData[] used_list = null;

	public UserRewardData[] outtime_list = null;

	public RewardCenterRsp() {

	}

	public RewardCenterRsp(int errorNo, String errorInfo,
			UserRewardData[] wait_use_list, UserRewardData[] used_list,
			UserRewardData[] outtime_list) {
		this.errorNo = errorNo;
		this.errorInfo = errorInfo;
		this.wait_use_list = wait_use_list;
		this.used_list = used_list;
		this.outtime_list = outtime_list;
	}

	@Override
	public void display(StringBuilder sb, int level) {

	}

	@Override
	public void readFrom(JceInputStream reader) {
		reader.beginStruct();
		errorNo = reader.read(errorNo, 0, false);
		errorInfo = reader.readString(1, false);
		// The cast to UserRewardData[] relies on cache_wait_use_list being a UserRewardData array,
		// and the next two lines rely on their caches in the same way.
		wait_use_list = (UserRewardData[]) reader.read(cache_wait_use_list, 2, false);
		used_list = (UserRewardData[]) reader.read(cache_used_list, 3, false);
		outtime_list = (UserRewardData[]) reader.read(cache_outtime_list, 4, false);
		_jce_double_precision_ = reader.endStruct();
	}

	@Override
	public void writeTo(JceOutputStream writer) {
		writer.beginStruct(_jce_double_precision_);
		writer.write(errorNo, 0);
		if (null != errorInfo) {
			writer.write(errorInfo, 1);

		}
		if (null != wait_use_list) {
			writer.write(wait_use_list, 2);

		}
		if (null != used_list) {
			writer.write(used_list, 3);

		}
		if (null != outtime_list) {
			writer.write(outtime_list, 4);

		}
		writer.endStruct();
	}

	static UserRewardData[] cache_wait_use_list = new UserRewardData[1];

	static UserRewardData[] cache_used_list = new UserRewardData[1];

	static UserRewardData[] cache_outtime_list = new UserRewardData[1];

	static {
		UserRewardData waitUseData = new UserRewardData();
		cache_wait_use_list[0] = waitUseData;
		UserRewardData usedData = new UserRewardData();
		cache_used_list[0] = usedData;
		UserRewardData outtimeData = new UserRewardData();
		cache_outtime_list[0] = outtimeData;
	}
}
