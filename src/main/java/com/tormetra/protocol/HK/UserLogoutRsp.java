/*
 * Holds a logout reply as a JCE struct with an error number at tag 0 and error text at tag 1, both
 * read as optional. writeTo leaves tag 1 out when error_info is null.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;

// 登出应答
public final class UserLogoutRsp extends JceStruct {

    // 错误号
    public int error_no = 0;

    // 错误信息
    public String error_info = "";

    public UserLogoutRsp() {
    }

    public UserLogoutRsp(int error_no, String error_info) {
        this.error_no = error_no;
        this.error_info = error_info;
    }

    @Override
    public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        _os.write(error_no, 0);
        // A null error_info means the encoded struct carries only tag 0.
        if (null != error_info) {
            _os.write(error_info, 1);
        }
        _os.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }

    @Override
    public void readFrom(com.velrodor.taf.wup.jce.JceInputStream _is) {
        _is.beginStruct();
        error_no = _is.read(error_no, 0, false);
        // The tag numbers must match writeTo, 0 for the number and 1 for the text.
        error_info = _is.readString(1, false);
        _jce_double_precision_ = _is.endStruct();
    }
}
