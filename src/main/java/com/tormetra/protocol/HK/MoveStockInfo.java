/*
 * Describes a stock transfer record and serializes it over a Jce stream at tags 0 to 8: an array
 * of MoveStockItem entries plus an id, market, fund account, two short codes, two times and a
 * reject reason. writeTo skips null strings and a null vItem array, so an empty vItem array is
 * still written but a null one is not. readFrom reads the array through the shared cache_vItem and
 * keeps endStruct's result for the next writeTo.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class MoveStockInfo extends JceStruct {

    static int cache_market = 0;
    /**
     * This one-element array is filled once by the static block below with a default
     * MoveStockItem. It is static, so every instance shares it, and readFrom passes it to ios.read
     * for tag 2.
     */
    static MoveStockItem[] cache_vItem = new MoveStockItem[1];

    static {
        cache_vItem[0] = new MoveStockItem();
    }

    public String recordId = "";
    public int market = 0;
    public MoveStockItem[] vItem = null;
    public int fundAccount = 0;
    public short accountType = 0;
    public short status = 0;
    public String requestTime = "";
    public String updateTime = "";
    public String rejectReason = "";

    public MoveStockInfo() {
    }

    public MoveStockInfo(String recordId, int market, MoveStockItem[] vItem, int fundAccount, short accountType, short status, String requestTime, String updateTime, String rejectReason) {
        this.recordId = recordId;
        this.market = market;
        this.vItem = vItem;
        this.fundAccount = fundAccount;
        this.accountType = accountType;
        this.status = status;
        this.requestTime = requestTime;
        this.updateTime = updateTime;
        this.rejectReason = rejectReason;
    }

    public void writeTo(JceOutputStream oos) {
        oos.beginStruct(_jce_double_precision_);

        if (null != recordId) {
            oos.write(recordId, 0);
        }
        oos.write(market, 1);
        if (null != vItem) {
            oos.write(vItem, 2);
        }
        oos.write(fundAccount, 3);
        oos.write(accountType, 4);
        oos.write(status, 5);
        if (null != requestTime) {
            oos.write(requestTime, 6);
        }
        if (null != updateTime) {
            oos.write(updateTime, 7);
        }
        if (null != rejectReason) {
            oos.write(rejectReason, 8);
        }
        oos.endStruct();
    }

    public void readFrom(JceInputStream ios) {
        ios.beginStruct();

        this.recordId = ios.readString(0, false);
        this.market = ios.read(this.market, 1, false);
        // The value ios.read returns for tag 2 is cast back to MoveStockItem[] before being stored
        // in vItem.
        this.vItem = (MoveStockItem[]) ios.read(cache_vItem, 2, false);
        this.fundAccount = ios.read(this.fundAccount, 3, false);
        this.accountType = ios.read(this.accountType, 4, false);
        this.status = ios.read(this.status, 5, false);
        this.requestTime = ios.readString(6, false);
        this.updateTime = ios.readString(7, false);
        this.rejectReason = ios.readString(8, false);

        _jce_double_precision_ = ios.endStruct();
    }

    public void display(StringBuilder display, int level) {}
}
