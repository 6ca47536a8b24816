/*
 * Carries a command message made of an id, a command string, raw parameter bytes and a server-side
 * timestamp, and serializes it under tags 0 to 3 in declaration order. writeTo and readFrom must
 * keep the same tag for each field. A null string or byte field is left out when writing, while
 * the int and long are always written.
 */
package com.velrodor.taf.protocol.Push;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class CmdMsg extends JceStruct {
	/** 消息id **/
	public int iId;
	/** 命令，格式：Cmd:PageId:ProId:Param **/
	public String sCmd;
	/** 命令参数内容，例如key=value **/
	public byte[] vCmdParam;
	/** 服务端添加时间 **/
	public long iTimestamp;

	public CmdMsg() {
		this.iId = 0;
		this.sCmd = "";
		this.vCmdParam = null;
		this.iTimestamp = 0;
	}

	public CmdMsg(int iId, String sCmd, byte[] vCmdParam, long iTimestamp) {
		this.iId = iId;
		this.sCmd = sCmd;
		this.vCmdParam = vCmdParam;
		this.iTimestamp = iTimestamp;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.write(this.iId, 0);
		if(null != this.sCmd) {
			_os.write(this.sCmd, 1);
		}
		if(null != this.vCmdParam) {
			_os.write(this.vCmdParam, 2);
		}
		_os.write(this.iTimestamp, 3);
	}

	static byte[] cache_vCmdParam;
	static {
		cache_vCmdParam = new byte[1];
		cache_vCmdParam[0] = 0;
	}

	@Override
	public void readFrom(JceInputStream _is) {
		this.iId = _is.read(this.iId, 0, false);
		this.sCmd = _is.readString(1, false);
		// cache_vCmdParam is passed only to tell read that tag 2 holds a byte array.
		this.vCmdParam = (byte[]) _is.read(cache_vCmdParam, 2, false);
		this.iTimestamp = _is.read(this.iTimestamp, 3, false);
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}

}
