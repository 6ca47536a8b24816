/*
 * Pairs a code string at tag 0 with a long expiry value at tag 1. Both tags are optional on read,
 * and the code is left out of the output when it is null.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 短信验证码item
 */
public final class SmsCodeItem extends JceStruct {
    public String code = "";
    public long expireTime = 0L;

    public SmsCodeItem() {
    }

    public SmsCodeItem(String code, long expireTime) {
        this.code = code;
        this.expireTime = expireTime;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.beginStruct(_jce_double_precision_);
        if (null != code) {
            os.write(code, 0);
        }
        // Uses the long overload of write. readFrom needs no cast because of the matching long
        // read.
        os.write(expireTime, 1);
        os.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream is) {
        is.beginStruct();
        code = is.readString(0, false);
        expireTime = is.read(expireTime, 1, false);
        _jce_double_precision_ = is.endStruct();
    }
}
