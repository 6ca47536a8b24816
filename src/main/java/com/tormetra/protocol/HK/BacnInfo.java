package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b_2;
import com.velrodor.taf.wup.jce.c;

public final class BacnInfo extends JceStruct {

    static int cache_eBacnType = 0;
    public int eBacnType = 0;

    public BacnInfo() {
    }

    @Override
    public void readFrom(b_2 input) {
        input.b();
        // eBacnType is the sole field, at tag 0. It is read with true and always written.
        this.eBacnType = input.a(this.eBacnType, 0, true);
        this._jce_double_precision_ = input.a();
    }

    @Override
    public void display(StringBuilder builder, int level) {

    }

    @Override
    public void writeTo(c output) {
        output.a(this._jce_double_precision_);
        output.a(this.eBacnType, 0);
        output.c();
    }

    public BacnInfo(int eBacnType) {
        this.eBacnType = eBacnType;
    }

}
