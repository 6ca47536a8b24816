/*
 * Reports that messages were received or clicked: an optional list of GUID strings, the app id and
 * a message id, under tags 0, 1 and 2. Per the field comments, a message id of 0 with GUIDs set
 * refers to all current messages for the app, while a non-zero id names one PushData message. Null
 * references are skipped when writing, and every tag is read as optional.
 */
package com.velrodor.taf.protocol.Push;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 消息接收点击反馈请求
 */
public final class ReceiveMsgReq extends JceStruct {
	/** 当此字段为空时，表示接收单条消息，否则为接收此appid下的当前消息 **/
	public String[] vGuids;
	/** 针对此appid的消息 **/
	public String sAppid;
	/** 接收消息类型iMsgId为0，接收单条为PushData的iMsgId **/
	public int iMsgId;

	public ReceiveMsgReq() {
		this.vGuids = null;
		this.sAppid = "";
		this.iMsgId = 0;
	}

	public ReceiveMsgReq(String[] vGuids, String sAppid, int iMsgId) {
		this.vGuids = vGuids;
		this.sAppid = sAppid;
		this.iMsgId = iMsgId;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		if(null != this.vGuids) {
			_os.write(this.vGuids, 0);
		}
		if(null != this.sAppid) {
			_os.write(this.sAppid, 1);
		}
		_os.write(this.iMsgId, 2);
	}

	static String[] cache_vGuids;
	static {
		// The sample array with one empty string tells read that tag 0 holds strings.
		cache_vGuids = new String[1];
		cache_vGuids[0] = "";
	}

	@Override
	public void readFrom(JceInputStream _is) {
		this.vGuids = (String[]) _is.read(cache_vGuids, 0, false);
		this.sAppid = _is.readString(1, false);
		this.iMsgId = _is.read(this.iMsgId, 2, false);
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}
}
