/*
 * Holds one pushed message: the app id, message id, message type, payload bytes whose layout
 * depends on the type, a remind flag and a feedback flag, under tags 0 to 5. PushRsp delivers
 * arrays of these. Apart from the payload, every field is always written; the payload is skipped
 * when null.
 */
package com.velrodor.taf.protocol.Push;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 消息内容
 */
public final class PushData extends JceStruct {
	/** APP的名字，和鉴权公用 **/
	public String sAppId;
	/** 消息id **/
	public int iMsgId;
	/** 消息type **/
	public int cMsgType;
	/** 消息内容，由消息类型决定 **/
	public byte[] vData;
	/** 只有通知类消息使用 **/
	public byte cRemindFlag;
	/** 是否需要反馈，目前只针对部分消息类型 **/
	public byte bNeedFeedBack;

	public PushData() {
		this.sAppId = "";
		this.iMsgId = 0;
		this.cMsgType = 0;
		this.vData = null;
		this.cRemindFlag = 0;
		this.bNeedFeedBack = 0;
	}

	public PushData(String sAppId, int iMsgId, int cMsgType, byte[] vData, byte cRemindFlag, byte bNeedFeedBack) {
		this.sAppId = sAppId;
		this.iMsgId = iMsgId;
		this.cMsgType = cMsgType;
		this.vData = vData;
		this.cRemindFlag = cRemindFlag;
		this.bNeedFeedBack = bNeedFeedBack;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		// sAppId is written without a null check, and readFrom reads tag 0 with the required flag
		// set, so a decoder expects it in every encoded message.
		_os.write(this.sAppId, 0);
		_os.write(this.iMsgId, 1);
		_os.write(this.cMsgType, 2);
		if(null != this.vData) {
			_os.write(this.vData, 3);
		}
		_os.write(this.cRemindFlag, 4);
		_os.write(this.bNeedFeedBack, 5);
	}

	static int cache_cMsgType = 0;

	static byte[] cache_vData;
	static {
		cache_vData = new byte[1];
		cache_vData[0] = 0;
	}

	@Override
	public void readFrom(JceInputStream _is) {
		this.sAppId = _is.readString(0, true);
		this.iMsgId = _is.read(this.iMsgId, 1, false);
		this.cMsgType = _is.read(this.cMsgType, 2, false);
		// cache_vData only tells read that tag 3 is a byte array.
		this.vData = (byte[]) _is.read(cache_vData, 3, false);
		this.cRemindFlag = _is.read(this.cRemindFlag, 4, false);
		this.bNeedFeedBack = _is.read(this.bNeedFeedBack, 5, false);
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}
}
