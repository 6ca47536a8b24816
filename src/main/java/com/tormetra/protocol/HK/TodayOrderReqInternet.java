/*
 * Encodes and decodes a four-field request, a fund account and client id as ints, a user type byte
 * and an exchange type String, under tags 0 to 3.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class TodayOrderReqInternet extends JceStruct {
    public int fund_account;
    public int client_id;
    public byte user_type;
    public String exchange_type;

    public TodayOrderReqInternet() {
        this.fund_account = 0;
        this.client_id = 0;
        this.user_type = (byte) 0;
        this.exchange_type = "";
    }

    public TodayOrderReqInternet(int fund_account, int client_id, byte user_type, String exchange_type) {
        this.fund_account = 0;
        this.client_id = 0;
        this.user_type = (byte) 0;
        this.exchange_type = "";
        this.fund_account = fund_account;
        this.client_id = client_id;
        this.user_type = user_type;
        this.exchange_type = exchange_type;
    }

    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(this._jce_double_precision_);
        _os.write(this.fund_account, 0);
        _os.write(this.client_id, 1);
        _os.write(this.user_type, 2);
        // exchange_type is written with no null check; the constructors set it to the empty string
        // or to the argument as given, so a null argument reaches this write.
        _os.write(this.exchange_type, 3);
        _os.endStruct();
    }

    public void display(StringBuilder _os, int _level) {
    }

    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        // Tags 0, 2 and 3 are read with true as the flag, while client_id under tag 1 is read with
        // false.
        this.fund_account = _is.read(this.fund_account, 0, true);
        this.client_id = _is.read(this.client_id, 1, false);
        this.user_type = _is.read(this.user_type, 2, true);
        this.exchange_type = _is.readString(3, true);
        this._jce_double_precision_ = _is.endStruct();
    }
}
