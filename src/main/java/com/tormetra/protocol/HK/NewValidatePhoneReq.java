/*
 * Serializes a phone-validation request: phone and smsCode at tags 0 and 1, the boolean isModify
 * at tag 2 and password at tag 3, and reads them back in that order. The boolean sits between the
 * strings and is always written, while each string is written only when it is non-null.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class NewValidatePhoneReq extends JceStruct {
    public String phone = "";
    public String smsCode = "";
    /**
     * 是否要进行手机号的修改
     */
    public boolean isModify = false;
    public String password = "";

    public NewValidatePhoneReq() {
    }

    public NewValidatePhoneReq(String phone, String smsCode, boolean isModify, String password) {
        this.phone = phone;
        this.smsCode = smsCode;
        this.isModify = isModify;
        this.password = password;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.beginStruct(_jce_double_precision_);
        if (this.phone != null) {
            jceOutputStream.write(this.phone, 0);
        }
        if (this.smsCode != null) {
            jceOutputStream.write(this.smsCode, 1);
        }
        // isModify is primitive, so tag 2 is present even when the flag is false.
        jceOutputStream.write(this.isModify, 2);
        if (this.password != null) {
            jceOutputStream.write(this.password, 3);
        }
        jceOutputStream.endStruct();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginStruct();
        this.phone = jceInputStream.readString(0, false);
        this.smsCode = jceInputStream.readString(1, false);
        // Passing the current flag selects the boolean overload of read.
        this.isModify = jceInputStream.read(this.isModify, 2, false);
        this.password = jceInputStream.readString(3, false);
        _jce_double_precision_ = jceInputStream.endStruct();
    }

    @Override
    public void display(StringBuilder builder, int i) {
    }
}
