/*
 * Tagged struct with user info, a list type and a news id under tags 0 to 2. User info and list
 * type are always written and are required on read. The id is optional.
 */
package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class NewsContentReq extends JceStruct {
	static UserBaseInfo cacheUserInfo;

	public UserBaseInfo userInfo = null;

	public int listType = 0;

	public String newsId = "";

	public NewsContentReq() {
	}

	public NewsContentReq(UserBaseInfo userInfo, int listType, String newsId) {
		this.userInfo = userInfo;
		this.listType = listType;
		this.newsId = newsId;
	}

	public void writeTo(JceOutputStream output) {
		output.beginStruct(_jce_double_precision_);
		// userInfo has no null check here, so set it before writing.
		output.write(userInfo, 0);
		output.write(listType, 1);
		if (null != newsId) {
			output.write(newsId, 2);
		}
		output.endStruct();
	}

	public void readFrom(JceInputStream input) {
		input.beginStruct();
		userInfo = (UserBaseInfo) input.read(cacheUserInfo, 0, true);
		listType = input.read(listType, 1, true);
		newsId = input.readString(2, false);
		_jce_double_precision_ = input.endStruct();
	}

	public void display(StringBuilder paramStringBuilder, int paramInt) {

	}

	static {
		// Shared prototype for decoding tag 0, built once when the class loads.
		cacheUserInfo = new UserBaseInfo();
	}

}
