/*
 * Holds a fund account number with two byte-sized values and converts them to and from a tagged
 * stream: fund_account at tag 0, asset_prop at tag 1 and fundacct_status at tag 2.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class AccountInfo extends JceStruct {
    public byte asset_prop = (byte) 0;
    public int fund_account = 0;
    public byte fundacct_status = (byte) 0;

    public AccountInfo() {
    }

    public AccountInfo(int fund_account, byte asset_prop, byte fundacct_status) {
        this.fund_account = fund_account;
        this.asset_prop = asset_prop;
        this.fundacct_status = fundacct_status;
    }

    /**
     * Field declaration order differs from tag order; the tags, not the declarations, fix the wire
     * layout, and all three primitives are always written, even as zero.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.beginStruct(this._jce_double_precision_);
        jceOutputStream.write(this.fund_account, 0);
        jceOutputStream.write(this.asset_prop, 1);
        jceOutputStream.write(this.fundacct_status, 2);
        jceOutputStream.endStruct();
    }

    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginStruct();
        // Each read passes the current field value with its tag, and false marks the tag as
        // optional.
        this.fund_account = jceInputStream.read(this.fund_account, 0, false);
        this.asset_prop = jceInputStream.read(this.asset_prop, 1, false);
        this.fundacct_status = jceInputStream.read(this.fundacct_status, 2, false);
        this._jce_double_precision_ = jceInputStream.endStruct();
    }

    public void display(StringBuilder sb, int i) {
    }
}
