/*
 * Response message holding an error number, an error text and an array of bank card records, under
 * tags 0, 1 and 2. Tag 2 is read as an array of UserBankCardInfo structs, with a static
 * one-element sample array giving the element type. writeTo omits the text or the array when it is
 * null.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

// 获取用户绑定的所有银行卡信息 返回信息
public final class UserBankCardQueryRsp extends JceStruct {
    /**
     * Holds one default UserBankCardInfo. It is used only as the element-type sample when reading
     * tag 2.
     */
    static UserBankCardInfo[] cache_info;
    public String errorInfo;
    public int errorNo;
    public UserBankCardInfo info[];

    static {
        cache_info = new UserBankCardInfo[1];
        UserBankCardInfo userBankCardInfo = new UserBankCardInfo();
        cache_info[0] = userBankCardInfo;
    }

    /**
     * info starts as null, so a freshly built response writes no tag 2 until an array is assigned.
     */
    public UserBankCardQueryRsp() {
        this.errorNo = 0;
        this.errorInfo = "";
        this.info = null;
    }

    @Override
    public void readFrom(JceInputStream input) {
        input.beginStruct();
        this.errorNo = input.read(this.errorNo, 0, false);
        this.errorInfo = input.readString(1, false);
        this.info = (UserBankCardInfo[]) input.read(cache_info, 2, false);
        this._jce_double_precision_ = input.endStruct();
    }

    @Override
    public void writeTo(JceOutputStream output) {
        output.beginStruct(this._jce_double_precision_);
        output.write(this.errorNo, 0);
        String errorInfo = this.errorInfo;
        if (errorInfo != null) {
            output.write(errorInfo, 1);
        }
        UserBankCardInfo[] info = this.info;
        // Only null omits tag 2; an empty array is still written.
        if (info != null) {
            output.write(info, 2);
        }
        output.endStruct();
    }

    /**
     * Stores the array by reference without copying or checking its elements.
     */
    public UserBankCardQueryRsp(int errorNo, String errorInfo, UserBankCardInfo[] info) {
        this.errorNo = errorNo;
        this.errorInfo = errorInfo;
        this.info = info;
    }

    @Override
    public void display(StringBuilder stringBuilder, int i) {
    }
}
