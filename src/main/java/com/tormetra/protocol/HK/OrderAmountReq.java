/*
 * Serializes a six-field request (password, fund_account, exchange_type, stock_code, entrust_prop
 * and stock_account) at tags 0 to 5 and reads the fields back in the same order. Tags 0 to 3 are
 * written without null checks and read with the flag true. Tags 4 and 5 are read with false, and
 * only stock_account has a null check on write.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class OrderAmountReq extends JceStruct {
    /**
     * 用户密码
     */
    public String password = "";
    /**
     * 资金账号
     */
    public int fund_account = 0;
    /**
     * 交易所类别
     */
    public String exchange_type = "";
    /**
     * 证券代码
     */
    public String stock_code = "";
    /**
     * 委托属性
     */
    public byte entrust_prop = 0;
    /**
     * 股东账户
     */
    public String stock_account = "";

    public OrderAmountReq() {
    }

    public OrderAmountReq(String password, int fund_account, String exchange_type, String stock_code, byte entrust_prop, String stock_account) {
        this.password = password;
        this.fund_account = fund_account;
        this.exchange_type = exchange_type;
        this.stock_code = stock_code;
        this.entrust_prop = entrust_prop;
        this.stock_account = stock_account;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.beginStruct(_jce_double_precision_);
        // The strings at tags 0, 2 and 3 start as empty strings, so they stay non-null unless null
        // is passed to the full constructor or assigned directly.
        jceOutputStream.write(this.password, 0);
        jceOutputStream.write(this.fund_account, 1);
        jceOutputStream.write(this.exchange_type, 2);
        jceOutputStream.write(this.stock_code, 3);
        // entrust_prop is a byte and goes through write(byte, int), unlike the other fields.
        jceOutputStream.write(this.entrust_prop, 4);
        if (this.stock_account != null) {
            jceOutputStream.write(this.stock_account, 5);
        }
        jceOutputStream.endStruct();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginStruct();
        this.password = jceInputStream.readString(0, true);
        // fund_account is an int, so its current value selects the int overload of read, and it is
        // the only primitive here read with the flag true.
        this.fund_account = jceInputStream.read(this.fund_account, 1, true);
        this.exchange_type = jceInputStream.readString(2, true);
        this.stock_code = jceInputStream.readString(3, true);
        this.entrust_prop = jceInputStream.read(this.entrust_prop, 4, false);
        this.stock_account = jceInputStream.readString(5, false);
        _jce_double_precision_ = jceInputStream.endStruct();
    }

    @Override
    public void display(StringBuilder builder, int i) {
    }
}
