/*
 * Holds a login reply as a JCE struct whose fourteen fields have fixed tags 0 to 13. writeTo and
 * readFrom walk the tags in the same order. Strings are written only when non-null, and every
 * field is read as optional, with the current int value passed to read. Renumbering a tag on one
 * side without the other would make peers misread the reply.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;

// 登录应答
public final class UserLoginRsp extends JceStruct {

    // 错误号
    public int error_no = 0;

    // 错误信息
    public String error_info = "";

    // 账号content
    public String account_content = "";

    // WTDH
    public int branch_no = 0;

    // ZJZH
    public int fund_account = 0;

    // 客户id
    public String client_id = "";

    // 客户姓名
    public String client_name = "";

    // 用户权限
    public String client_rights = "";

    // 初始日期
    public int init_date = 0;

    // 登录日期
    public int login_date = 0;

    // 登录时间
    public int login_time = 0;

    // 登录ip
    public String login_ip = "";

    // 最近正确登录日期
    public int last_succ_date = 0;

    // 最近正确登录时间
    public int last_succ_time = 0;

    public UserLoginRsp() {
    }

    public UserLoginRsp(int error_no, String error_info, String account_content, int branch_no, int fund_account,
            String client_id, String client_name, String client_rights, int init_date, int login_date, int login_time,
            String login_ip, int last_succ_date, int last_succ_time) {
        this.error_no = error_no;
        this.error_info = error_info;
        this.account_content = account_content;
        this.branch_no = branch_no;
        this.fund_account = fund_account;
        this.client_id = client_id;
        this.client_name = client_name;
        this.client_rights = client_rights;
        this.init_date = init_date;
        this.login_date = login_date;
        this.login_time = login_time;
        this.login_ip = login_ip;
        this.last_succ_date = last_succ_date;
        this.last_succ_time = last_succ_time;
    }

    @Override
    public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream _os) {
        // The inherited _jce_double_precision_ goes to beginStruct here and is reset from
        // endStruct in readFrom, so a value picked up while reading is reused on the next write.
        _os.beginStruct(_jce_double_precision_);
        _os.write(error_no, 0);
        // A null string leaves its tag out of the output, while int fields cannot be null and are
        // always written.
        if (null != error_info) {
            _os.write(error_info, 1);
        }
        if (null != account_content) {
            _os.write(account_content, 2);
        }
        _os.write(branch_no, 3);
        _os.write(fund_account, 4);
        if (null != client_id) {
            _os.write(client_id, 5);
        }
        if (null != client_name) {
            _os.write(client_name, 6);
        }
        if (null != client_rights) {
            _os.write(client_rights, 7);
        }
        _os.write(init_date, 8);
        _os.write(login_date, 9);
        _os.write(login_time, 10);
        if (null != login_ip) {
            _os.write(login_ip, 11);
        }
        _os.write(last_succ_date, 12);
        _os.write(last_succ_time, 13);
        _os.endStruct();
    }

    /**
     * Appends nothing to the builder, so displaying this struct yields no text for it.
     */
    @Override
    public void display(StringBuilder _os, int _level) {

    }

    @Override
    public void readFrom(com.velrodor.taf.wup.jce.JceInputStream _is) {
        _is.beginStruct();
        // Every read passes false as the third argument, marking the tag optional; the tag numbers
        // here must stay the same as in writeTo.
        error_no = _is.read(error_no, 0, false);
        error_info = _is.readString(1, false);
        account_content = _is.readString(2, false);
        branch_no = _is.read(branch_no, 3, false);
        fund_account = _is.read(fund_account, 4, false);
        client_id = _is.readString(5, false);
        client_name = _is.readString(6, false);
        client_rights = _is.readString(7, false);
        init_date = _is.read(init_date, 8, false);
        login_date = _is.read(login_date, 9, false);
        login_time = _is.read(login_time, 10, false);
        login_ip = _is.readString(11, false);
        last_succ_date = _is.read(last_succ_date, 12, false);
        last_succ_time = _is.read(last_succ_time, 13, false);
        _jce_double_precision_ = _is.endStruct();
    }
}
