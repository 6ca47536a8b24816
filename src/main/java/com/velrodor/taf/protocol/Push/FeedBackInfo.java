/*
 * Reports a client's feedback for one pushed message: the app id, message id, first return code
 * and first feedback time, plus a list of ProcessResult entries, one for each report. writeTo and
 * readFrom share tags 0 to 4, and tag 3 carries the nested ProcessResult structs. Reference fields
 * are written only when non-null, and every tag is read as optional.
 */
package com.velrodor.taf.protocol.Push;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * Client反馈消息
 */
public final class FeedBackInfo extends JceStruct {
	/** 发反馈包的app **/
	public String sAppId;
	/** 反馈的消息id **/
	public int iMsgid;
	/** 第一次反馈反回码 **/
	public int iRet;
	/** 每次反馈结果 **/
	public ProcessResult[] vResult;
	/** 第一次反馈时间 **/
	public long lFeedbackTime;

	public FeedBackInfo() {
		this.sAppId = "";
		this.iMsgid = 0;
		this.iRet = 0;
		this.vResult = null;
		this.lFeedbackTime = 0;
	}

	public FeedBackInfo(String sAppId, int iMsgid, int iRet, ProcessResult[] vResult, long lFeedbackTime) {
		this.sAppId = sAppId;
		this.iMsgid = iMsgid;
		this.iRet = iRet;
		this.vResult = vResult;
		this.lFeedbackTime = lFeedbackTime;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		if(null != this.sAppId) {
			_os.write(this.sAppId, 0);
		}
		_os.write(this.iMsgid, 1);
		_os.write(this.iRet, 2);
		if(null != this.vResult) {
			_os.write(this.vResult, 3);
		}
		_os.write(this.lFeedbackTime, 4);
	}

	static ProcessResult[] cache_vResult;
	static {
		// The one-element array holding a fresh ProcessResult gives read a sample of the element
		// type to decode for tag 3.
		cache_vResult = new ProcessResult[1];
		ProcessResult temp = new ProcessResult();
		cache_vResult[0] = temp;
	}

	@Override
	public void readFrom(JceInputStream _is) {
		this.sAppId = _is.readString(0, false);
		this.iMsgid = _is.read(this.iMsgid, 1, false);
		this.iRet = _is.read(this.iRet, 2, false);
		this.vResult = (ProcessResult[]) (ProcessResult[]) _is.read(cache_vResult, 3, false);
		this.lFeedbackTime = _is.read(this.lFeedbackTime, 4, false);
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}
}
