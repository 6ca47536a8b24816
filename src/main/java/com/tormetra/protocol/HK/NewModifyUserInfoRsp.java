/*
 * Holds the reply to a user info change, errorNo at tag 0 and errorInfo at tag 1, and moves it to
 * and from a Jce stream with the same field layout as ModifyAccountPassRsp. errorNo is always
 * written and errorInfo only when it is non-null.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class NewModifyUserInfoRsp extends JceStruct {

    public int errorNo = 0;
    public String errorInfo = "";

    public NewModifyUserInfoRsp() {
    }

    public NewModifyUserInfoRsp(int errorNo, String errorInfo) {
        this.errorNo = errorNo;
        this.errorInfo = errorInfo;
    }

    public void writeTo(JceOutputStream oos) {
        oos.beginStruct(_jce_double_precision_);

        oos.write(errorNo, 0);
        if (null != errorInfo) {
            oos.write(errorInfo, 1);
        }
        oos.endStruct();
    }

    public void readFrom(JceInputStream ios) {
        ios.beginStruct();

        this.errorNo = ios.read(this.errorNo, 0, false);
        this.errorInfo = ios.readString(1, false);

        _jce_double_precision_ = ios.endStruct();
    }

    public void display(StringBuilder display, int level) {}
}
