/*
 * Request body for the upgrade check. It carries one UserBaseInfo at tag 0, which writeTo writes
 * only when it is set and readFrom reads back as optional.
 */
package com.zalronor.securities.upgrade.check;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 检查版本号Req包
 */
public final class CheckUpgradeReq extends JceStruct
{
	static UserBaseInfo cache_baseInfo = new UserBaseInfo();

	public UserBaseInfo baseInfo = null;

	public CheckUpgradeReq()
	{
	}

	public CheckUpgradeReq(UserBaseInfo baseInfo)
	{
		this.baseInfo = baseInfo;
	}

	@Override
	public void writeTo(JceOutputStream _os)
	{
		_os.setDoublePrecision(_jce_double_precision_);
		if (baseInfo != null)
		{
			_os.write(baseInfo, 0);
		}
		_os.endWrite();
	}

	@Override
	public void display(StringBuilder _os, int _level)
	{
	}

	@Override
	public void readFrom(JceInputStream _is)
	{
		_is.beginRead();
		// The static cache instance is passed to the stream as a type template, so the stream
		// knows which struct to decode for tag 0.
		baseInfo = (UserBaseInfo) _is.read(cache_baseInfo, 0, false);
		_jce_double_precision_ = _is.getDoublePrecision();
	}
}
