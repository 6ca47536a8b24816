package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b_2;
import com.velrodor.taf.wup.jce.c;

public final class BacnElement extends JceStruct {

    static BacnInfo cache_stBacnInfo = new BacnInfo();

    //手机号
    public String phone = "";
    public BacnInfo stBacnInfo = null;

    public BacnElement() {
    }

    @Override
    public void readFrom(b_2 input) {
        input.b();
        // phone is the only field read with true and written without a null check, so it is passed
        // to the write call whatever its value.
        this.phone = input.a(0, true);
        this.stBacnInfo = (BacnInfo) input.a(cache_stBacnInfo, 1, false);
        this._jce_double_precision_ = input.a();
    }

    @Override
    public void display(StringBuilder builder, int level) {

    }

    @Override
    public void writeTo(c output) {
        output.a(this._jce_double_precision_);
        output.a(this.phone, 0);

        // stBacnInfo stays optional, and a null value skips tag 1.
        if (null != this.stBacnInfo) {
            output.a(this.stBacnInfo, 1);
        }
        output.c();
    }

    public BacnElement(String phone, BacnInfo stBacnInfo) {
        this.phone = phone;
        this.stBacnInfo = stBacnInfo;
    }
}
