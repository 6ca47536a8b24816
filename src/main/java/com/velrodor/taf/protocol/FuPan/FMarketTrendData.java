package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Groups nine trend structs numbered 0 to 8. Each one is optional on write, so a single message
 * can carry any subset of them.
 */
public final class FMarketTrendData extends JceStruct {

    /**
     * One shared default per field, passed to readFrom. These belong to the class, not to each
     * instance, and must not be altered.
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

    public void writeTo(c os) {
        // _jce_double_precision_ goes first here and is assigned last in readFrom. Keep that
        // placement when adding fields.
        os.a(_jce_double_precision_);
        // Every field is skipped when null. A new field needs a number above 8, because reusing or
        // reordering numbers makes writeTo and readFrom disagree.
        if (stIndex != null) {
            os.a(stIndex, 0);
        }
        if (stZD != null) {
            os.a(stZD, 1);
        }
        if (stZDFenBu != null) {
            os.a(stZDFenBu, 2);
        }
        if (stZTDT != null) {
            os.a(stZTDT, 3);
        }
        if (stZTProfit != null) {
            os.a(stZTProfit, 4);
        }
        if (stChgProfit != null) {
            os.a(stChgProfit, 5);
        }
        if (stOpenBoard != null) {
            os.a(stOpenBoard, 6);
        }
        if (stConBoard != null) {
            os.a(stConBoard, 7);
        }
        if (stHitBoard != null) {
            os.a(stHitBoard, 8);
        }
        os.b();
    }

    public void readFrom(b is) {
        is.c();
        // Numbers and cache objects must line up one for one with writeTo. A cache of the wrong
        // type would fail at the cast.
        stIndex = (FIndexTrend) is.a(cache_stIndex, 0, false);
        stZD = (FZDTrend) is.a(cache_stZD, 1, false);
        stZDFenBu = (FZDFenBuTrend) is.a(cache_stZDFenBu, 2, false);
        stZTDT = (FZTDTTrend) is.a(cache_stZTDT, 3, false);
        stZTProfit = (FZTProfitTrend) is.a(cache_stZTProfit, 4, false);
        stChgProfit = (FChgProfitTrend) is.a(cache_stChgProfit, 5, false);
        stOpenBoard = (FOpenBoardTrend) is.a(cache_stOpenBoard, 6, false);
        stConBoard = (FConBoardTrend) is.a(cache_stConBoard, 7, false);
        stHitBoard = (FHitBoardTrend) is.a(cache_stHitBoard, 8, false);
        _jce_double_precision_ = is.b();
    }

    public void display(StringBuilder sb, int level) {
    }
}
