package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b_2;
import com.velrodor.taf.wup.jce.c;

public final class UserBankCardActionReq extends JceStruct {

    static int cache_action;

    public int action = 0;
    public int fundAccount = 0;
    public UserBankCardInfo cardInfo = null;

    public UserBankCardActionReq() {
    }

    @Override
    public void writeTo(c _os) {
        _os.a(_jce_double_precision_);
        _os.a(this.action, 0);
        _os.a(this.fundAccount, 1);
        if (null != this.cardInfo) {
            _os.a(this.cardInfo, 2);
        }
        _os.c();
    }

    static UserBankCardInfo cache_cardInfo;

    static {
        // A single UserBankCardInfo built at class load and passed to every readFrom call for
        // number 2. It is shared, so leave it unchanged.
        cache_cardInfo = new UserBankCardInfo();
    }

    @Override
    public void readFrom(b_2 _is) {
        _is.b();

        // action is the only field here that passes true as the last argument; fundAccount and
        // cardInfo pass false.
        this.action = _is.a(this.action, 0, true);

        this.fundAccount = _is.a(this.fundAccount, 1, false);

        this.cardInfo = (UserBankCardInfo) _is.a(cache_cardInfo, 2, false);

        _jce_double_precision_ = _is.a();
    }

    public UserBankCardActionReq(int action, int fundAccount, UserBankCardInfo cardInfo) {
        this.action = action;
        this.fundAccount = fundAccount;
        this.cardInfo = cardInfo;
    }

    @Override
    public void display(StringBuilder _out, int _l) {
    }

}
