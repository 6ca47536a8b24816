/*
 * Carries an IPO list request as a JCE struct whose four fields use tags 0, 1, 2 and 5, leaving
 * tags 3 and 4 unused. Every String is written only when non-null, fund_account is written every
 * time, and every tag is read as optional.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;

/**
 * IPO List
 *
 */
public final class QueryIPOReq extends JceStruct {
    public int fund_account;

    public String password;

    /**
     * 客户端自定义Id,不参与交易流程
     */
    public String client_id;

    /**
     * @see ExchangeType
     */
    public String exchange_type;

    public QueryIPOReq() {
        this.fund_account = 0;
        this.password = "";
        this.client_id = "";
        this.exchange_type = "";
    }

    public QueryIPOReq(int fund_account, String password, String client_id, String exchange_type) {
        this.fund_account = fund_account;
        this.password = password;
        this.client_id = client_id;
        this.exchange_type = exchange_type;
    }

    @Override
    public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        _os.write(fund_account, 0);
        if (password != null) {
            _os.write(password, 1);
        }
        if (client_id != null) {
            _os.write(client_id, 2);
        }
        // exchange_type travels at tag 5 on both sides; a field added later must not reuse 5,
        // while 3 and 4 have no field.
        if (exchange_type != null) {
            _os.write(exchange_type, 5);
        }
        _os.endStruct();
    }

    @Override
    public void readFrom(com.velrodor.taf.wup.jce.JceInputStream _is) {
        _is.beginStruct();
        // Unlike the other request structs here, fund_account is optional on read, so a missing
        // tag 0 keeps the current value.
        this.fund_account = _is.read(this.fund_account, 0, false);
        this.password = _is.readString(1, false);
        this.client_id = _is.readString(2, false);
        this.exchange_type = _is.readString(5, false);
        _jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }

}
