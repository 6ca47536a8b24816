/*
 * Bundles nine market trend series, from index performance to hit-board rate, into one JCE struct
 * with tags 0 through 8. writeTo emits each non-null member under its tag in ascending order.
 * readFrom reads the same tags in the same order, each with a static template of the member's
 * type. Because a null member is simply not written, a partly filled instance encodes only the
 * members that are set. readFrom reassigns all nine fields from the reader's results.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class FMarketTrendData extends JceStruct {

    /**
     * One shared template per member type, passed to the reader only to tell it which struct to
     * build for each tag.
     */
    static FIndexTrend cache_stIndex = new FIndexTrend();
    static FZDTrend cache_stZD = new FZDTrend();
    static FZDFenBuTrend cache_stZDFenBu = new FZDFenBuTrend();
    static FZTDTTrend cache_stZTDT = new FZTDTTrend();
    static FZTProfitTrend cache_stZTProfit = new FZTProfitTrend();
    static FChgProfitTrend cache_stChgProfit = new FChgProfitTrend();
    static FOpenBoardTrend cache_stOpenBoard = new FOpenBoardTrend();
    static FConBoardTrend cache_stConBoard = new FConBoardTrend();
    static FHitBoardTrend cache_stHitBoard = new FHitBoardTrend();

    /**
     * 大盘表现
     */
    public FIndexTrend stIndex = null;

    /**
     * 涨跌额
     */
    public FZDTrend stZD = null;

    /**
     * 涨跌分布
     */
    public FZDFenBuTrend stZDFenBu = null;

    /**
     * 涨停跌停
     */
    public FZTDTTrend stZTDT = null;

    /**
     * 涨停赚钱效应
     */
    public FZTProfitTrend stZTProfit = null;

    /**
     * 非涨停赚钱效应
     */
    public FChgProfitTrend stChgProfit = null;

    /**
     * 开板率
     */
    public FOpenBoardTrend stOpenBoard = null;

    /**
     * 封板率
     */
    public FConBoardTrend stConBoard = null;

    /**
     * 连扳和击板率
     */
    public FHitBoardTrend stHitBoard = null;

    public FMarketTrendData() {
    }

    /**
     * Parameters follow tag order 0 to 8, and any of them may be null. Each has a distinct type,
     * so the compiler catches a misplaced argument.
     */
    public FMarketTrendData(FIndexTrend stIndex, FZDTrend stZD, FZDFenBuTrend stZDFenBu,
            FZTDTTrend stZTDT, FZTProfitTrend stZTProfit, FChgProfitTrend stChgProfit,
            FOpenBoardTrend stOpenBoard, FConBoardTrend stConBoard, FHitBoardTrend stHitBoard) {
        this.stIndex = stIndex;
        this.stZD = stZD;
        this.stZDFenBu = stZDFenBu;
        this.stZTDT = stZTDT;
        this.stZTProfit = stZTProfit;
        this.stChgProfit = stChgProfit;
        this.stOpenBoard = stOpenBoard;
        this.stConBoard = stConBoard;
        this.stHitBoard = stHitBoard;
    }

    public void writeTo(JceOutputStream os) {
        // Tags 0 to 8 are the wire contract. Renumbering any of them here without matching
        // readFrom and the peer breaks decoding. Writes go in ascending tag order, the same order
        // readFrom reads them.
        os.beginStruct(_jce_double_precision_);
        if (stIndex != null) {
            os.write(stIndex, 0);
        }
        if (stZD != null) {
            os.write(stZD, 1);
        }
        if (stZDFenBu != null) {
            os.write(stZDFenBu, 2);
        }
        if (stZTDT != null) {
            os.write(stZTDT, 3);
        }
        if (stZTProfit != null) {
            os.write(stZTProfit, 4);
        }
        if (stChgProfit != null) {
            os.write(stChgProfit, 5);
        }
        if (stOpenBoard != null) {
            os.write(stOpenBoard, 6);
        }
        if (stConBoard != null) {
            os.write(stConBoard, 7);
        }
        if (stHitBoard != null) {
            os.write(stHitBoard, 8);
        }
        os.endStruct();
    }

    public void readFrom(JceInputStream is) {
        is.beginStruct();
        // Every member is optional. A stream carrying only tags 0 and 4 sets stIndex and
        // stZTProfit from data, and the other seven fields get whatever the reader returns for an
        // absent tag.
        stIndex = (FIndexTrend) is.read(cache_stIndex, 0, false);
        stZD = (FZDTrend) is.read(cache_stZD, 1, false);
        stZDFenBu = (FZDFenBuTrend) is.read(cache_stZDFenBu, 2, false);
        stZTDT = (FZTDTTrend) is.read(cache_stZTDT, 3, false);
        stZTProfit = (FZTProfitTrend) is.read(cache_stZTProfit, 4, false);
        stChgProfit = (FChgProfitTrend) is.read(cache_stChgProfit, 5, false);
        stOpenBoard = (FOpenBoardTrend) is.read(cache_stOpenBoard, 6, false);
        stConBoard = (FConBoardTrend) is.read(cache_stConBoard, 7, false);
        stHitBoard = (FHitBoardTrend) is.read(cache_stHitBoard, 8, false);
        _jce_double_precision_ = is.endStruct();
    }

    public void display(StringBuilder sb, int level) {
    }
}
