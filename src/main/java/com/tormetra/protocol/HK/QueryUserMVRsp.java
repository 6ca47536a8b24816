/*
 * Models a reply holding an int error code at tag 0, an error text at tag 1 and an array of
 * UserMVInfo records at tag 2, encoded by writeTo and decoded by readFrom with the same tags. A
 * null text or list is left out on write, and every tag is read as optional.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class QueryUserMVRsp extends JceStruct
{
    /**
     * Shared sample whose single default UserMVInfo tells in.read which element type to build for
     * tag 2.
     */
    static UserMVInfo[] cache_vList = (UserMVInfo[])new UserMVInfo[1];

    public int error_no = 0;

    public String error_info = "";

    public UserMVInfo[] vList = null;

    static {
        UserMVInfo element = new UserMVInfo();
        cache_vList[0] = element;
    }
    public QueryUserMVRsp() {
    }
    public QueryUserMVRsp(int error_no, String error_info, UserMVInfo[] vList) {
        this.error_no = error_no; this.error_info = error_info; this.vList = vList;
    }
    public void writeTo(JceOutputStream out) { out.beginStruct(this._jce_double_precision_);
        out.write(this.error_no, 0);
        if (this.error_info != null) {
            out.write(this.error_info, 1);
        }
        if (this.vList != null) {
            out.write(this.vList, 2);
        }
        out.endStruct();
    }

    public void readFrom(JceInputStream in) {
        in.beginStruct();
        this.error_no = in.read(this.error_no, 0, false);
        this.error_info = in.readString(1, false);
        this.vList = ((UserMVInfo[])(UserMVInfo[])in.read(cache_vList, 2, false));
        this._jce_double_precision_ = in.endStruct();
    }
    public void display(StringBuilder builder, int level) {
    }
}
