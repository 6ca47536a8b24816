/*
 * Tagged struct for a result code, an optional banner list, a banner version string and message
 * text under tags 0 to 3. Only ret is required on read.
 */
package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class NewsBannerRsp extends JceStruct {
	/**
	 * The array is created here, and its single prototype element is filled in the static block
	 * below. Static initializers run in textual order, so the array exists before the block stores
	 * into it.
	 */
	static NewsBannerInfo[] cacheVBannerList = new NewsBannerInfo[1];
	public int ret = 0;

	public NewsBannerInfo[] vBannerList = null;

	public String bannerVersion = "";

	public String msgInfo = "";

	public NewsBannerRsp() {
	}

	public NewsBannerRsp(int ret, NewsBannerInfo[] vBannerList, String bannerVersion,
			String msgInfo) {
		this.ret = ret;
		this.vBannerList = vBannerList;
		this.bannerVersion = bannerVersion;
		this.msgInfo = msgInfo;
	}

	public void writeTo(JceOutputStream output) {
		output.beginStruct(_jce_double_precision_);
		output.write(ret, 0);
		if (null != vBannerList) {
			output.write(vBannerList, 1);
		}
		if (null != bannerVersion) {
			output.write(bannerVersion, 2);
		}

		if (null != msgInfo) {
			output.write(msgInfo, 3);
		}
		output.endStruct();
	}

	public void readFrom(JceInputStream input) {
		input.beginStruct();
		ret = input.read(ret, 0, true);
		// A null vBannerList is never written, so tag 1 is read as optional.
		vBannerList = (NewsBannerInfo[]) input.read(cacheVBannerList, 1, false);
		bannerVersion = input.readString(2, false);
		msgInfo = input.readString(3, false);
		_jce_double_precision_ = input.endStruct();
	}

	public void display(StringBuilder paramStringBuilder, int paramInt) {
	}

	static {
		cacheVBannerList[0] = new NewsBannerInfo();
	}
}
