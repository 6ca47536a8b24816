/*
 * Packs a stock transfer request: a market code, the source broker's name, code and contact
 * details, an array of MoveStockItem entries, a fund account and an account type, as tags 0 to 7.
 * writeTo skips null strings and a null item array; readFrom reads each tag as optional and
 * decodes the array through a one-element template.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class ApplyMoveStockReq extends JceStruct {
    static int cache_market = 0;
    /**
     * One-element array whose single entry, filled by the static block at class load, gives the
     * stream the element type for decoding tag 5.
     */
    static MoveStockItem[] cache_vItem = new MoveStockItem[1];
    public short accountType = (short) 0;
    public String fromBroke = "";
    public String fromBrokeCode = "";
    public String fromBrokeContactName = "";
    public String fromBrokeContactPhone = "";
    public int fundAccount = 0;
    public int market = 0;
    public MoveStockItem[] vItem = null;

    static {
        cache_vItem[0] = new MoveStockItem();
    }

    public ApplyMoveStockReq() {
    }

    public ApplyMoveStockReq(int market, String fromBroke, String fromBrokeCode, String fromBrokeContactName, String fromBrokeContactPhone, MoveStockItem[] vItem, int fundAccount, short accountType) {
        this.market = market;
        this.fromBroke = fromBroke;
        this.fromBrokeCode = fromBrokeCode;
        this.fromBrokeContactName = fromBrokeContactName;
        this.fromBrokeContactPhone = fromBrokeContactPhone;
        this.vItem = vItem;
        this.fundAccount = fundAccount;
        this.accountType = accountType;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.beginStruct(this._jce_double_precision_);
        jceOutputStream.write(this.market, 0);
        if (this.fromBroke != null) {
            jceOutputStream.write(this.fromBroke, 1);
        }
        if (this.fromBrokeCode != null) {
            jceOutputStream.write(this.fromBrokeCode, 2);
        }
        if (this.fromBrokeContactName != null) {
            jceOutputStream.write(this.fromBrokeContactName, 3);
        }
        if (this.fromBrokeContactPhone != null) {
            jceOutputStream.write(this.fromBrokeContactPhone, 4);
        }
        // A null vItem leaves tag 5 out entirely; an empty array is not null and is still written.
        if (this.vItem != null) {
            jceOutputStream.write(this.vItem, 5);
        }
        jceOutputStream.write(this.fundAccount, 6);
        // accountType is a short, declared first among the fields yet sent last at tag 7.
        jceOutputStream.write(this.accountType, 7);
        jceOutputStream.endStruct();
    }

    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginStruct();
        this.market = jceInputStream.read(this.market, 0, false);
        this.fromBroke = jceInputStream.readString(1, false);
        this.fromBrokeCode = jceInputStream.readString(2, false);
        this.fromBrokeContactName = jceInputStream.readString(3, false);
        this.fromBrokeContactPhone = jceInputStream.readString(4, false);
        // cache_vItem is passed as the type template, and the array the stream returns is cast to
        // MoveStockItem[].
        this.vItem = (MoveStockItem[]) jceInputStream.read(cache_vItem, 5, false);
        this.fundAccount = jceInputStream.read(this.fundAccount, 6, false);
        this.accountType = jceInputStream.read(this.accountType, 7, false);
        this._jce_double_precision_ = jceInputStream.endStruct();
    }

    public void display(StringBuilder sb, int i) {
    }
}
