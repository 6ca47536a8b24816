/*
 * Describes a notification-bar message: title, content, icon text and icon bytes, extension text,
 * icon URL, an action code with its NotifyActionParam, a remain type and a show flag, mapped to
 * Jce tags 0 to 9. Of the structs in this package, it is the only one whose writeTo and readFrom
 * wrap the fields in beginStruct and endStruct calls. Every tag is read as optional.
 */
package com.velrodor.taf.protocol.Push;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 通知栏消息
 */
public final class NotifyMsg extends JceStruct {
	/** 标题 **/
	public String sTitle;
	/** 内容 **/
	public String sContent;
	/** IOS图标处要显示的文字 **/
	public String sIconText;
	/** Android图标二进制 **/
	public byte[] vIcon;
	/** 扩展信息 **/
	public String sExt;
	/** 图标url地址，各推送通道使用的图标地址,Android客户端不使用 **/
	public String sIconUrl;
	/** 消息动作 **/
	public int eAction;
	/** 动作参数 **/
	public NotifyActionParam stActionParam;
	/** 是否要保留在通知栏 **/
	public int eRemainType;
	/** 控制推哪个应用 **/
	public boolean bShow;

	public NotifyMsg() {
		this.sTitle = "";
		this.sContent = "";
		this.sIconText = "";
		this.vIcon = null;
		this.sExt = "";
		this.sIconUrl = "";
		this.eAction = 0;
		this.stActionParam = null;
		this.eRemainType = 0;
		this.bShow = true;
	}

	public NotifyMsg(String sTitle, String sContent, String sIconText, byte[] vIcon, String sExt, String sIconUrl,
		int eAction, NotifyActionParam stActionParam, int eRemainType, boolean bShow) {
		this.sTitle = sTitle;
		this.sContent = sContent;
		this.sIconText = sIconText;
		this.vIcon = vIcon;
		this.sExt = sExt;
		this.sIconUrl = sIconUrl;
		this.eAction = eAction;
		this.stActionParam = stActionParam;
		this.eRemainType = eRemainType;
		this.bShow = bShow;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		// The field writes must stay between beginStruct and endStruct, matching the same
		// bracketing in readFrom.
		_os.beginStruct(_jce_double_precision_);
		if(null != this.sTitle) {
			_os.write(this.sTitle, 0);
		}
		if(null != this.sContent) {
			_os.write(this.sContent, 1);
		}
		if(null != this.sIconText) {
			_os.write(this.sIconText, 2);
		}
		if(null != this.vIcon) {
			_os.write(this.vIcon, 3);
		}
		if(null != this.sExt) {
			_os.write(this.sExt, 4);
		}
		if(null != this.sIconUrl) {
			_os.write(this.sIconUrl, 5);
		}
		_os.write(this.eAction, 6);
		// The nested action parameters are written as a struct under tag 7 only when present; a
		// null value leaves the tag out.
		if(null != this.stActionParam) {
			_os.write(this.stActionParam, 7);
		}
		_os.write(this.eRemainType, 8);
		// bShow is written even when false; the no-argument constructor sets it to true.
		_os.write(this.bShow, 9);
		_os.endStruct();
	}

	static byte[] cache_vIcon;
	static {
		cache_vIcon = new byte[1];
		cache_vIcon[0] = 0;
	}

	static int cache_eAction;
	static NotifyActionParam cache_stActionParam;
	static {
		cache_eAction = 0;
		// cache_stActionParam is a blank NotifyActionParam handed to read as the type sample for
		// tag 7.
		cache_stActionParam = new NotifyActionParam();
	}

	static int cache_eRemainType;
	static {
		cache_eRemainType = 0;
	}

	@Override
	public void readFrom(JceInputStream _is) {
		_is.beginStruct();
		this.sTitle = _is.readString(0, false);
		this.sContent = _is.readString(1, false);
		this.sIconText = _is.readString(2, false);
		this.vIcon = (byte[]) _is.read(cache_vIcon, 3, false);
		this.sExt = _is.readString(4, false);
		this.sIconUrl = _is.readString(5, false);
		this.eAction = _is.read(this.eAction, 6, false);
		this.stActionParam = (NotifyActionParam) _is.read(cache_stActionParam, 7, false);
		this.eRemainType = _is.read(this.eRemainType, 8, false);
		this.bShow = _is.read(this.bShow, 9, false);
		// The value returned by endStruct is kept in the inherited _jce_double_precision_ field,
		// and the next writeTo passes that field to beginStruct.
		_jce_double_precision_ = _is.endStruct();
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}
}
