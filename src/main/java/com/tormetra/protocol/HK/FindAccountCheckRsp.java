/*
 * Reply to a reset check, with an error number, error text, an array of account strings and name
 * at tags 0 to 3. A null text, array or name is left out when written.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 回包
 */
public final class FindAccountCheckRsp extends JceStruct
{
	public int errorNo = 0;
	public String errorInfo = "";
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
	public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream _os)
	{
		_os.beginStruct(_jce_double_precision_);
		_os.write(this.errorNo, 0);
		if (null != this.errorInfo) {
			_os.write(this.errorInfo, 1);
		}
		if (null != this.vAccount) {
			_os.write(this.vAccount, 2);
		}
		if (null != this.name) {
			_os.write(this.name, 3);
		}
		_os.endStruct();
	}
	
	@Override
	public void readFrom(com.velrodor.taf.wup.jce.JceInputStream _is)
	{
		_is.beginStruct();
		this.errorNo = _is.read(errorNo,0, false);
		this.errorInfo = _is.readString(1, false);
		// The array tag is read with cache_vAccount as its prototype, and the result is cast back
		// to String[].
		this.vAccount = (String[]) _is.read(cache_vAccount,2,false);
		this.name = _is.readString(3, false);
		_jce_double_precision_ = _is.endStruct();
	}
	@Override
	public void display(StringBuilder _os, int _level){}
	/**
	 * Built once in the static block below as a one-element array holding an empty string, and
	 * shared by every instance.
	 */
	static String[] cache_vAccount;
	static {
		cache_vAccount = new String[1];
		cache_vAccount[0] = "";
	}
}
