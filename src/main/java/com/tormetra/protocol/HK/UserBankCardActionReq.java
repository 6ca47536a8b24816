/*
 * Carries an int action, an int fundAccount and a nested UserBankCardInfo under tags 0 to 2.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class UserBankCardActionReq extends JceStruct {

    static int cache_action;

    public int action = 0;
    public int fundAccount = 0;
    public UserBankCardInfo cardInfo = null;

    public UserBankCardActionReq() {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        _os.write(this.action, 0);
        _os.write(this.fundAccount, 1);
        // A null cardInfo leaves tag 2 out, while action and fundAccount are always written.
        if (null != this.cardInfo) {
            _os.write(this.cardInfo, 2);
        }
        _os.endStruct();
    }

    /**
     * This static template is shared by all instances and passed to read for tag 2; the result is
     * cast and replaces cardInfo.
     */
    static UserBankCardInfo cache_cardInfo;

    static {
        cache_cardInfo = new UserBankCardInfo();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();

        // Tag 0 is the only read in these structs that passes true as the flag; every other read
        // passes false.
        this.action = _is.read(this.action, 0, true);

        this.fundAccount = _is.read(this.fundAccount, 1, false);

        this.cardInfo = (UserBankCardInfo) _is.read(cache_cardInfo, 2, false);

        _jce_double_precision_ = _is.endStruct();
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
