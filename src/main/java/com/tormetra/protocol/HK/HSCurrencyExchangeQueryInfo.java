/*
 * Holds one row of a currency-exchange query result as a JCE struct with seventeen fields at tags
 * 0 to 16. Each currency appears twice: as a byte at tags 2 to 4 and as an int at tags 9 and 11.
 * The code stores and sends the two forms separately and does nothing to keep them in step.
 * writeTo and readFrom use the same tag numbers in the same order, and every tag is optional on
 * input, so a sender may leave out any field.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;

public final class HSCurrencyExchangeQueryInfo extends JceStruct {

    public int id;

    /**
     * serial_no:服务器流水号，序号
     */
    public int serial_no;

    /**
     * These currency codes are single bytes and go through the byte overload of output.write,
     * unlike the int codes at tags 9 and 11.
     */
    public byte from_money_type_char;

    public byte to_money_type_char;

    public byte fare_money_type_char;

    public double fare_balance;

    public int init_date;

    public int value_date;

    /**
     * 'fundaccount:处理的资金账号'
     */
    public int fundAccount;

    public int from_money_type;

    /**
     * '转出币种金额'
     */
    public double from_balance;

    public int to_money_type;

    /**
     * '转入币种金额'
     */
    public double to_balance;

    /**
     * '转汇汇率'
     */
    public double exchange_rate;

    /**
     * 创建时间
     */
    public String create_time;

    /**
     * 审核意外情况的备注信息
     */
    public String check_remark;

    /**
     * 审核状态:0未审核,1审核通过,2审核不通过'
     */
    public int check_status;

    public HSCurrencyExchangeQueryInfo() {
        this.id = 0;
        this.serial_no = 0;
        this.from_money_type_char = 0;
        this.to_money_type_char = 0;
        this.fare_money_type_char = 0;
        this.fare_balance = 0.0;
        this.init_date = 0;
        this.value_date = 0;
        this.fundAccount = 0;
        this.from_money_type = 0;
        this.from_balance = 0.0;
        this.to_money_type = 0;
        this.to_balance = 0.0;
        this.exchange_rate = 0.0;
        this.create_time = "";
        this.check_remark = "";
        this.check_status = 0;
    }

    /**
     * Takes all seventeen fields in tag order. Each argument overwrites the default set just above
     * it, and null strings are stored unchanged and later skipped by writeTo.
     */
    public HSCurrencyExchangeQueryInfo(int id, int serial_no, byte from_money_type_char, byte to_money_type_char, byte fare_money_type_char, double fare_balance, int init_date, int value_date, int fundAccount, int from_money_type, double from_balance, int to_money_type, double to_balance, double exchange_rate, String create_time, String check_remark, int check_status) {
        this.id = 0;
        this.serial_no = 0;
        this.from_money_type_char = 0;
        this.to_money_type_char = 0;
        this.fare_money_type_char = 0;
        this.fare_balance = 0.0;
        this.init_date = 0;
        this.value_date = 0;
        this.fundAccount = 0;
        this.from_money_type = 0;
        this.from_balance = 0.0;
        this.to_money_type = 0;
        this.to_balance = 0.0;
        this.exchange_rate = 0.0;
        this.create_time = "";
        this.check_remark = "";
        this.check_status = 0;
        this.id = id;
        this.serial_no = serial_no;
        this.from_money_type_char = from_money_type_char;
        this.to_money_type_char = to_money_type_char;
        this.fare_money_type_char = fare_money_type_char;
        this.fare_balance = fare_balance;
        this.init_date = init_date;
        this.value_date = value_date;
        this.fundAccount = fundAccount;
        this.from_money_type = from_money_type;
        this.from_balance = from_balance;
        this.to_money_type = to_money_type;
        this.to_balance = to_balance;
        this.exchange_rate = exchange_rate;
        this.create_time = create_time;
        this.check_remark = check_remark;
        this.check_status = check_status;
    }

    @Override
    public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream output) {
        output.beginStruct(this._jce_double_precision_);
        // Numeric fields at tags 0 to 13 and tag 16 are always written, even when zero, so only
        // the two string tags can be missing from the output.
        output.write(this.id, 0);
        output.write(this.serial_no, 1);
        output.write(this.from_money_type_char, 2);
        output.write(this.to_money_type_char, 3);
        output.write(this.fare_money_type_char, 4);
        output.write(this.fare_balance, 5);
        output.write(this.init_date, 6);
        output.write(this.value_date, 7);
        output.write(this.fundAccount, 8);
        output.write(this.from_money_type, 9);
        output.write(this.from_balance, 10);
        output.write(this.to_money_type, 11);
        output.write(this.to_balance, 12);
        output.write(this.exchange_rate, 13);
        // create_time and check_remark are omitted when null, which leaves tags 14 and 15 absent.
        if (this.create_time != null) {
            output.write(this.create_time, 14);
        }
        if (this.check_remark != null) {
            output.write(this.check_remark, 15);
        }
        output.write(this.check_status, 16);
        output.endStruct();
    }

    @Override
    public void readFrom(com.velrodor.taf.wup.jce.JceInputStream input) {
        input.beginStruct();
        // Each numeric read is given the field's current value. On a default-constructed object, a
        // missing tag therefore leaves 0 or 0.0.
        this.id = input.read(this.id, 0, false);
        this.serial_no = input.read(this.serial_no, 1, false);
        this.from_money_type_char = input.read(this.from_money_type_char, 2, false);
        this.to_money_type_char = input.read(this.to_money_type_char, 3, false);
        this.fare_money_type_char = input.read(this.fare_money_type_char, 4, false);
        this.fare_balance = input.read(this.fare_balance, 5, false);
        this.init_date = input.read(this.init_date, 6, false);
        this.value_date = input.read(this.value_date, 7, false);
        this.fundAccount = input.read(this.fundAccount, 8, false);
        this.from_money_type = input.read(this.from_money_type, 9, false);
        this.from_balance = input.read(this.from_balance, 10, false);
        this.to_money_type = input.read(this.to_money_type, 11, false);
        this.to_balance = input.read(this.to_balance, 12, false);
        this.exchange_rate = input.read(this.exchange_rate, 13, false);
        this.create_time = input.readString(14, false);
        this.check_remark = input.readString(15, false);
        this.check_status = input.read(this.check_status, 16, false);
        this._jce_double_precision_ = input.endStruct();
    }

    @Override
    @SuppressWarnings({"rawtypes","unchecked"})
    public void display(StringBuilder sb, int i) {
    }

    static int cache_from_money_type;

    static int cache_to_money_type;

    static int cache_check_status;

}
