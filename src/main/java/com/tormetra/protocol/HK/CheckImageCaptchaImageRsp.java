package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 图形验证码验证回应
 */
public final class CheckImageCaptchaImageRsp extends JceStruct{

	public int errorNo = 0;
	public String errorInfo = "";

	public CheckImageCaptchaImageRsp(){
	}
	public CheckImageCaptchaImageRsp(int errorNo,String errorInfo){
		this.errorNo = errorNo;
		this.errorInfo = errorInfo;
	}

	/**
	 * errorNo is passed under tag 0 even when 0. errorInfo goes under tag 1 only when non-null,
	 * the same tags readFrom uses.
	 */
	public void writeTo(com.velrodor.taf.wup.jce.c __jceos){
		__jceos.a(_jce_double_precision_);
		__jceos.a(errorNo, 0);
		if (null != errorInfo) {
			__jceos.a(errorInfo, 1);
		}
		__jceos.b();
	}

	public void readFrom(com.velrodor.taf.wup.jce.b __jceis){
		__jceis.c();
		errorNo = __jceis.a(errorNo, 0, false);
		errorInfo = __jceis.a(1, false);
		_jce_double_precision_ = __jceis.b();
	}

	public void display(StringBuilder __sb, int __counts){
	}

}
