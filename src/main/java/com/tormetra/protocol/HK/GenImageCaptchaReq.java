package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 生成图片验证码请求
 */
public final class GenImageCaptchaReq extends JceStruct
{
	/**图片宽度**/
	public int iWidth = 0;
	/**图片高度**/
	public int iHeight = 0;
	/**位数**/
	public int iLength = 0;
	/**
	 * All sizes default to 0; nothing here checks the range, so zero or negative values are sent
	 * as they are.
	 */
	public GenImageCaptchaReq(){}
	public GenImageCaptchaReq(int iWidth, int iHeight, int iLength)
	{
		this.iWidth = iWidth;
		this.iHeight = iHeight;
		this.iLength = iLength;
	}
	@Override
	public void writeTo(com.velrodor.taf.wup.jce.c _os)
	{
		_os.a(_jce_double_precision_);
		// Numbers 0 to 2 must match readFrom.
		_os.a(this.iWidth, 0);
		_os.a(this.iHeight, 1);
		_os.a(this.iLength, 2);
		_os.b();
	}
	
	@Override
	public void readFrom(com.velrodor.taf.wup.jce.b _is)
	{
		_is.c();
		this.iWidth = _is.a(this.iWidth,0, false);
		this.iHeight = _is.a(this.iHeight,1, false);
		this.iLength = _is.a(this.iLength,2, false);
		_jce_double_precision_ = _is.b();
	}
	@Override
	public void display(StringBuilder _os, int _level){}
}
