/*
 * Pairs a phone number at tag 0 with an optional nested BacnInfo at tag 1 for JCE encoding. The
 * phone is read as required and always written, while the nested struct is left out when null.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class BacnElement extends JceStruct {

    /**
     * Prototype that tells the reader which struct type to decode at tag 1.
     */
    static BacnInfo cache_stBacnInfo = new BacnInfo();

    //手机号
    public String phone = "";
    public BacnInfo stBacnInfo = null;

    public BacnElement() {
    }

    @Override
    public void readFrom(JceInputStream input) {
        input.beginStruct();
        this.phone = input.readString(0, true);
        this.stBacnInfo = (BacnInfo) input.read(cache_stBacnInfo, 1, false);
        this._jce_double_precision_ = input.endStruct();
    }

    @Override
    public void display(StringBuilder builder, int level) {

    }

    @Override
    public void writeTo(JceOutputStream output) {
        output.beginStruct(this._jce_double_precision_);
        // Unlike stBacnInfo, the phone is written without a null check, which matches the required
        // flag for tag 0 in readFrom.
        output.write(this.phone, 0);

        if (null != this.stBacnInfo) {
            output.write(this.stBacnInfo, 1);
        }
        output.endStruct();
    }

    public BacnElement(String phone, BacnInfo stBacnInfo) {
        this.phone = phone;
        this.stBacnInfo = stBacnInfo;
    }
}
