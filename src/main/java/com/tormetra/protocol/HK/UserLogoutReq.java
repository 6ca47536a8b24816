/*
 * Holds a logout request as a JCE struct with fund account, password and login time at tags 0, 1
 * and 2. Unlike the reply structs, readFrom marks all three tags required by passing true.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;

// 登出请求
public final class UserLogoutReq extends JceStruct {

    // 资金账户
    public int fund_account = 0;

    // 密码
    public String password = "";

    // 登录时间
    public int login_time = 0;

    public UserLogoutReq() {
    }

    public UserLogoutReq(int fund_account, String password, int login_time) {
        this.fund_account = fund_account;
        this.password = password;
        this.login_time = login_time;
    }

    @Override
    public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        _os.write(fund_account, 0);
        // The password is written without a null check; the field starts as an empty string, and
        // the three-argument constructor stores whatever it is given.
        _os.write(password, 1);
        _os.write(login_time, 2);
        _os.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }

    @Override
    public void readFrom(com.velrodor.taf.wup.jce.JceInputStream _is) {
        _is.beginStruct();
        // Passing true makes each tag required on read.
        fund_account = _is.read(fund_account, 0, true);
        password = _is.readString(1, true);
        login_time = _is.read(login_time, 2, true);
        _jce_double_precision_ = _is.endStruct();
    }
}
