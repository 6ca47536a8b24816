/*
 * Carries the server's answer to a push request under tags 0 to 5: a return code (0 means success
 * per the field comment), a link-control interval in seconds, an array of PushData messages, an
 * echoed cookie, the request id, and the client's IP as seen by the server. readFrom requires tags
 * 0 and 1 and treats the rest as optional. writeTo skips null arrays and a null IP.
 */
package com.velrodor.taf.protocol.Push;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class PushRsp extends JceStruct {
	/** 返回码0为成功 **/
	public byte cRtnCode;
	/** 控制时间间隔，单位秒 **/
	public int iLinkCtl;
	/** 消息内容 **/
	public PushData[] vMsgData;
	/** 透传 **/
	public byte[] vCookie;
	/** 请求Id，表示上次请求id,用于补传 **/
	public byte cReqId;
	/** 客户端出口ip，服务端填 **/
	public String sClientIp;

	public PushRsp() {
		this.cRtnCode = 0;
		this.iLinkCtl = 0;
		this.vMsgData = null;
		this.vCookie = null;
		this.cReqId = 0;
		this.sClientIp = "";
	}

	public PushRsp(byte cRtnCode, int iLinkCtl, PushData[] vMsgData, byte[] vCookie, byte cReqId, String sClientIp) {
		this.cRtnCode = cRtnCode;
		this.iLinkCtl = iLinkCtl;
		this.vMsgData = vMsgData;
		this.vCookie = vCookie;
		this.cReqId = cReqId;
		this.sClientIp = sClientIp;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.write(this.cRtnCode, 0);
		_os.write(this.iLinkCtl, 1);
		if(null != this.vMsgData) {
			_os.write(this.vMsgData, 2);
		}
		if(null != this.vCookie) {
			_os.write(this.vCookie, 3);
		}
		_os.write(this.cReqId, 4);
		if(null != this.sClientIp) {
			_os.write(this.sClientIp, 5);
		}
	}

	static PushData[] cache_vMsgData;
	static {
		// A one-element array holding a blank PushData serves as the type sample for tag 2.
		cache_vMsgData = new PushData[1];
		PushData temp = new PushData();
		cache_vMsgData[0] = temp;
	}

	static byte[] cache_vCookie;
	static {
		cache_vCookie = new byte[1];
		cache_vCookie[0] = 0;
	}

	@Override
	public void readFrom(JceInputStream _is) {
		// Tags 0 and 1 are the only required ones, and they hold the two leading fields that
		// writeTo always emits.
		this.cRtnCode = _is.read(this.cRtnCode, 0, true);
		this.iLinkCtl = _is.read(this.iLinkCtl, 1, true);
		this.vMsgData = (PushData[]) (PushData[]) _is.read(cache_vMsgData, 2, false);
		this.vCookie = (byte[]) _is.read(cache_vCookie, 3, false);
		this.cReqId = _is.read(this.cReqId, 4, false);
		this.sClientIp = _is.readString(5, false);
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}
}
