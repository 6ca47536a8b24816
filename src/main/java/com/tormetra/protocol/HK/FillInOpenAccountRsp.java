/*
 * Reply to an open-account request, with an error number at tag 0 and error text at tag 1. writeTo
 * leaves the text out when it is null, and readFrom reads both tags back.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 回包
 */
public final class FillInOpenAccountRsp extends JceStruct
{
	public int errorNo = 0;
	public String errorInfo = "";
	public FillInOpenAccountRsp(){}
	public FillInOpenAccountRsp(int errorNo, String errorInfo)
	{
		this.errorNo = errorNo;
		this.errorInfo = errorInfo;
	}
	@Override
	public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream _os)
	{
		_os.beginStruct(_jce_double_precision_);
		_os.write(this.errorNo, 0);
		if (null != this.errorInfo) {
			_os.write(this.errorInfo, 1);
		}
		_os.endStruct();
	}
	
	@Override
	public void readFrom(com.velrodor.taf.wup.jce.JceInputStream _is)
	{
		_is.beginStruct();
		this.errorNo = _is.read(errorNo,0, false);
		this.errorInfo = _is.readString(1, false);
		_jce_double_precision_ = _is.endStruct();
	}
	@Override
	public void display(StringBuilder _os, int _level){}
}
