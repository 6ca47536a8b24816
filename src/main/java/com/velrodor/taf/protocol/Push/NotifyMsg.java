package com.velrodor.taf.protocol.Push;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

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

	/**
	 * bShow defaults to true, unlike the other flags. stActionParam defaults to null, so field 7
	 * is skipped unless set.
	 */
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
	public void writeTo(c _os) {
		// _jce_double_precision_ goes in before any field, and readFrom takes it back after the
		// last one. Keep every field call between these bracketing calls in both methods.
		_os.a(_jce_double_precision_);
		if(null != this.sTitle) {
			_os.a(this.sTitle, 0);
		}
		if(null != this.sContent) {
			_os.a(this.sContent, 1);
		}
		if(null != this.sIconText) {
			_os.a(this.sIconText, 2);
		}
		if(null != this.vIcon) {
			_os.a(this.vIcon, 3);
		}
		if(null != this.sExt) {
			_os.a(this.sExt, 4);
		}
		if(null != this.sIconUrl) {
			_os.a(this.sIconUrl, 5);
		}
		_os.a(this.eAction, 6);
		if(null != this.stActionParam) {
			_os.a(this.stActionParam, 7);
		}
		_os.a(this.eRemainType, 8);
		// bShow is always written, so false is sent as a value rather than left out.
		_os.a(this.bShow, 9);
		_os.b();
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
		// Prototype passed when reading field 7. It is shared by all instances.
		cache_stActionParam = new NotifyActionParam();
	}

	static int cache_eRemainType;
	static {
		cache_eRemainType = 0;
	}

	@Override
	public void readFrom(b _is) {
		// This must run before the first field read, mirroring the first call in writeTo.
		_is.c();
		this.sTitle = _is.a(0, false);
		this.sContent = _is.a(1, false);
		this.sIconText = _is.a(2, false);
		this.vIcon = (byte[]) _is.a(cache_vIcon, 3, false);
		this.sExt = _is.a(4, false);
		this.sIconUrl = _is.a(5, false);
		this.eAction = _is.a(this.eAction, 6, false);
		this.stActionParam = (NotifyActionParam) _is.a(cache_stActionParam, 7, false);
		this.eRemainType = _is.a(this.eRemainType, 8, false);
		this.bShow = _is.a(this.bShow, 9, false);
		_jce_double_precision_ = _is.b();
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}
}
