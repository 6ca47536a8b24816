package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Request to modify news. userInfo, newsInfo and operateType (tags 0-2) are always written and
 * read as required. vKeyList (tag 3) is optional.
 */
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

	public void writeTo(c output) {
		output.a(_jce_double_precision_);
		output.a(userInfo, 0);
		output.a(newsInfo, 1);
		output.a(operateType, 2);
		// A null key list is not written, so tag 3 may be absent on input.
		if (null != vKeyList) {
			output.a(vKeyList, 3);
		}
		output.b();
	}

	public void readFrom(b input) {
		input.c();
		userInfo = (UserBaseInfo) input.a(cacheUserInfo, 0, true);
		newsInfo = (QueryNewsInfo) input.a(cacheNewsInfo, 1, true);
		operateType = input.a(operateType, 2, true);
		vKeyList = (int[]) input.a(cacheVKeyList, 3, false);
		_jce_double_precision_ = input.b();
	}

	public void display(StringBuilder paramStringBuilder, int paramInt) {

	}

	static {
		// One-element template telling the reader that tag 3 is an int array.
		cacheVKeyList = new int[1];
		cacheVKeyList[0] = 0;
		cacheUserInfo = new UserBaseInfo();
		cacheNewsInfo = new QueryNewsInfo();
	}
}
