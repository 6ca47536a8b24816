package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Banner entry wrapping a NewsBaseInfo. baseInfo and bannerType (tags 0-1) are required.
 * picturePath and toUrl are optional and left out when null.
 */
public final class NewsBannerInfo extends JceStruct {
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

	public void writeTo(c output) {
		output.a(_jce_double_precision_);
		output.a(baseInfo, 0);
		output.a(bannerType, 1);
		if (null != picturePath) {
			output.a(picturePath, 2);
		}
		
		if (null != toUrl) {
			output.a(toUrl, 3);
		}		

		output.b();
	}

	public void readFrom(b input) {
		input.c();
		baseInfo = (NewsBaseInfo) input.a(cacheBaseInfo, 0, true);
		bannerType = input.a(bannerType, 1, true);
		picturePath = input.a(2, false);
		toUrl = input.a(3, false);
		_jce_double_precision_ = input.b();
	}

	public void display(StringBuilder paramStringBuilder, int paramInt) {
	}
	
	static {
		// Template the reader uses to build the nested NewsBaseInfo at tag 0.
		cacheBaseInfo = new NewsBaseInfo();
	}
}
