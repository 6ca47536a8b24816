/*
 * Response struct carrying an error code and message, three int counts and two InviteeInfo arrays,
 * encoded under tags 0 to 6. writeTo always writes the int tags and skips any null string or
 * array. readFrom reads the same tags back and decodes each array through its own static
 * one-element template, so the stream knows to build InviteeInfo elements. The counts and the
 * array lengths are separate fields, and nothing here keeps them in step.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class InvtiverResultRsp extends JceStruct {

    /**
     * 错误码
     */

    public int errorNo = 0;
    /**
    * 错误信息
    */

    public String errorInfo = "";
    /**
    * 已注册数量
    */

    public int regist_count = 0;
    /**
    * 已开户数量
    */

    public int openaccount_count = 0;
    /**
    * 有效数量
    */

    public int valid_count = 0;
    /**
    * 有效的被邀请人列表
    */

    public InviteeInfo[] valid_list = null;
    /**
    * 无效的被邀请人列表
    */

    public InviteeInfo[] not_valie_list = null;

    public InvtiverResultRsp() {
    }

    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        _os.write(this.errorNo, 0);
        if (null != this.errorInfo) {
            _os.write(this.errorInfo, 1);
        }
        _os.write(this.regist_count, 2);
        _os.write(this.openaccount_count, 3);
        _os.write(this.valid_count, 4);
        // Each array is written whole under one tag; a null list omits the tag, while an empty
        // list is still sent.
        if (null != this.valid_list) {
            _os.write(this.valid_list, 5);
        }
        if (null != this.not_valie_list) {
            _os.write(this.not_valie_list, 6);
        }
        _os.endStruct();
    }

    public void display(StringBuilder _os, int _level) {
    }

    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
            // Each primitive read passes in the field's current value, which is returned unchanged
            // if that tag is missing from the stream.
            this.errorNo = _is.read(this.errorNo, 0, false);
            this.errorInfo = _is.readString(1, false);
            this.regist_count = _is.read(this.regist_count, 2, false);
            this.openaccount_count = _is.read(this.openaccount_count, 3, false);
            this.valid_count = _is.read(this.valid_count, 4, false);
            this.valid_list = (InviteeInfo[])_is.read(validListCache, 5, false);
            this.not_valie_list = (InviteeInfo[])_is.read(notValieListCache, 6, false);
        _jce_double_precision_ = _is.endStruct();
    }

    public InvtiverResultRsp(int errorNo, String errorInfo, int regist_count, int openaccount_count, int valid_count, InviteeInfo[] valid_list, InviteeInfo[] not_valie_list) {
        this.errorNo = errorNo;
        this.errorInfo = errorInfo;
        this.regist_count = regist_count;
        this.openaccount_count = openaccount_count;
        this.valid_count = valid_count;
        this.valid_list = valid_list;
        this.not_valie_list = not_valie_list;
    }

    /**
     * Class-level templates, built once at class load and shared by every instance; each must keep
     * one InviteeInfo element for readFrom to decode tags 5 and 6.
     */
    static InviteeInfo[] validListCache;

    static {
        validListCache = new InviteeInfo[1];
        InviteeInfo valid_list = new InviteeInfo();
        validListCache[0] = valid_list;
    }

    static InviteeInfo[] notValieListCache;

    static {
        notValieListCache = new InviteeInfo[1];
        InviteeInfo not_valie_list = new InviteeInfo();
        notValieListCache[0] = not_valie_list;
    }
}
