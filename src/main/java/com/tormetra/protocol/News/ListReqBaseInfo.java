/*
 * Request header that pairs a UserBaseInfo with an array of strings under tags 0 and 1. readFrom
 * requires the user info and treats the list as optional, and writeTo guards only the list against
 * null.
 */
package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class ListReqBaseInfo extends JceStruct {
	/**
	 * Prototypes passed to read: a UserBaseInfo for tag 0 and a one-element String array for tag
	 * 1, which set the types that are decoded.
	 */
	static UserBaseInfo defaultUserInfo = new UserBaseInfo();
	static String[] defaultVNewsList = new String[1];
	static {
		defaultVNewsList[0] = "";
	}

	public UserBaseInfo userInfo = null;
	public String[] vNewsList = null;

	public ListReqBaseInfo() {
	}

	public ListReqBaseInfo(UserBaseInfo userInfo, String[] vNewsList) {
		this.userInfo = userInfo;
		this.vNewsList = vNewsList;
	}

	public void writeTo(JceOutputStream _os) {
		_os.beginStruct(_jce_double_precision_);
		// userInfo is written without a null check, matching its required read on tag 0.
		_os.write(userInfo, 0);
		if (vNewsList != null) {
			_os.write(vNewsList, 1);
		}
		_os.endStruct();
	}

	public void readFrom(JceInputStream _is) {
		_is.beginStruct();
		userInfo = (UserBaseInfo) _is.read(defaultUserInfo, 0, true);
		vNewsList = (String[]) _is.read(defaultVNewsList, 1, false);
		_jce_double_precision_ = _is.endStruct();
	}

	public void display(StringBuilder _os, int _level) {
	}
}
