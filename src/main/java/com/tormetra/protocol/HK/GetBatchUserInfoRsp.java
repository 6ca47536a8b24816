/*
 * Returns the result of a batch user lookup as a JCE struct. It holds an error number and text at
 * tags 0 and 1 and an array of UserInfo structs at tag 2, all optional on read.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 批量获取用户信息
 */
public final class GetBatchUserInfoRsp extends JceStruct {

    /**
     * 错误号
     */
    public int errorNo;

    /**
     * 错误信息描述
     */
    public String errorInfo;

    /**
     * 结果集
     */
    public UserInfo[] vUserInfo;

    public GetBatchUserInfoRsp() {
        this.errorNo = 0;
        this.errorInfo = "";
        this.vUserInfo = null;
    }

    @Override
    public void readFrom(com.velrodor.taf.wup.jce.JceInputStream input) {
        input.beginStruct();
        this.errorNo = input.read(this.errorNo, 0, false);
        this.errorInfo = input.readString(1, false);
        // cache_vUserInfo supplies a UserInfo prototype so the reader can decode each element of
        // tag 2. The returned value is cast back to UserInfo[].
        this.vUserInfo = (UserInfo[]) input.read(cache_vUserInfo, 2, false);
        this._jce_double_precision_ = input.endStruct();
    }

    public GetBatchUserInfoRsp(int errorNo, String errorInfo, UserInfo[] vUserInfo) {
        this.errorNo = 0;
        this.errorInfo = "";
        this.vUserInfo = null;
        this.errorNo = errorNo;
        this.errorInfo = errorInfo;
        this.vUserInfo = vUserInfo;
    }

    @Override
    public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream output) {
        output.beginStruct(this._jce_double_precision_);
        output.write(this.errorNo, 0);
        if (this.errorInfo != null) {
            output.write(this.errorInfo, 1);
        }
        // The array is written only when non-null. errorNo is always written, so tag 0 is present
        // even when no users are returned.
        if (this.vUserInfo != null) {
            output.write(this.vUserInfo, 2);
        }
        output.endStruct();
    }

    @Override
    @SuppressWarnings({"rawtypes","unchecked"})
    public void display(StringBuilder sb, int i) {
    }

    static UserInfo[] cache_vUserInfo;

    static {
        cache_vUserInfo = new UserInfo[1];
        cache_vUserInfo[0] = new UserInfo();
    }
}
