/*
 * Holds the outcome of a currency-exchange request as a JCE struct: an error code and message, a
 * serial number and an init date at tags 0 to 3, all read as optional.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;

public final class CurrencyExchangeRsp extends JceStruct {

    /**
     * 0-正常，其他-错误
     */
    public int error_no;

    /**
     * 错误信息
     */
    public String error_info;

    public int serial_no;

    public int init_date;

    public CurrencyExchangeRsp() {
        this.error_no = 0;
        this.error_info = "";
        this.serial_no = 0;
        this.init_date = 0;
    }

    @Override
    public void readFrom(com.velrodor.taf.wup.jce.JceInputStream input) {
        input.beginStruct();
        // No tag is required, so a reply that carries only error_no still decodes. Numeric fields
        // whose tags are missing keep the value they had before the call.
        this.error_no = input.read(this.error_no, 0, false);
        this.error_info = input.readString(1, false);
        this.serial_no = input.read(this.serial_no, 2, false);
        this.init_date = input.read(this.init_date, 3, false);
        this._jce_double_precision_ = input.endStruct();
    }

    public CurrencyExchangeRsp(int error_no, String error_info, int serial_no, int init_date) {
        this.error_no = 0;
        this.error_info = "";
        this.serial_no = 0;
        this.init_date = 0;
        this.error_no = error_no;
        this.error_info = error_info;
        this.serial_no = serial_no;
        this.init_date = init_date;
    }

    @Override
    public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream output) {
        output.beginStruct(this._jce_double_precision_);
        output.write(this.error_no, 0);
        // A null error_info is skipped, which leaves tag 1 out of the output while tags 0, 2 and 3
        // are always written.
        if (this.error_info != null) {
            output.write(this.error_info, 1);
        }
        output.write(this.serial_no, 2);
        output.write(this.init_date, 3);
        output.endStruct();
    }

    @Override
    @SuppressWarnings({"rawtypes","unchecked"})
    public void display(StringBuilder sb, int i) {
    }
}
