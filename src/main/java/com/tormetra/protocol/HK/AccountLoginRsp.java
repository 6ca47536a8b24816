/*
 * Models a login reply: an error number and text, a nested UserLoginRsp, lock timing, tokens,
 * password and SMS flags, a retry count and a phone string, carried as tags 0 through 13. writeTo
 * always writes the numeric and boolean fields and skips null strings and a null loginRsp;
 * readFrom reads every tag as optional in the same order. Both methods share
 * _jce_double_precision_, which readFrom sets from endStruct and writeTo hands to beginStruct.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class AccountLoginRsp extends JceStruct {
    /**
     * Type template for reading the nested value at tag 2; readFrom casts what the stream returns
     * to UserLoginRsp.
     */
    static UserLoginRsp cache_loginRsp = new UserLoginRsp();
    public int errorNo = 0;
    public String errorInfo = "";
    public UserLoginRsp loginRsp = null;
    public long lockTimeStamp = 0;
    /**
     * Non-zero defaults: lockTimeLen starts at 600 and hasModifyPass, firstLoginApp and
     * needSmsCheck start true, so a struct built with the no-argument constructor writes these
     * values rather than zeros or false.
     */
    public int lockTimeLen = 600;
    public String token = "";
    public boolean hasModifyPass = true;
    public boolean firstLoginApp = true;
    public String modPassToken = "";
    public int leftTry = 0;
    public boolean needSmsCheck = true;
    public int unModifyTradePassDays = 0;
    public boolean forceModifyTradePass = false;
    public String phone = "";
    public AccountLoginRsp() {
    }

    /**
     * Parameters follow tag order, errorNo at 0 through phone at 13, and each is stored as given
     * without checks.
     */
    public AccountLoginRsp(int errorNo, String errorInfo, UserLoginRsp loginRsp, long lockTimeStamp, int lockTimeLen, String token, boolean hasModifyPass, boolean firstLoginApp, String modPassToken, int leftTry, boolean needSmsCheck, int unModifyTradePassDays, boolean forceModifyTradePass, String phone) {
        this.errorNo = errorNo;
        this.errorInfo = errorInfo;
        this.loginRsp = loginRsp;
        this.lockTimeStamp = lockTimeStamp;
        this.lockTimeLen = lockTimeLen;
        this.token = token;
        this.hasModifyPass = hasModifyPass;
        this.firstLoginApp = firstLoginApp;
        this.modPassToken = modPassToken;
        this.leftTry = leftTry;
        this.needSmsCheck = needSmsCheck;
        this.unModifyTradePassDays = unModifyTradePassDays;
        this.forceModifyTradePass = forceModifyTradePass;
        this.phone = phone;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.beginStruct(this._jce_double_precision_);
        jceOutputStream.write(this.errorNo, 0);
        if (this.errorInfo != null) {
            jceOutputStream.write(this.errorInfo, 1);
        }
        if (this.loginRsp != null) {
            jceOutputStream.write(this.loginRsp, 2);
        }
        // lockTimeStamp is the only long in this struct; readFrom passes the long field so the
        // long overload of read is used for tag 3.
        jceOutputStream.write(this.lockTimeStamp, 3);
        jceOutputStream.write(this.lockTimeLen, 4);
        if (this.token != null) {
            jceOutputStream.write(this.token, 5);
        }
        jceOutputStream.write(this.hasModifyPass, 6);
        jceOutputStream.write(this.firstLoginApp, 7);
        if (this.modPassToken != null) {
            jceOutputStream.write(this.modPassToken, 8);
        }

        jceOutputStream.write(this.leftTry, 9);
        jceOutputStream.write(this.needSmsCheck, 10);
        jceOutputStream.write(this.unModifyTradePassDays, 11);
        jceOutputStream.write(this.forceModifyTradePass, 12);
        if (this.phone != null) {
            jceOutputStream.write(this.phone, 13);
        }
        jceOutputStream.endStruct();
    }

    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginStruct();
        // Each primitive read passes the current field value and false, marking the tag optional;
        // string tags go through readString instead.
        this.errorNo = jceInputStream.read(this.errorNo, 0, false);
        this.errorInfo = jceInputStream.readString(1, false);
        this.loginRsp = (UserLoginRsp) jceInputStream.read(cache_loginRsp, 2, false);
        this.lockTimeStamp = jceInputStream.read(this.lockTimeStamp, 3, false);
        this.lockTimeLen = jceInputStream.read(this.lockTimeLen, 4, false);
        this.token = jceInputStream.readString(5, false);
        this.hasModifyPass = jceInputStream.read(this.hasModifyPass, 6, false);
        this.firstLoginApp = jceInputStream.read(this.firstLoginApp, 7, false);
        this.modPassToken = jceInputStream.readString(8, false);
        this.leftTry = jceInputStream.read(this.leftTry, 9, false);
        this.needSmsCheck = jceInputStream.read(this.needSmsCheck, 10, false);
        this.unModifyTradePassDays = jceInputStream.read(this.unModifyTradePassDays, 11, false);
        this.forceModifyTradePass = jceInputStream.read(this.forceModifyTradePass, 12, false);
        this.phone = jceInputStream.readString(13, false);
        this._jce_double_precision_ = jceInputStream.endStruct();
    }

    public void display(StringBuilder sb, int i) {
    }
}
