/*
 * Carries the operator context shared by requests (branch numbers, entrust-way bytes, station,
 * license strings, operator number and passwords) as a JCE struct using tags 0 to 11. writeTo and
 * readFrom must give each field the same tag, or a round trip puts values in the wrong fields.
 * readFrom reads tags 0 to 4 as required and tags 5 to 11 as optional, so a peer may leave out the
 * later ones. readFrom stores the value endStruct returns in _jce_double_precision_, and the next
 * writeTo passes that value back to beginStruct.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 基础请求信息
 */
public final class ServerBaseReq extends JceStruct {

    /**
     * 操作营业部代码
     */
    public int op_branch_no = 0;

    /**
     * 委托方式
     */
    public byte op_entrust_way = 0;

    /**
     * 站点信息
     */
    public String op_station = "";

    /**
     * 分支ID
     */
    public int branch_no = -1;

    /**
     * 授权号
     */
    public String license_str = "";

    /**
     * 操作密码
     */
    public String op_password = "";

    /**
     * Tag 6, read as optional.
     */
    public byte op_entrust_way_app = 0;

    /**
     * Tag 7, read as optional.
     */
    public byte op_entrust_way_web = 0;

    /**
     * 授权码2
     */
    public String license_str2 = "";

    /**
     * 操作员信息
     */
    public String operator_no = "";

    /**
     * 操作员密码
     */
    public String op_password2 = "";

    /**
     * Tag 11, the last tag. Both methods handle it after tag 10.
     */
    public byte op_entrust_way_ios = 0;

    public ServerBaseReq() {
    }

    /**
     * Parameters follow tag order 0 to 11. A null for op_password, license_str2, operator_no or
     * op_password2 makes writeTo leave that tag out.
     */
    public ServerBaseReq(int op_branch_no, byte op_entrust_way, String op_station, int branch_no, String license_str, String op_password, byte op_entrust_way_app, byte op_entrust_way_web, String license_str2, String operator_no, String op_password2, byte op_entrust_way_ios) {
        this.op_branch_no = op_branch_no;
        this.op_entrust_way = op_entrust_way;
        this.op_station = op_station;
        this.branch_no = branch_no;
        this.license_str = license_str;
        this.op_password = op_password;
        this.op_entrust_way_app = op_entrust_way_app;
        this.op_entrust_way_web = op_entrust_way_web;
        this.license_str2 = license_str2;
        this.operator_no = operator_no;
        this.op_password2 = op_password2;
        this.op_entrust_way_ios = op_entrust_way_ios;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.beginStruct(_jce_double_precision_);
        os.write(op_branch_no, 0);
        os.write(op_entrust_way, 1);
        os.write(op_station, 2);
        os.write(branch_no, 3);
        os.write(license_str, 4);
        // Only the strings at tags 5, 8, 9 and 10 have a null check. For example, with op_password
        // null the output goes from tag 4 straight to tag 6, and no other tag shifts.
        if (null != op_password) {
            os.write(op_password, 5);
        }
        os.write(op_entrust_way_app, 6);
        os.write(op_entrust_way_web, 7);
        if (null != license_str2) {
            os.write(license_str2, 8);
        }
        if (null != operator_no) {
            os.write(operator_no, 9);
        }
        if (null != op_password2) {
            os.write(op_password2, 10);
        }
        os.write(op_entrust_way_ios, 11);
        os.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream is) {
        is.beginStruct();
        // Each numeric read passes the field's current value as the default, so a fresh instance
        // starts from its declared values, such as branch_no at -1.
        op_branch_no = (int) is.read(op_branch_no, 0, true);
        op_entrust_way = (byte) is.read(op_entrust_way, 1, true);
        op_station = is.readString(2, true);
        branch_no = (int) is.read(branch_no, 3, true);
        license_str = is.readString(4, true);
        op_password = is.readString(5, false);
        op_entrust_way_app = (byte) is.read(op_entrust_way_app, 6, false);
        op_entrust_way_web = (byte) is.read(op_entrust_way_web, 7, false);
        license_str2 = is.readString(8, false);
        operator_no = is.readString(9, false);
        op_password2 = is.readString(10, false);
        op_entrust_way_ios = (byte) is.read(op_entrust_way_ios, 11, false);
        // The stored value is what the next writeTo passes to beginStruct, which links the two
        // methods across a round trip.
        _jce_double_precision_ = is.endStruct();
    }
}
