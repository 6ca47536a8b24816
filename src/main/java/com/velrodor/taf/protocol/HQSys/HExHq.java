/*
 * Holds a stock's extended quote: last volume, buy/sell flag, inside and outside volume, average,
 * limit-up and limit-down prices, turnover rate, two byte marks, trade date and time, and six
 * order-book arrays. The twelve scalars are always written under tags 0 to 11. Each array is
 * written under tags 12 to 17 only when non-null. readFrom reads all eighteen tags in writeTo's
 * order, with static one-element arrays as type templates. The buy and sell price, volume and
 * count arrays are separate fields, and nothing in this class checks that their lengths agree.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * Extended quote block of HStockHq: last trade, inside/outside volume, limits, turnover,
 * status, trade date/time and the order book (prices, volumes and order counts). Fields 0 to 17.
 */
public final class HExHq extends JceStruct {
    /**
     * Six static template arrays, one per order-book field, whose primitive element types (double,
     * long, int) must match the field each is read into.
     */
    static double[] cache_vBuyp = new double[]{0.0};
    static long[] cache_vBuyv = new long[]{0L};
    static double[] cache_vSellp = new double[]{0.0};
    static long[] cache_vSellv = new long[]{0L};
    static int[] cache_vBuyNum = new int[]{0};
    static int[] cache_vSellNum = new int[]{0};

    public long lNowVol = 0L;
    public int iBSFlag = 0;
    public long lInside = 0L;
    public long lOutside = 0L;
    public double fAveragePrice = 0.0;
    public double fZTPrice = 0.0;
    public double fDTPrice = 0.0;
    public double fTurnoverRate = 0.0;
    /**
     * The two marks are single bytes and are written under tags 8 and 9 as bytes.
     */
    public byte bZDMark = 0;
    public byte bTransactionStatus = 0;
    public int iTradeDate = 0;
    public int iTradeTime = 0;
    public double[] vBuyp = null;
    public long[] vBuyv = null;
    public double[] vSellp = null;
    public long[] vSellv = null;
    public int[] vBuyNum = null;
    public int[] vSellNum = null;

    public HExHq() {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(this._jce_double_precision_);
        _os.write(this.lNowVol, 0);
        _os.write(this.iBSFlag, 1);
        _os.write(this.lInside, 2);
        _os.write(this.lOutside, 3);
        _os.write(this.fAveragePrice, 4);
        _os.write(this.fZTPrice, 5);
        _os.write(this.fDTPrice, 6);
        _os.write(this.fTurnoverRate, 7);
        _os.write(this.bZDMark, 8);
        _os.write(this.bTransactionStatus, 9);
        _os.write(this.iTradeDate, 10);
        _os.write(this.iTradeTime, 11);
        // Each array is guarded separately, so a response may carry prices without volumes or the
        // other way round.
        if (this.vBuyp != null) {
            _os.write(this.vBuyp, 12);
        }
        if (this.vBuyv != null) {
            _os.write(this.vBuyv, 13);
        }
        if (this.vSellp != null) {
            _os.write(this.vSellp, 14);
        }
        if (this.vSellv != null) {
            _os.write(this.vSellv, 15);
        }
        if (this.vBuyNum != null) {
            _os.write(this.vBuyNum, 16);
        }
        if (this.vSellNum != null) {
            _os.write(this.vSellNum, 17);
        }
        _os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        this.lNowVol = _is.read(this.lNowVol, 0, false);
        this.iBSFlag = _is.read(this.iBSFlag, 1, false);
        this.lInside = _is.read(this.lInside, 2, false);
        this.lOutside = _is.read(this.lOutside, 3, false);
        this.fAveragePrice = _is.read(this.fAveragePrice, 4, false);
        this.fZTPrice = _is.read(this.fZTPrice, 5, false);
        this.fDTPrice = _is.read(this.fDTPrice, 6, false);
        this.fTurnoverRate = _is.read(this.fTurnoverRate, 7, false);
        this.bZDMark = _is.read(this.bZDMark, 8, false);
        this.bTransactionStatus = _is.read(this.bTransactionStatus, 9, false);
        this.iTradeDate = _is.read(this.iTradeDate, 10, false);
        this.iTradeTime = _is.read(this.iTradeTime, 11, false);
        // The read result is assigned without a cast because the template's primitive array type
        // fixes the return type.
        this.vBuyp = _is.read(cache_vBuyp, 12, false);
        this.vBuyv = _is.read(cache_vBuyv, 13, false);
        this.vSellp = _is.read(cache_vSellp, 14, false);
        this.vSellv = _is.read(cache_vSellv, 15, false);
        this.vBuyNum = _is.read(cache_vBuyNum, 16, false);
        this.vSellNum = _is.read(cache_vSellNum, 17, false);
        this._jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
