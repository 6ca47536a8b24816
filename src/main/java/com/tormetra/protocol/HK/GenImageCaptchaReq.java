/*
 * Request for an image captcha, with width, height and character count as ints at tags 0 to 2, all
 * written with no condition and read back from the same tags.
 */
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
	 * The no-arg form leaves width, height and length at 0. Nothing here checks bounds, so any
	 * int, including zero or a negative, is sent as it is.
	 */
	public GenImageCaptchaReq(){}
	public GenImageCaptchaReq(int iWidth, int iHeight, int iLength)
	{
		this.iWidth = iWidth;
		this.iHeight = iHeight;
		this.iLength = iLength;
	}
	@Override
	public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream _os)
	{
		_os.beginStruct(_jce_double_precision_);
		_os.write(this.iWidth, 0);
		_os.write(this.iHeight, 1);
		_os.write(this.iLength, 2);
		_os.endStruct();
	}
	
	@Override
	public void readFrom(com.velrodor.taf.wup.jce.JceInputStream _is)
	{
		_is.beginStruct();
		this.iWidth = _is.read(this.iWidth,0, false);
		this.iHeight = _is.read(this.iHeight,1, false);
		this.iLength = _is.read(this.iLength,2, false);
		_jce_double_precision_ = _is.endStruct();
	}
	@Override
	public void display(StringBuilder _os, int _level){}
}
