package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b_2;
import com.velrodor.taf.wup.jce.c;

// 获取用户绑定的所有银行卡信息 请求结构
public final class UserBankCardQueryReq extends JceStruct {
    static int cache_bankCardStatus;
    public int bankCardStatus;

    public int fundAccount;

    /**
     * Both values default to 0, which is also what readFrom passes in for tags 0 and 1 on a fresh
     * instance.
     */
    public UserBankCardQueryReq() {
        this.bankCardStatus = 0;
        this.fundAccount = 0;
    }

    @Override
    public void readFrom(b_2 input) {
        input.b();
        this.bankCardStatus = input.a(this.bankCardStatus, 0, false);
        this.fundAccount = input.a(this.fundAccount, 1, false);
        this._jce_double_precision_ = input.a();
    }

    @Override
    public void writeTo(c output) {
        output.a(this._jce_double_precision_);
        // Both ints are always written, tag 0 then tag 1, matching readFrom.
        output.a(this.bankCardStatus, 0);
        output.a(this.fundAccount, 1);
        output.c();
    }

    public UserBankCardQueryReq(int bankCardStatus, int fundAccount) {
        this.bankCardStatus = bankCardStatus;
        this.fundAccount = fundAccount;
    }

    @Override
    public void display(StringBuilder stringBuilder, int i) {
    }
}
