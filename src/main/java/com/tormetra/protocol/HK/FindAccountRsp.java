package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 回包
 */
public final class FindAccountRsp extends JceStruct
{
	public int errorNo = 0;
	public String errorInfo = "";
	public String token = "";
	/**
	 * token starts empty, so a default response still sends it.
	 */
	public FindAccountRsp(){}
	public FindAccountRsp(int errorNo, String errorInfo, String token)
	{
		this.errorNo = errorNo;
		this.errorInfo = errorInfo;
		this.token = token;
	}
	@Override
	public void writeTo(com.velrodor.taf.wup.jce.c _os)
	{
		_os.a(_jce_double_precision_);
		// errorNo always goes out; errorInfo and token only when not null, as numbers 1 and 2.
		_os.a(this.errorNo, 0);
		if (null != this.errorInfo) {
			_os.a(this.errorInfo, 1);
		}
		if (null != this.token) {
			_os.a(this.token, 2);
		}
		_os.b();
	}
	
	@Override
	public void readFrom(com.velrodor.taf.wup.jce.b _is)
	{
		_is.c();
		this.errorNo = _is.a(errorNo,0, false);
		this.errorInfo = _is.a(1, false);
		this.token = _is.a(2, false);
		_jce_double_precision_ = _is.b();
	}
	@Override
	public void display(StringBuilder _os, int _level){}
}
