/*
 * Carries three String values for an account-opening activity request, a new user's code and phone
 * and an inviter's code, encoded as JCE tags 0, 1 and 2. All three tags are optional when read,
 * and each is written only if non-null, so a field set to null is dropped from the encoded form
 * while an empty string is still sent.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class OpenAccountActivityReq extends JceStruct {
    public String new_user_code = "";
    public String new_user_phone = "";
    public String invitor_user_code = "";

    public OpenAccountActivityReq() {
    }

    /**
     * Arguments are stored as given; null is allowed and makes writeTo omit that tag.
     */
    public OpenAccountActivityReq(String new_user_code, String new_user_phone, String invitor_user_code) {
        this.new_user_code = new_user_code;
        this.new_user_phone = new_user_phone;
        this.invitor_user_code = invitor_user_code;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        this.new_user_code = _is.readString(0, false);
        this.new_user_phone = _is.readString(1, false);
        this.invitor_user_code = _is.readString(2, false);
        this._jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(this._jce_double_precision_);
        String var_new_user_code = this.new_user_code;
        if(var_new_user_code != null) {
            _os.write(var_new_user_code, 0);
        }

        String var_new_user_phone = this.new_user_phone;
        if(var_new_user_phone != null) {
            _os.write(var_new_user_phone, 1);
        }

        String var_invitor_user_code = this.invitor_user_code;
        if(var_invitor_user_code != null) {
            _os.write(var_invitor_user_code, 2);
        }

        _os.endStruct();
    }

    @Override
    public void display(final StringBuilder _os, final int _level) {}
}
