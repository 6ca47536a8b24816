package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Fields 0 to 3 use the same numbers in writeTo and readFrom; only baseInfo is read with true and
 * passed without a null check.
 */
public final class LiveListInfo extends JceStruct {
	static NewsBaseInfo defaultBaseInfo = new NewsBaseInfo();
	static byte[] defaultLiveContent = new byte[1];
	static {
		defaultLiveContent[0] = 0;
	}

	/**
	 * Each static default field is shared by the readFrom of every instance; its type must match
	 * the cast applied to the result.
	 */
	static NewsBaseInfo[] defaultVList = new NewsBaseInfo[1];
	static {
		defaultVList[0] = new NewsBaseInfo();
	}

	static MultimediaInfo defaultMutilmediaInfo = new MultimediaInfo();

	public NewsBaseInfo baseInfo = null;
	public byte[] liveContent = null;
	public NewsBaseInfo[] vList = null;
	public MultimediaInfo mutilmediaInfo = null;

	public LiveListInfo() {
	}

	public LiveListInfo(NewsBaseInfo baseInfo, byte[] liveContent, NewsBaseInfo[] vList, MultimediaInfo mutilmediaInfo) {
		this.baseInfo = baseInfo;
		this.liveContent = liveContent;
		this.vList = vList;
		this.mutilmediaInfo = mutilmediaInfo;
	}

	public void writeTo(c _os) {
		_os.a(_jce_double_precision_);
		_os.a(baseInfo, 0);
		if (liveContent != null) {
			_os.a(liveContent, 1);
		}
		if (vList != null) {
			_os.a(vList, 2);
		}
		if (mutilmediaInfo != null) {
			_os.a(mutilmediaInfo, 3);
		}
		_os.b();
	}

	public void readFrom(b _is) {
		_is.c();
		baseInfo = (NewsBaseInfo) _is.a(defaultBaseInfo, 0, true);
		liveContent = (byte[]) _is.a(defaultLiveContent, 1, false);
		vList = (NewsBaseInfo[]) _is.a(defaultVList, 2, false);
		mutilmediaInfo = (MultimediaInfo) _is.a(defaultMutilmediaInfo, 3, false);
		_jce_double_precision_ = _is.b();
	}

	public void display(StringBuilder _os, int _level) {
	}
}
