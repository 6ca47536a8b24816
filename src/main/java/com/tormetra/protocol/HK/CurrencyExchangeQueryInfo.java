/*
 * Describes one exchange record with ten tagged fields on tags 0 to 9: id, fundAccount, the two
 * money types and balances, exchange_rate, create_time, check_remark and check_status. Tags 0 to 7
 * are read as required and tags 8 and 9 as optional. writeTo emits all ten in the same order,
 * skipping only a null check_remark, and the value returned by endStruct is stored in
 * _jce_double_precision_ and handed back to beginStruct on write.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class CurrencyExchangeQueryInfo extends JceStruct {
    static int cache_check_status;
    static int cache_from_money_type;
    static int cache_to_money_type;
    public int id = 0;
    public int fundAccount = 0;
    public int from_money_type = 0;
    /**
     * Balances and exchange_rate are doubles written as they are, and the two money types are
     * plain ints with no range checked here.
     */
    public double from_balance = 0.0d;
    public int to_money_type = 0;
    public double to_balance = 0.0d;
    public double exchange_rate = 0.0d;
    public String create_time = "";
    public String check_remark = "";
    public int check_status = 0;

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginStruct();
        this.id = jceInputStream.read(this.id, 0, true);
        this.fundAccount = jceInputStream.read(this.fundAccount, 1, true);
        this.from_money_type = jceInputStream.read(this.from_money_type, 2, true);
        this.from_balance = jceInputStream.read(this.from_balance, 3, true);
        this.to_money_type = jceInputStream.read(this.to_money_type, 4, true);
        this.to_balance = jceInputStream.read(this.to_balance, 5, true);
        this.exchange_rate = jceInputStream.read(this.exchange_rate, 6, true);
        // create_time is the only string read with the required flag set, which matches writeTo
        // writing it without a null test.
        this.create_time = jceInputStream.readString(7, true);
        this.check_remark = jceInputStream.readString(8, false);
        this.check_status = jceInputStream.read(this.check_status, 9, false);
        this._jce_double_precision_ = jceInputStream.endStruct();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.beginStruct(this._jce_double_precision_);
        jceOutputStream.write(this.id, 0);
        jceOutputStream.write(this.fundAccount, 1);
        jceOutputStream.write(this.from_money_type, 2);
        jceOutputStream.write(this.from_balance, 3);
        jceOutputStream.write(this.to_money_type, 4);
        jceOutputStream.write(this.to_balance, 5);
        jceOutputStream.write(this.exchange_rate, 6);
        jceOutputStream.write(this.create_time, 7);
        String checkRemark = this.check_remark;
        if (checkRemark != null) {
            jceOutputStream.write(checkRemark, 8);
        }
        // check_status is written every time, even though readFrom treats tag 9 as optional.
        jceOutputStream.write(this.check_status, 9);
        jceOutputStream.endStruct();
    }

    public CurrencyExchangeQueryInfo() {
    }

    /**
     * Arguments follow tag order, from id on tag 0 to checkStatus on tag 9, and are stored without
     * checks.
     */
    public CurrencyExchangeQueryInfo(int id, int fundAccount, int fromMoneyType, double fromBalance, int toMoneyType, double toBalance, double exchangeRate, String createTime, String checkRemark, int checkStatus) {
        this.id = id;
        this.fundAccount = fundAccount;
        this.from_money_type = fromMoneyType;
        this.from_balance = fromBalance;
        this.to_money_type = toMoneyType;
        this.to_balance = toBalance;
        this.exchange_rate = exchangeRate;
        this.create_time = createTime;
        this.check_remark = checkRemark;
        this.check_status = checkStatus;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int level) {
    }
}
