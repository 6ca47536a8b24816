/*
 * Request to verify an image captcha, sending sKey under tag 0 and sText under tag 1; readFrom
 * restores both from the same tags.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 图形验证码验证请求
 */
public final class CheckImageCaptchaImageReq extends JceStruct{

	public String sKey = "";
	public String sText = "";

	public CheckImageCaptchaImageReq(){
	}
	public CheckImageCaptchaImageReq(String sKey,String sText){
		this.sKey = sKey;
		this.sText = sText;
	}

	public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream __jceos){
		__jceos.beginStruct(_jce_double_precision_);
		// Each string is omitted from the output when null, so either tag may be missing.
		if (null != sKey) {
			__jceos.write(sKey, 0);
		}
		if (null != sText) {
			__jceos.write(sText, 1);
		}
		__jceos.endStruct();
	}

	public void readFrom(com.velrodor.taf.wup.jce.JceInputStream __jceis){
		__jceis.beginStruct();
		sKey = __jceis.readString(0, false);
		sText = __jceis.readString(1, false);
		_jce_double_precision_ = __jceis.endStruct();
	}

	public void display(StringBuilder __sb, int __counts){
	}

}
