/*
 * Records one feedback result: a processing state, a return code and optional extra bytes, under
 * tags 0, 1 and 2. FeedBackInfo carries arrays of these. The two ints are always written and the
 * byte array only when non-null, and readFrom treats every tag as optional.
 */
package com.velrodor.taf.protocol.Push;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 单次反馈结果
 */
public final class ProcessResult extends JceStruct {
	/** 消息处理状态 **/
	public int iType;
	/** 消息处理返回码 **/
	public int iRet;
	/** 扩展参数 **/
	public byte[] vParam;

	public ProcessResult() {
		this.iType = 0;
		this.iRet = 0;
		this.vParam = null;
	}

	public ProcessResult(int iType, int iRet, byte[] vParam) {
		this.iType = iType;
		this.iRet = iRet;
		this.vParam = vParam;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.write(this.iType, 0);
		_os.write(this.iRet, 1);
		if(null != this.vParam) {
			_os.write(this.vParam, 2);
		}
	}

	static byte[] cache_vParam;
	static {
		// This sample array tells read that tag 2 holds bytes.
		cache_vParam = new byte[1];
		cache_vParam[0] = 0;
	}

	@Override
	public void readFrom(JceInputStream _is) {
		this.iType = _is.read(this.iType, 0, false);
		this.iRet = _is.read(this.iRet, 1, false);
		this.vParam = (byte[]) _is.read(cache_vParam, 2, false);
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}
}
