/*
 * Tagged struct that pairs a nested NewsBaseInfo with a banner type, a picture path and a target
 * URL under tags 0 to 3.
 */
package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class NewsBannerInfo extends JceStruct {
	/**
	 * Shared prototype passed to the stream so that tag 0 decodes as a NewsBaseInfo. It is created
	 * in the static initializer when the class loads.
	 */
	static NewsBaseInfo cacheBaseInfo;

	public NewsBaseInfo baseInfo = null;

	public int bannerType = 0;

	public String picturePath = "";

	public String toUrl = "";
	
	public NewsBannerInfo() {
	}

	public NewsBannerInfo(NewsBaseInfo baseInfo, int bannerType, String picturePath, String toUrl) {
		this.baseInfo = baseInfo;
		this.bannerType = bannerType;
		this.picturePath = picturePath;
		this.toUrl = toUrl;
	}

	public void writeTo(JceOutputStream output) {
		output.beginStruct(_jce_double_precision_);
		// baseInfo is written without a null check and tag 0 is required on read, so set it before
		// writing. The two strings are left out when null.
		output.write(baseInfo, 0);
		output.write(bannerType, 1);
		if (null != picturePath) {
			output.write(picturePath, 2);
		}
		
		if (null != toUrl) {
			output.write(toUrl, 3);
		}		

		output.endStruct();
	}

	public void readFrom(JceInputStream input) {
		input.beginStruct();
		baseInfo = (NewsBaseInfo) input.read(cacheBaseInfo, 0, true);
		bannerType = input.read(bannerType, 1, true);
		picturePath = input.readString(2, false);
		toUrl = input.readString(3, false);
		_jce_double_precision_ = input.endStruct();
	}

	public void display(StringBuilder paramStringBuilder, int paramInt) {
	}
	
	static {
		cacheBaseInfo = new NewsBaseInfo();
	}
}
