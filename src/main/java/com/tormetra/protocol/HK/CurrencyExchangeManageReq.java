/*
 * Represents an exchange request. fundAccount, from_money_type, from_balance, to_money_type,
 * to_balance and exchange_rate sit on tags 0 to 5 and are all required when read, while request_id
 * and serial_no on tags 6 and 7 are optional. writeTo emits the same eight tags in the same order,
 * skipping only a null request_id, and beginStruct receives the value readFrom stored from
 * endStruct.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class CurrencyExchangeManageReq extends JceStruct {
    static int cache_from_money_type;
    static int cache_to_money_type;
    public int fundAccount = 0;
    public int from_money_type = 0;
    public double from_balance = 0.0d;
    public int to_money_type = 0;
    public double to_balance = 0.0d;
    /**
     * exchange_rate is sent as its own field alongside both balances, and nothing here checks how
     * the three relate.
     */
    public double exchange_rate = 0.0d;
    public String request_id = "";
    public int serial_no = 0;

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginStruct();
        // Tags 0 to 5 pass true as the third argument to flag them as required, while tags 6 and 7
        // pass false.
        this.fundAccount = jceInputStream.read(this.fundAccount, 0, true);
        this.from_money_type = jceInputStream.read(this.from_money_type, 1, true);
        this.from_balance = jceInputStream.read(this.from_balance, 2, true);
        this.to_money_type = jceInputStream.read(this.to_money_type, 3, true);
        this.to_balance = jceInputStream.read(this.to_balance, 4, true);
        this.exchange_rate = jceInputStream.read(this.exchange_rate, 5, true);
        this.request_id = jceInputStream.readString(6, false);
        this.serial_no = jceInputStream.read(this.serial_no, 7, false);
        this._jce_double_precision_ = jceInputStream.endStruct();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.beginStruct(this._jce_double_precision_);
        jceOutputStream.write(this.fundAccount, 0);
        jceOutputStream.write(this.from_money_type, 1);
        jceOutputStream.write(this.from_balance, 2);
        jceOutputStream.write(this.to_money_type, 3);
        jceOutputStream.write(this.to_balance, 4);
        jceOutputStream.write(this.exchange_rate, 5);
        String requestId = this.request_id;
        if (requestId != null) {
            jceOutputStream.write(requestId, 6);
        }
        jceOutputStream.write(this.serial_no, 7);
        jceOutputStream.endStruct();
    }

    public CurrencyExchangeManageReq() {
    }

    /**
     * Arguments are stored as given. A null requestId is kept and later skipped by writeTo, so tag
     * 6 is absent from the output.
     */
    public CurrencyExchangeManageReq(int fundAccount, int fromMoneyType, double fromBalance, int toMoneyType, double toBalance, double exchangeRate, String requestId, int serialNo) {
        this.fundAccount = fundAccount;
        this.from_money_type = fromMoneyType;
        this.from_balance = fromBalance;
        this.to_money_type = toMoneyType;
        this.to_balance = toBalance;
        this.exchange_rate = exchangeRate;
        this.request_id = requestId;
        this.serial_no = serialNo;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int level) {
    }
}
