/*
 * Reply to a recovery request, with an error number at tag 0, error text at tag 1 and a token at
 * tag 2; null strings are skipped when written.
 */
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
	public FindAccountRsp(){}
	public FindAccountRsp(int errorNo, String errorInfo, String token)
	{
		this.errorNo = errorNo;
		this.errorInfo = errorInfo;
		this.token = token;
	}
	@Override
	public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream _os)
	{
		_os.beginStruct(_jce_double_precision_);
		_os.write(this.errorNo, 0);
		if (null != this.errorInfo) {
			_os.write(this.errorInfo, 1);
		}
		// A null token leaves tag 2 out entirely instead of writing an empty string.
		if (null != this.token) {
			_os.write(this.token, 2);
		}
		_os.endStruct();
	}
	
	@Override
	public void readFrom(com.velrodor.taf.wup.jce.JceInputStream _is)
	{
		_is.beginStruct();
		this.errorNo = _is.read(errorNo,0, false);
		this.errorInfo = _is.readString(1, false);
		this.token = _is.readString(2, false);
		_jce_double_precision_ = _is.endStruct();
	}
	@Override
	public void display(StringBuilder _os, int _level){}
}
