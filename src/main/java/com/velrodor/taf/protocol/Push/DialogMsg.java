/*
 * Describes a pop-up dialog with two buttons, each with text, a color and a target URL, plus a
 * message body, and maps those seven fields to Jce tags 0 to 6. Button colors are longs and are
 * always written, while each string is written only when non-null. readFrom reads each tag back
 * into the same field, and none of them is required.
 */
package com.velrodor.taf.protocol.Push;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 弹出式消息（卡券）
 */
public final class DialogMsg extends JceStruct {
	/** 左按钮显示文字 **/
	public String sOkBtnText;
	/** 左按钮显示颜色 **/
	public long uiOkBtnTextColor;
	/** 左按钮跳转的URL地址 **/
	public String sOkUrl;
	/** 右按钮显示文字 **/
	public String sCancelBtnText;
	/** 右按钮显示颜色 **/
	public long uiCancelBtnTextColor;
	/** 右按钮跳转的URL地址 **/
	public String sCancelUrl;
	/** 提示内容，支持html标签，例如<font color="#0xB18B47">你好</font> **/
	public String sMsgBody;

	public DialogMsg() {
		this.sOkBtnText = "";
		this.uiOkBtnTextColor = 0;
		this.sOkUrl = "";
		this.sCancelBtnText = "";
		this.uiCancelBtnTextColor = 0;
		this.sCancelUrl = "";
		this.sMsgBody = "";
	}

	public DialogMsg(String sOkBtnText, long uiOkBtnTextColor, String sOkUrl, String sCancelBtnText,
		long uiCancelBtnTextColor, String sCancelUrl, String sMsgBody) {
		this.sOkBtnText = sOkBtnText;
		this.uiOkBtnTextColor = uiOkBtnTextColor;
		this.sOkUrl = sOkUrl;
		this.sCancelBtnText = sCancelBtnText;
		this.uiCancelBtnTextColor = uiCancelBtnTextColor;
		this.sCancelUrl = sCancelUrl;
		this.sMsgBody = sMsgBody;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		// A null string is skipped rather than written, so a reader sees the tag missing instead
		// of an empty value; the default constructor avoids this by starting every string as an
		// empty string.
		if(null != this.sOkBtnText) {
			_os.write(this.sOkBtnText, 0);
		}
		// The color is written even when it is zero, since a primitive has no null case.
		_os.write(this.uiOkBtnTextColor, 1);
		if(null != this.sOkUrl) {
			_os.write(this.sOkUrl, 2);
		}
		if(null != this.sCancelBtnText) {
			_os.write(this.sCancelBtnText, 3);
		}
		_os.write(this.uiCancelBtnTextColor, 4);
		if(null != this.sCancelUrl) {
			_os.write(this.sCancelUrl, 5);
		}
		if(null != this.sMsgBody) {
			_os.write(this.sMsgBody, 6);
		}
	}

	@Override
	public void readFrom(JceInputStream _is) {
		this.sOkBtnText = _is.readString(0, false);
		this.uiOkBtnTextColor = _is.read(this.uiOkBtnTextColor, 1, false);
		this.sOkUrl = _is.readString(2, false);
		this.sCancelBtnText = _is.readString(3, false);
		this.uiCancelBtnTextColor = _is.read(this.uiCancelBtnTextColor, 4, false);
		this.sCancelUrl = _is.readString(5, false);
		this.sMsgBody = _is.readString(6, false);
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}
}
