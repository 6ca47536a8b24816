package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Login reply with 15 fields under tags 0 to 14. It holds the status, user id, account flag,
 * nested login result and lock timing. It also holds the reserved id, step, token, tries left and
 * the password-change counters and flags.
 */
public final class NewUserLoginRsp extends JceStruct {
    /**
     * Object passed to readFrom for the nested UserLoginRsp under tag 4. It is static, so all
     * instances share it.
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
     * lockTimeLen starts at 600, while the other numeric fields start at 0. An instance written
     * unchanged sends 600 under tag 6.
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
    public void writeTo(c jceOutputStream) {
        jceOutputStream.a(_jce_double_precision_);
        jceOutputStream.a(this.errorNo, 0);
        if (this.errorInfo != null) {
            jceOutputStream.a(this.errorInfo, 1);
        }
        if (this.userid != null) {
            jceOutputStream.a(this.userid, 2);
        }
        jceOutputStream.a(this.hasAccount, 3);
        // loginRsp is the only non-string field that may be absent. Every primitive is written
        // even at its default.
        if (this.loginRsp != null) {
            jceOutputStream.a(this.loginRsp, 4);
        }
        // lockTimeStamp is a long, so this call takes the long overload, unlike the int fields
        // around it.
        jceOutputStream.a(this.lockTimeStamp, 5);
        jceOutputStream.a(this.lockTimeLen, 6);
        jceOutputStream.a(this.tmpId, 7);
        jceOutputStream.a(this.step, 8);
        if (this.token != null) {
            jceOutputStream.a(this.token, 9);
        }
        // Tags 10 to 14 follow token. Any new field must take tag 15 or higher so it does not
        // clash with these.
        jceOutputStream.a(this.leftTry, 10);
        jceOutputStream.a(this.unModifyTradePassDays, 11);
        jceOutputStream.a(this.forceModifyTradePass, 12);
        jceOutputStream.a(this.unModifyPassDays, 13);
        jceOutputStream.a(this.forceModifyPass, 14);
        jceOutputStream.b();
    }

    @Override
    public void readFrom(b jceInputStream) {
        jceInputStream.c();
        this.errorNo = jceInputStream.a(this.errorNo, 0, false);
        this.errorInfo = jceInputStream.a(1, false);
        this.userid = jceInputStream.a(2, false);
        this.hasAccount = jceInputStream.a(this.hasAccount, 3, false);
        // The cast is needed because the read call returns a wider type than UserLoginRsp.
        this.loginRsp = (UserLoginRsp) jceInputStream.a(cache_loginRsp, 4, false);
        this.lockTimeStamp = jceInputStream.a(this.lockTimeStamp, 5, false);
        this.lockTimeLen = jceInputStream.a(this.lockTimeLen, 6, false);
        this.tmpId = jceInputStream.a(this.tmpId, 7, false);
        this.step = jceInputStream.a(this.step, 8, false);
        this.token = jceInputStream.a(9, false);
        this.leftTry = jceInputStream.a(this.leftTry, 10, false);
        this.unModifyTradePassDays = jceInputStream.a(this.unModifyTradePassDays, 11, false);
        this.forceModifyTradePass = jceInputStream.a(this.forceModifyTradePass, 12, false);
        this.unModifyPassDays = jceInputStream.a(this.unModifyPassDays, 13, false);
        this.forceModifyPass = jceInputStream.a(this.forceModifyPass, 14, false);
        _jce_double_precision_ = jceInputStream.b();
    }

    @Override
    public void display(StringBuilder builder, int i) {
    }
}
