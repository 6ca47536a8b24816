package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Banner list reply. ret is the only required field.
 */
public final class NewsBannerRsp extends JceStruct {
	/**
	 * The array is created here, but its template element is set in the static block below. Both
	 * must be in place before the first readFrom.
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

	public void writeTo(c output) {
		output.a(_jce_double_precision_);
		output.a(ret, 0);
		if (null != vBannerList) {
			output.a(vBannerList, 1);
		}
		if (null != bannerVersion) {
			output.a(bannerVersion, 2);
		}

		if (null != msgInfo) {
			output.a(msgInfo, 3);
		}
		output.b();
	}

	public void readFrom(b input) {
		input.c();
		ret = input.a(ret, 0, true);
		// Tag 1 is optional. writeTo omits it only when the list is null; an empty array is still
		// written.
		vBannerList = (NewsBannerInfo[]) input.a(cacheVBannerList, 1, false);
		bannerVersion = input.a(2, false);
		msgInfo = input.a(3, false);
		_jce_double_precision_ = input.b();
	}

	public void display(StringBuilder paramStringBuilder, int paramInt) {
	}

	static {
		cacheVBannerList[0] = new NewsBannerInfo();
	}
}
