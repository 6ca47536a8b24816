/*
 * Encodes a five-field request struct on tags 0 to 4 and decodes it back, with four of the five
 * tags required on read.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class HoldReqInternet extends JceStruct {
    public int fund_account;
    public int client_id;
    public byte user_type;
    public String exchange_type;
    public byte query_mode;

    public HoldReqInternet() {
        this.fund_account = 0;
        this.client_id = 0;
        this.user_type = 0;
        this.exchange_type = "";
        this.query_mode = 0;
    }

    public HoldReqInternet(int fund_account, int client_id, byte user_type, String exchange_type, byte query_mode) {
        this.fund_account = 0;
        this.client_id = 0;
        this.user_type = 0;
        this.exchange_type = "";
        this.query_mode = 0;
        this.fund_account = fund_account;
        this.client_id = client_id;
        this.user_type = user_type;
        this.exchange_type = exchange_type;
        this.query_mode = query_mode;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Writes all five tags with no null check, so tag 3 is always sent. The constructors keep
        // exchange_type non-null unless a caller passes null.
        _os.beginStruct(_jce_double_precision_);
        _os.write(this.fund_account, 0);
        _os.write(this.client_id, 1);
        _os.write(this.user_type, 2);
        _os.write(this.exchange_type, 3);
        _os.write(this.query_mode, 4);
        _os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        // Tags 0, 2, 3 and 4 are read as required and tag 1 as optional. A stream missing
        // client_id still decodes, while one missing any other tag is rejected by the reader.
        this.fund_account = _is.read(this.fund_account, 0, true);
        this.client_id = _is.read(this.client_id, 1, false);
        this.user_type = _is.read(this.user_type, 2, true);
        this.exchange_type = _is.readString(3, true);
        this.query_mode = _is.read(this.query_mode, 4, true);
        this._jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
