package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

public final class ListReqBaseInfo extends JceStruct {
	static UserBaseInfo defaultUserInfo = new UserBaseInfo();
	static String[] defaultVNewsList = new String[1];
	static {
		// defaultVNewsList is String[], matching the cast in readFrom; change both together.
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

	/**
	 * userInfo is passed without a null check, while a null vNewsList is skipped; readFrom reads
	 * userInfo with true.
	 */
	public void writeTo(c _os) {
		_os.a(_jce_double_precision_);
		_os.a(userInfo, 0);
		if (vNewsList != null) {
			_os.a(vNewsList, 1);
		}
		_os.b();
	}

	public void readFrom(b _is) {
		_is.c();
		userInfo = (UserBaseInfo) _is.a(defaultUserInfo, 0, true);
		vNewsList = (String[]) _is.a(defaultVNewsList, 1, false);
		_jce_double_precision_ = _is.b();
	}

	public void display(StringBuilder _os, int _level) {
	}
}
