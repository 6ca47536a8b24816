package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Request for one article's content. userInfo and listType are required. newsId is optional on the
 * wire and skipped when null.
 */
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

	public void writeTo(c output) {
		output.a(_jce_double_precision_);
		output.a(userInfo, 0);
		output.a(listType, 1);
		if (null != newsId) {
			output.a(newsId, 2);
		}
		output.b();
	}

	public void readFrom(b input) {
		input.c();
		userInfo = (UserBaseInfo) input.a(cacheUserInfo, 0, true);
		listType = input.a(listType, 1, true);
		newsId = input.a(2, false);
		_jce_double_precision_ = input.b();
	}

	public void display(StringBuilder paramStringBuilder, int paramInt) {

	}

	static {
		cacheUserInfo = new UserBaseInfo();
	}

}
