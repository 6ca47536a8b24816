/*
 * Request header that HStockHqReq, HType2StockSimpleReq, HUserLoginReq and JMarketsUpdateReq carry
 * under tag 0. It holds an optional ClientInfo under tag 0, then market, compression and a boolean
 * flag under tags 1 to 3.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * Request header of the quote servants: client info, market, compression type and the
 * bCancelWithReqId flag that ProtocolHeaders sets. Fields are numbered 0 to 3 in this order.
 */
public final class HeaderInfo extends JceStruct {
    /**
     * Prototype that tells read to decode tag 0 as ClientInfo.
     */
    static ClientInfo cache_stClientInfo = new ClientInfo();

    public ClientInfo stClientInfo = null;
    public short shtMarket = 0;
    public int eCompress = 0;
    public boolean bCancelWithReqId = false;

    public HeaderInfo() {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(this._jce_double_precision_);
        if (this.stClientInfo != null) {
            _os.write(this.stClientInfo, 0);
        }
        // Market, compression and the flag are written even at their defaults, so every header
        // carries tags 1 to 3.
        _os.write(this.shtMarket, 1);
        _os.write(this.eCompress, 2);
        _os.write(this.bCancelWithReqId, 3);
        _os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        this.stClientInfo = (ClientInfo) _is.read(cache_stClientInfo, 0, false);
        this.shtMarket = _is.read(this.shtMarket, 1, false);
        this.eCompress = _is.read(this.eCompress, 2, false);
        this.bCancelWithReqId = _is.read(this.bCancelWithReqId, 3, false);
        this._jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
