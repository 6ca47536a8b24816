/*
 * Holds twelve public fields (two ints, three doubles and seven strings) and converts them to and
 * from the tagged binary format through readFrom and writeTo. Each field has a fixed tag from 0 to
 * 11, and both methods must use the same tag for the same field, or a round trip mixes values up.
 * readFrom stores the endStruct result in the inherited _jce_double_precision_, and writeTo hands
 * that value back to beginStruct, so a decoded record is encoded again with the same setting.
 * QueryClientRateRsp uses this class as the element type of its list.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class QueryClientRateInfo extends JceStruct
{

    /**
     * Every string starts as "" and every number at zero, so writeTo on a fresh instance emits all
     * twelve tags, because none of the strings is null.
     */
    public QueryClientRateInfo()
    {
        init_date = 0;
        client_id = "";
        client_name = "";
        fund_account = 0;
        asset_prop = "";
        current_balance = 0.0D;
        interest = 0.0D;
        fine_interest = 0.0D;
        money_type = "";
        rate_kind = "";
        status = "";
        remark = "";
    }

    /**
     * Every argument is stored as given. A null string stays null, and writeTo then leaves its tag
     * out.
     */
    public QueryClientRateInfo(int init_date, String client_id, String client_name, int fund_account, String asset_prop, double current_balance, double interest, 
            double fine_interest, String money_type, String rate_kind, String status, String remark)
    {
        this.init_date = 0;
        this.client_id = "";
        this.client_name = "";
        this.fund_account = 0;
        this.asset_prop = "";
        this.current_balance = 0.0D;
        this.interest = 0.0D;
        this.fine_interest = 0.0D;
        this.money_type = "";
        this.rate_kind = "";
        this.status = "";
        this.remark = "";
        this.init_date = init_date;
        this.client_id = client_id;
        this.client_name = client_name;
        this.fund_account = fund_account;
        this.asset_prop = asset_prop;
        this.current_balance = current_balance;
        this.interest = interest;
        this.fine_interest = fine_interest;
        this.money_type = money_type;
        this.rate_kind = rate_kind;
        this.status = status;
        this.remark = remark;
    }

    public void display(StringBuilder _os, int _level)
    {
    }

    /**
     * Decodes tags 0 through 11 in ascending order inside one struct. Every read passes false as
     * the required flag, and the numeric reads also pass the field's current value.
     */
    public void readFrom(JceInputStream _is)
    {
        _is.beginStruct();
        init_date = _is.read(init_date, 0, false);
        client_id = _is.readString(1, false);
        client_name = _is.readString(2, false);
        fund_account = _is.read(fund_account, 3, false);
        asset_prop = _is.readString(4, false);
        current_balance = _is.read(current_balance, 5, false);
        interest = _is.read(interest, 6, false);
        fine_interest = _is.read(fine_interest, 7, false);
        money_type = _is.readString(8, false);
        rate_kind = _is.readString(9, false);
        status = _is.readString(10, false);
        remark = _is.readString(11, false);
        // Keeps the struct's precision flag so that a later writeTo reproduces it.
        _jce_double_precision_ = _is.endStruct();
    }

    /**
     * Writes the numeric tags 0, 3, 5, 6 and 7 every time, and each string tag only when its field
     * is non-null. Tags stay in ascending order, matching readFrom.
     */
    public void writeTo(JceOutputStream _os)
    {
        _os.beginStruct(_jce_double_precision_);
        _os.write(init_date, 0);
        if(client_id != null)
            _os.write(client_id, 1);
        if(client_name != null)
            _os.write(client_name, 2);
        _os.write(fund_account, 3);
        if(asset_prop != null)
            _os.write(asset_prop, 4);
        _os.write(current_balance, 5);
        _os.write(interest, 6);
        _os.write(fine_interest, 7);
        if(money_type != null)
            _os.write(money_type, 8);
        if(rate_kind != null)
            _os.write(rate_kind, 9);
        if(status != null)
            _os.write(status, 10);
        if(remark != null)
            _os.write(remark, 11);
        _os.endStruct();
    }

    /**
     * These fields are public and mutable, and their tag numbers appear only in readFrom and
     * writeTo. Renaming a field leaves the encoding unchanged, while changing a tag number in
     * either method changes it.
     */
    public int init_date;
    public String client_id;
    public String client_name;
    public int fund_account;
    public String asset_prop;
    public double current_balance;
    public double interest;
    public double fine_interest;
    public String money_type;
    public String rate_kind;
    public String status;
    public String remark;
}
