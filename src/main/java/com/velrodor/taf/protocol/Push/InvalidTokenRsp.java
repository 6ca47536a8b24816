/*
 * Holds the single integer return code of a token-invalidation reply, which is written under tag 0
 * and read back from the same tag as an optional field.
 */
package com.velrodor.taf.protocol.Push;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 响应
 */
public final class InvalidTokenRsp extends JceStruct {
	/** 返回码 **/
	public int iRet;

	public InvalidTokenRsp() {
		this.iRet = 0;
	}

	public InvalidTokenRsp(int iRet) {
		this.iRet = iRet;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.write(this.iRet, 0);
	}

	@Override
	public void readFrom(JceInputStream _is) {
		this.iRet = _is.read(this.iRet, 0, false);
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}
}
