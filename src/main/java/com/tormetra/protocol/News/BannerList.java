package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * columId is read with true and the others with false; fields 0 to 2 keep the same numbers in
 * writeTo and readFrom.
 */
public final class BannerList extends JceStruct {
	static NewsBannerInfo[] defaultVList = new NewsBannerInfo[1];
	static {
		defaultVList[0] = new NewsBannerInfo();
	}

	public int columId = 0;
	public NewsBannerInfo[] vList = null;
	public long lastUpdateTime = 0;

	public BannerList() {
	}

	public BannerList(int columId, NewsBannerInfo[] vList, long lastUpdateTime) {
		this.columId = columId;
		this.vList = vList;
		this.lastUpdateTime = lastUpdateTime;
	}

	public void writeTo(c _os) {
		_os.a(_jce_double_precision_);
		_os.a(columId, 0);
		// Only vList is null-checked; columId and lastUpdateTime are primitives and always passed.
		if (vList != null) {
			_os.a(vList, 1);
		}
		_os.a(lastUpdateTime, 2);
		_os.b();
	}

	public void readFrom(b _is) {
		_is.c();
		columId = _is.a(columId, 0, true);
		vList = (NewsBannerInfo[]) _is.a(defaultVList, 1, false);
		lastUpdateTime = _is.a(lastUpdateTime, 2, false);
		_jce_double_precision_ = _is.b();
	}

	public void display(StringBuilder _os, int _level) {
	}
}
