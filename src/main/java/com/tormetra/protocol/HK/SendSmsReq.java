/*
 * Request to send an SMS notification: phone at tag 0, type at tag 1, account at tag 2, validity
 * time at tag 3, text at tag 4 and an account-check flag at tag 5. readFrom reads phone and type
 * with the true flag and the rest with false, and writeTo emits the same tags in order.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 短信通知请求包
 */
public final class SendSmsReq extends JceStruct {

    /**
	 * 手机号
	 */
    public String phone;
    /**
	 * 短信类型
	 * @see SendSmsReqType
	 */
    public int type;
    /**
	 * 账户
	 */
    public String account;
    /**
	 * 短信有效时间
	 */
    public long effectTime;
    /**
	 * 短信文本
	 */
    public String text;
    /**
	 * 是否检查账户
	 */
    public boolean checkAccount;

    public SendSmsReq() {
        this.phone = "";
        this.type = 0;
        this.account = "";
        this.effectTime = 0L;
        this.text = "";
        this.checkAccount = false;
    }

    public SendSmsReq(String phone, int type, String account, long effectTime, String text,
                      boolean checkAccount) {
        this.phone = phone;
        this.type = type;
        this.account = account;
        this.effectTime = effectTime;
        this.text = text;
        this.checkAccount = checkAccount;
    }

    @Override
    public void display(StringBuilder paramStringBuilder, int paramInt) {
    }

    @Override
    public void readFrom(JceInputStream paramJceInputStream) {
        paramJceInputStream.beginStruct();
        this.phone = paramJceInputStream.readString(0, true);
        this.type = paramJceInputStream.read(this.type, 1, true);
        this.account = paramJceInputStream.readString(2, false);
        // Passing effectTime selects the long overload, so tag 3 is read as a long rather than an
        // int.
        this.effectTime = paramJceInputStream.read(this.effectTime, 3, false);
        this.text = paramJceInputStream.readString(4, false);
        this.checkAccount = paramJceInputStream.read(this.checkAccount, 5, false);
        this._jce_double_precision_ = paramJceInputStream.endStruct();
    }

    @Override
    public void writeTo(JceOutputStream paramJceOutputStream) {
        paramJceOutputStream.beginStruct(this._jce_double_precision_);
        // phone and type are written unconditionally, unlike account and text, which are skipped
        // when null.
        paramJceOutputStream.write(this.phone, 0);
        paramJceOutputStream.write(this.type, 1);
        if (this.account != null) {
            paramJceOutputStream.write(this.account, 2);
        }
        // effectTime and checkAccount are primitives and always written, so tags 3 and 5 appear
        // even when their values are zero or false.
        paramJceOutputStream.write(this.effectTime, 3);
        if (this.text != null) {
            paramJceOutputStream.write(this.text, 4);
        }
        paramJceOutputStream.write(this.checkAccount, 5);
        paramJceOutputStream.endStruct();
    }

    static int cacheType = 0;

}
