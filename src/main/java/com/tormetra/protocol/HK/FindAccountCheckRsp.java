package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 回包
 */
public final class FindAccountCheckRsp extends JceStruct
{
	public int errorNo = 0;
	public String errorInfo = "";
	/**
	 * Defaults to null, unlike the strings, so a fresh response leaves out field 2.
	 */
	public String[] vAccount = null;
	public String name = "";
	public FindAccountCheckRsp(){}
	public FindAccountCheckRsp(int errorNo, String errorInfo,
			String[] vAccount, String name)
	{
		this.errorNo = errorNo;
		this.errorInfo = errorInfo;
		this.vAccount = vAccount;
		this.name = name;
	}
	@Override
	public void writeTo(com.velrodor.taf.wup.jce.c _os)
	{
		_os.a(_jce_double_precision_);
		// errorNo is always written; the others only when not null, under the numbers readFrom
		// reads.
		_os.a(this.errorNo, 0);
		if (null != this.errorInfo) {
			_os.a(this.errorInfo, 1);
		}
		if (null != this.vAccount) {
			_os.a(this.vAccount, 2);
		}
		if (null != this.name) {
			_os.a(this.name, 3);
		}
		_os.b();
	}
	
	@Override
	public void readFrom(com.velrodor.taf.wup.jce.b _is)
	{
		_is.c();
		this.errorNo = _is.a(errorNo,0, false);
		this.errorInfo = _is.a(1, false);
		this.vAccount = (String[]) _is.a(cache_vAccount,2,false);
		this.name = _is.a(3, false);
		_jce_double_precision_ = _is.b();
	}
	@Override
	public void display(StringBuilder _os, int _level){}
	/**
	 * Holds one empty string element and is shared by every readFrom call; leave it unchanged.
	 */
	static String[] cache_vAccount;
	static {
		cache_vAccount = new String[1];
		cache_vAccount[0] = "";
	}
}
