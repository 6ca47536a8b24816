/*
 * Request for a bank code query made of three ints, action, fundAccount and bankType, at JCE tags
 * 0 to 2. All three are optional on read and always written.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 银行编码查询接口
 */

public final class BankCodeQueryReq extends JceStruct {

    static int cache_action = 0;

    /**
     * Defaults are 3 for action and -1 for bankType. Because readFrom passes the current values as
     * fallbacks, a fresh instance that decodes a message without those tags keeps these defaults.
     */
    public int action = 3;

    public int fundAccount = 0;

    public int bankType = -1;

    public BankCodeQueryReq() {
    }

    @Override
    public void readFrom(JceInputStream input) {
        input.beginStruct();
        this.action = input.read(this.action, 0, false);
        this.fundAccount = input.read(this.fundAccount, 1, false);
        this.bankType = input.read(this.bankType, 2, false);
        this._jce_double_precision_ = input.endStruct();
    }

    @Override
    public void display(StringBuilder builder, int level) {

    }

    @Override
    public void writeTo(JceOutputStream output) {
        output.beginStruct(this._jce_double_precision_);
        output.write(this.action, 0);
        output.write(this.fundAccount, 1);
        output.write(this.bankType, 2);
        output.endStruct();
    }

    public BankCodeQueryReq(int action, int fundAccount, int bankType) {
        this.action = action;
        this.fundAccount = fundAccount;
        this.bankType = bankType;
    }
}
