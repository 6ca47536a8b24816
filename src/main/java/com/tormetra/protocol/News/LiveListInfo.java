/*
 * One live-list entry: a NewsBaseInfo header, raw byte content, an array of further NewsBaseInfo
 * and a MultimediaInfo on tags 0 to 3. The header is written unguarded and required on read, while
 * the other three are skipped when null and read as optional.
 */
package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class LiveListInfo extends JceStruct {
	/**
	 * Shared static prototypes, one for each reference field, are passed to read so that it knows
	 * which type to build for each tag.
	 */
	static NewsBaseInfo defaultBaseInfo = new NewsBaseInfo();
	static byte[] defaultLiveContent = new byte[1];
	static {
		defaultLiveContent[0] = 0;
	}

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

	public void writeTo(JceOutputStream _os) {
		_os.beginStruct(_jce_double_precision_);
		// baseInfo has no null guard, in step with readFrom, which reads tag 0 as required.
		_os.write(baseInfo, 0);
		if (liveContent != null) {
			_os.write(liveContent, 1);
		}
		if (vList != null) {
			_os.write(vList, 2);
		}
		if (mutilmediaInfo != null) {
			_os.write(mutilmediaInfo, 3);
		}
		_os.endStruct();
	}

	public void readFrom(JceInputStream _is) {
		_is.beginStruct();
		baseInfo = (NewsBaseInfo) _is.read(defaultBaseInfo, 0, true);
		// liveContent arrives as a byte array cast from the generic read result, and tag 1 may be
		// missing.
		liveContent = (byte[]) _is.read(defaultLiveContent, 1, false);
		vList = (NewsBaseInfo[]) _is.read(defaultVList, 2, false);
		mutilmediaInfo = (MultimediaInfo) _is.read(defaultMutilmediaInfo, 3, false);
		// This flag is reused by the next writeTo when it calls beginStruct.
		_jce_double_precision_ = _is.endStruct();
	}

	public void display(StringBuilder _os, int _level) {
	}
}
