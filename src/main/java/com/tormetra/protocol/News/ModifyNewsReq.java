/*
 * Tagged struct holding user info, a news query, an operation type and an optional int key list
 * under tags 0 to 3. writeTo and readFrom use the same tag numbers.
 */
package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class ModifyNewsReq extends JceStruct {
	static UserBaseInfo cacheUserInfo;

	static QueryNewsInfo cacheNewsInfo;

	static int[] cacheVKeyList;

	public UserBaseInfo userInfo = null;

	public QueryNewsInfo newsInfo = null;

	public int operateType = 0;

	public int[] vKeyList = null;

	public ModifyNewsReq() {
	}

	public ModifyNewsReq(UserBaseInfo userInfo, QueryNewsInfo newsInfo, int operateType, int[] vKeyList) {
		this.userInfo = userInfo;
		this.newsInfo = newsInfo;
		this.operateType = operateType;
		this.vKeyList = vKeyList;
	}

	/**
	 * userInfo and newsInfo are written without a null check and are read as required, so set both
	 * first. vKeyList is left out when null and is read as optional.
	 */
	public void writeTo(JceOutputStream output) {
		output.beginStruct(_jce_double_precision_);
		output.write(userInfo, 0);
		output.write(newsInfo, 1);
		output.write(operateType, 2);
		if (null != vKeyList) {
			output.write(vKeyList, 3);
		}
		output.endStruct();
	}

	public void readFrom(JceInputStream input) {
		input.beginStruct();
		userInfo = (UserBaseInfo) input.read(cacheUserInfo, 0, true);
		newsInfo = (QueryNewsInfo) input.read(cacheNewsInfo, 1, true);
		operateType = input.read(operateType, 2, true);
		vKeyList = (int[]) input.read(cacheVKeyList, 3, false);
		_jce_double_precision_ = input.endStruct();
	}

	public void display(StringBuilder paramStringBuilder, int paramInt) {

	}

	static {
		// The one-element int array only tells the stream to decode tag 3 as an int array.
		cacheVKeyList = new int[1];
		cacheVKeyList[0] = 0;
		cacheUserInfo = new UserBaseInfo();
		cacheNewsInfo = new QueryNewsInfo();
	}
}
