/*
 * Request message carrying a bank card status and a fund account number, both ints. They are
 * encoded under tags 0 and 1 in the tagged JCE form.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

// 获取用户绑定的所有银行卡信息 请求结构
public final class UserBankCardQueryReq extends JceStruct {
    static int cache_bankCardStatus;
    public int bankCardStatus;

    public int fundAccount;

    public UserBankCardQueryReq() {
        this.bankCardStatus = 0;
        this.fundAccount = 0;
    }

    @Override
    public void readFrom(JceInputStream input) {
        input.beginStruct();
        this.bankCardStatus = input.read(this.bankCardStatus, 0, false);
        this.fundAccount = input.read(this.fundAccount, 1, false);
        this._jce_double_precision_ = input.endStruct();
    }

    @Override
    public void writeTo(JceOutputStream output) {
        output.beginStruct(this._jce_double_precision_);
        output.write(this.bankCardStatus, 0);
        output.write(this.fundAccount, 1);
        output.endStruct();
    }

    public UserBankCardQueryReq(int bankCardStatus, int fundAccount) {
        this.bankCardStatus = bankCardStatus;
        this.fundAccount = fundAccount;
    }

    @Override
    public void display(StringBuilder stringBuilder, int i) {
    }
}
