/*
 * Forms a client request to fetch push messages. It identifies the device by GUID bytes and a
 * device string, sets the receive status, network type and online flag, echoes a cookie, and can
 * carry FeedBackInfo entries for messages already handled. Fields map to tags 0 to 9 in
 * declaration order. writeTo writes vGuid, sXua and the primitive fields unconditionally and skips
 * the other null references, while readFrom requires tags 0 and 1 and treats the rest as optional.
 */
package com.velrodor.taf.protocol.Push;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 获取推送消息请求协议，支持在线状态和离线状态，各字段含义按先后描述
 */
public final class PushReq extends JceStruct {
	/** 安装后客户端GUID，可以标识移动终端，不为空，为空服务端返回码错误 **/
	public byte[] vGuid;
	/** 手机类型信息(Xua也作为认证依据) **/
	public String sXua;
	/** 用户uid **/
	public String sUid;
	/** 0暂停接收，1时段一，即最近一次访问期间未收到消息会拉取上来，2时段二，即每日0点会拉取上来；服务端总是记住更新到最近一次的状态, 该字段不填客户端表示不需要修改标记 **/
	public int iStatus;
	/** 网络类型 **/
	public byte cNetType;
	/** 访问标记(0 表示不在线(一定时间到来访问)，1表示在线<客户端需要时常对服务端心跳>),客户端不知道如何传，传0 **/
	public byte cReqFlag;
	/** 客户返回 **/
	public byte[] vCookie;
	/** 消息反馈信息 **/
	public FeedBackInfo[] vFeedBackInfo;
	/** 请求ID;如果为空，则表示没有反馈信息 **/
	public byte cReqId;
	/** 可能为空,标识移动设备GUID（注意android和ios获取方式不同） **/
	public String sImei;

	public PushReq() {
		this.vGuid = null;
		this.sXua = "";
		this.sUid = "";
		this.iStatus = 0;
		this.cNetType = 0;
		this.cReqFlag = 0;
		this.vCookie = null;
		this.vFeedBackInfo = null;
		this.cReqId = 0;
		this.sImei = "";
	}

	public PushReq(byte[] vGuid, String sXua, String sUid, int iStatus, byte cNetType, byte cReqFlag, byte[] vCookie,
		FeedBackInfo[] vFeedBackInfo, byte cReqId, String sImei) {
		this.vGuid = vGuid;
		this.sXua = sXua;
		this.sUid = sUid;
		this.iStatus = iStatus;
		this.cNetType = cNetType;
		this.cReqFlag = cReqFlag;
		this.vCookie = vCookie;
		this.vFeedBackInfo = vFeedBackInfo;
		this.cReqId = cReqId;
		this.sImei = sImei;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		// vGuid and sXua have no null check here and are read back as required, so both must be
		// set before writing; the default constructor leaves vGuid null.
		_os.write(this.vGuid, 0);
		_os.write(this.sXua, 1);
		if(null != this.sUid) {
			_os.write(this.sUid, 2);
		}
		_os.write(this.iStatus, 3);
		_os.write(this.cNetType, 4);
		_os.write(this.cReqFlag, 5);
		if(null != this.vCookie) {
			_os.write(this.vCookie, 6);
		}
		// Feedback entries go out as a FeedBackInfo struct array under tag 7, each with its nested
		// ProcessResult list.
		if(null != this.vFeedBackInfo) {
			_os.write(this.vFeedBackInfo, 7);
		}
		_os.write(this.cReqId, 8);
		if(null != this.sImei) {
			_os.write(this.sImei, 9);
		}
	}

	static byte[] cache_vGuid;
	static {
		cache_vGuid = new byte[1];
		cache_vGuid[0] = 0;
	}

	static byte[] cache_vCookie;
	static {
		cache_vCookie = new byte[1];
		cache_vCookie[0] = 0;
	}

	static FeedBackInfo[] cache_vFeedBackInfo;
	static {
		// The sample array with one blank FeedBackInfo tells read which struct type to decode for
		// tag 7.
		cache_vFeedBackInfo = new FeedBackInfo[1];
		FeedBackInfo temp = new FeedBackInfo();
		cache_vFeedBackInfo[0] = temp;
	}

	@Override
	public void readFrom(JceInputStream _is) {
		this.vGuid = (byte[]) _is.read(cache_vGuid, 0, true);
		this.sXua = _is.readString(1, true);
		this.sUid = _is.readString(2, false);
		this.iStatus = _is.read(this.iStatus, 3, false);
		this.cNetType = _is.read(this.cNetType, 4, false);
		this.cReqFlag = _is.read(this.cReqFlag, 5, false);
		this.vCookie = (byte[]) _is.read(cache_vCookie, 6, false);
		this.vFeedBackInfo = (FeedBackInfo[]) (FeedBackInfo[]) _is.read(cache_vFeedBackInfo, 7, false);
		this.cReqId = _is.read(this.cReqId, 8, false);
		this.sImei = _is.readString(9, false);
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}
}
