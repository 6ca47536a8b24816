/*
 * Holds the parameters for a notification's action: a package name or URL, a page action, a
 * content type, content text and an optional list of VersionRange entries. writeTo emits them
 * under tags 0 to 4 and skips any null reference, and readFrom reads the same tags back with none
 * required. What each field means depends on the action value held by the enclosing NotifyMsg;
 * nothing here checks it.
 */
package com.velrodor.taf.protocol.Push;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 通知的动作参数，由eAction决定
 */
public final class NotifyActionParam extends JceStruct {
	/** 动作参数1，如eAction==2(APP)时，拉起的APP包名，通过startActivity启动；eAction==3(URL)时，打开的地址 **/
	public String sAppOrUrl;
	/** 动作参数2，如eAction==2(APP)时，且通过Action启动时使用 **/
	public String sPageAction;
	/** 动作参数3，如eAction==2(APP)时，且参数有数据时使用 **/
	public int eContentType;
	/** 动作参数4，如eAction==2(APP)时，且通过Action启动时使用 **/
	public String sContent;
	/** 动作参数5，版本过滤，针对APP使用，当前版本号如果在此区间内才显示通知，为空则不判断 **/
	public VersionRange[] vVerRange;

	public NotifyActionParam() {
		this.sAppOrUrl = "";
		this.sPageAction = "";
		this.eContentType = 0;
		this.sContent = "";
		this.vVerRange = null;
	}

	public NotifyActionParam(String sAppOrUrl, String sPageAction, int eContentType, String sContent,
		VersionRange[] vVerRange) {
		this.sAppOrUrl = sAppOrUrl;
		this.sPageAction = sPageAction;
		this.eContentType = eContentType;
		this.sContent = sContent;
		this.vVerRange = vVerRange;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		if(null != this.sAppOrUrl) {
			_os.write(this.sAppOrUrl, 0);
		}
		if(null != this.sPageAction) {
			_os.write(this.sPageAction, 1);
		}
		_os.write(this.eContentType, 2);
		if(null != this.sContent) {
			_os.write(this.sContent, 3);
		}
		// A null version list is not written; the field comment treats an empty list as meaning no
		// version check.
		if(null != this.vVerRange) {
			_os.write(this.vVerRange, 4);
		}
	}

	static int cache_eContentType;

	static VersionRange[] cache_vVerRange;
	static {
		// The one-element sample array tells read that tag 4 holds VersionRange structs.
		cache_vVerRange = new VersionRange[1];
		VersionRange temp = new VersionRange();
		cache_vVerRange[0] = temp;
	}

	@Override
	public void readFrom(JceInputStream _is) {
		this.sAppOrUrl = _is.readString(0, false);
		this.sPageAction = _is.readString(1, false);
		this.eContentType = _is.read(this.eContentType, 2, false);
		this.sContent = _is.readString(3, false);
		this.vVerRange = (VersionRange[]) (VersionRange[]) _is.read(cache_vVerRange, 4, false);
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}
}
