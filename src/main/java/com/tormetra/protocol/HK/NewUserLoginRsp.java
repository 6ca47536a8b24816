/*
 * Carries a login reply of fifteen tagged fields, 0 through 14. They hold the error result, the
 * user id, a nested UserLoginRsp, lock timing, step and token data, the remaining tries, and the
 * password-change counters and flags. writeTo emits the fields in tag order and readFrom reads
 * them back in that order, reading the nested struct through the shared cache_loginRsp template.
 * Eleven of the fields are primitives written on every call, and only errorInfo, userid, loginRsp
 * and token are skipped when null.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class NewUserLoginRsp extends JceStruct {
    /**
     * This field is static and shared by all instances. readFrom passes it to read at tag 4 to
     * stand for the nested struct's type, then casts what comes back.
     */
    static UserLoginRsp cache_loginRsp = new UserLoginRsp();
    static int cache_step = 0;
    public int errorNo = 0;
    public String errorInfo = "";
    public String userid = "";
    public boolean hasAccount = false;
    /**
     * 输入用户登录后返回
     */
    public UserLoginRsp loginRsp = null;
    public long lockTimeStamp = 0L;
    /**
     * The default is 600 rather than 0, so an instance made with the no-argument constructor
     * writes 600 at tag 6.
     */
    public int lockTimeLen = 600;
    /**
     * 预留
     */
    public int tmpId = 0;
    /**
     * 登录阶段
     */
    public int step = 0;
    public String token = "";
    public int leftTry = 0;
    public int unModifyTradePassDays = 0;
    public boolean forceModifyTradePass = false;
    public int unModifyPassDays = 0;
    public boolean forceModifyPass = false;

    public NewUserLoginRsp() {
    }

    public NewUserLoginRsp(int errorNo, String errorInfo, String userid, boolean hasAccount, UserLoginRsp loginRsp, long lockTimeStamp, int lockTimeLen, int tmpId, int step, String token, int leftTry, int unModifyTradePassDays, boolean forceModifyTradePass, int unModifyPassDays, boolean forceModifyPass) {
        this.errorNo = errorNo;
        this.errorInfo = errorInfo;
        this.userid = userid;
        this.hasAccount = hasAccount;
        this.loginRsp = loginRsp;
        this.lockTimeStamp = lockTimeStamp;
        this.lockTimeLen = lockTimeLen;
        this.tmpId = tmpId;
        this.step = step;
        this.token = token;
        this.leftTry = leftTry;
        this.unModifyTradePassDays = unModifyTradePassDays;
        this.forceModifyTradePass = forceModifyTradePass;
        this.unModifyPassDays = unModifyPassDays;
        this.forceModifyPass = forceModifyPass;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.beginStruct(_jce_double_precision_);
        jceOutputStream.write(this.errorNo, 0);
        if (this.errorInfo != null) {
            jceOutputStream.write(this.errorInfo, 1);
        }
        if (this.userid != null) {
            jceOutputStream.write(this.userid, 2);
        }
        jceOutputStream.write(this.hasAccount, 3);
        // loginRsp starts as null, so tag 4 is absent unless a UserLoginRsp has been assigned or
        // passed to the full constructor.
        if (this.loginRsp != null) {
            jceOutputStream.write(this.loginRsp, 4);
        }
        // lockTimeStamp is a long, so this call uses the long overload of write, unlike the int
        // fields around it.
        jceOutputStream.write(this.lockTimeStamp, 5);
        jceOutputStream.write(this.lockTimeLen, 6);
        jceOutputStream.write(this.tmpId, 7);
        jceOutputStream.write(this.step, 8);
        if (this.token != null) {
            jceOutputStream.write(this.token, 9);
        }
        // Tags 10 to 14 are all primitives, so all five are written on every call.
        jceOutputStream.write(this.leftTry, 10);
        jceOutputStream.write(this.unModifyTradePassDays, 11);
        jceOutputStream.write(this.forceModifyTradePass, 12);
        jceOutputStream.write(this.unModifyPassDays, 13);
        jceOutputStream.write(this.forceModifyPass, 14);
        jceOutputStream.endStruct();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginStruct();
        this.errorNo = jceInputStream.read(this.errorNo, 0, false);
        this.errorInfo = jceInputStream.readString(1, false);
        this.userid = jceInputStream.readString(2, false);
        this.hasAccount = jceInputStream.read(this.hasAccount, 3, false);
        this.loginRsp = (UserLoginRsp) jceInputStream.read(cache_loginRsp, 4, false);
        // Each field's current value is the first argument, which picks the read overload by type:
        // long at tag 5, int at tags 6 to 8, 10, 11 and 13, and boolean at tags 3, 12 and 14.
        this.lockTimeStamp = jceInputStream.read(this.lockTimeStamp, 5, false);
        this.lockTimeLen = jceInputStream.read(this.lockTimeLen, 6, false);
        this.tmpId = jceInputStream.read(this.tmpId, 7, false);
        this.step = jceInputStream.read(this.step, 8, false);
        this.token = jceInputStream.readString(9, false);
        this.leftTry = jceInputStream.read(this.leftTry, 10, false);
        this.unModifyTradePassDays = jceInputStream.read(this.unModifyTradePassDays, 11, false);
        this.forceModifyTradePass = jceInputStream.read(this.forceModifyTradePass, 12, false);
        this.unModifyPassDays = jceInputStream.read(this.unModifyPassDays, 13, false);
        this.forceModifyPass = jceInputStream.read(this.forceModifyPass, 14, false);
        _jce_double_precision_ = jceInputStream.endStruct();
    }

    @Override
    public void display(StringBuilder builder, int i) {
    }
}
