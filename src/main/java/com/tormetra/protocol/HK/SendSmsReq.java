package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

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
        // A type of 0 equals _E_SMST_RESET_TRADE_PASS in SendSmsReqType, so a default request
        // carries that kind.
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
    public void readFrom(b paramJceInputStream) {
        paramJceInputStream.c();
        // Tags 0 and 1 are read with true, and tags 2 to 5 with false.
        this.phone = paramJceInputStream.a(0, true);
        this.type = paramJceInputStream.a(this.type, 1, true);
        this.account = paramJceInputStream.a(2, false);
        this.effectTime = paramJceInputStream.a(this.effectTime, 3, false);
        this.text = paramJceInputStream.a(4, false);
        this.checkAccount = paramJceInputStream.a(this.checkAccount, 5, false);
        this._jce_double_precision_ = paramJceInputStream.b();
    }

    @Override
    public void writeTo(c paramJceOutputStream) {
        paramJceOutputStream.a(this._jce_double_precision_);
        // phone, type, effectTime and checkAccount are written on every call with no null check.
        // Only account and text are skipped when null.
        paramJceOutputStream.a(this.phone, 0);
        paramJceOutputStream.a(this.type, 1);
        if (this.account != null) {
            paramJceOutputStream.a(this.account, 2);
        }
        // effectTime is a long that defaults to 0L and is written at tag 3 every time.
        paramJceOutputStream.a(this.effectTime, 3);
        if (this.text != null) {
            paramJceOutputStream.a(this.text, 4);
        }
        paramJceOutputStream.a(this.checkAccount, 5);
        paramJceOutputStream.b();
    }

    static int cacheType = 0;

}
