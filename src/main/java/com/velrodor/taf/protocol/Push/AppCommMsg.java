/*
 * Holds an application-defined message as a one-byte type plus an opaque byte payload, and
 * converts it to and from the tagged Jce stream. writeTo emits the type under tag 0 and the
 * payload under tag 1, and readFrom reads both tags back as optional.
 */
package com.velrodor.taf.protocol.Push;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 自定义消息
 * 消息类型：
 * #define E_SMCT_CMD       0   自定义 
 * #define E_SMCT_DIALOG    1   弹出式窗口消息
 */
public final class AppCommMsg extends JceStruct {
	/** 自定义消息类型 **/
	public byte iType;
	/** 自定义消息，根据消息类型解析 **/
	public byte[] vAppMsgData;

	public AppCommMsg() {
		this.iType = 0;
		this.vAppMsgData = null;
	}

	public AppCommMsg(byte iType, byte[] vAppMsgData) {
		this.iType = iType;
		this.vAppMsgData = vAppMsgData;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.write(this.iType, 0);
		// A null payload is not written at all, so tag 1 is simply absent from the output.
		if(null != this.vAppMsgData) {
			_os.write(this.vAppMsgData, 1);
		}
	}

	static byte[] cache_vAppMsgData;
	static {
		cache_vAppMsgData = new byte[1];
		cache_vAppMsgData[0] = 0;
	}

	@Override
	public void readFrom(JceInputStream _is) {
		this.iType = _is.read(this.iType, 0, false);
		this.vAppMsgData = (byte[]) _is.read(cache_vAppMsgData, 1, false);
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}
}
