/*
 * Holds the outcome of one level-2 load: a result code fixed at construction plus four optional
 * collections keyed by security code, which the loader fills through setters and readers fetch
 * through getters. Getter names differ from the setter names they pair with, and any collection
 * left unset stays null, so readers must check for null even on success.
 */
package com.zalronor.securities.market.l2;

import android.support.v4.util.LongSparseArray;

import com.zalronor.securities.market.l2.model.StockIndicator;
import com.zalronor.securities.market.l2.model.StockQuoteExtra;
import com.zalronor.securities.market.l2.model.StockRankItem;
import com.zalronor.securities.market.l2.model.StockTimeItem;

import java.util.Map;

/**
 * L2DataLoader的加载结果: 结果码(0成功, 其它失败)和各接口解析出的数据，以证券代码为键。
 */
public class L2QuoteResult {
    /**
     * Final, so success or failure is settled when the object is created; only 0 counts as
     * success.
     */
    private final int code;
    private Map<String, StockIndicator> indicators;
    private Map<String, StockQuoteExtra> quoteExtras;
    private Map<String, StockTimeItem> timeItems;
    /**
     * Keyed by a long tab type; each entry maps security codes to ranking items.
     */
    private LongSparseArray<Map<String, StockRankItem>> rankings;

    public L2QuoteResult() {
        // A result built without a code counts as success.
        this(0);
    }

    public L2QuoteResult(int code) {
        this.code = code;
    }

    public boolean isSuccess() {
        return code == 0;
    }

    public void setIndicators(Map<String, StockIndicator> indicators) {
        this.indicators = indicators;
    }

    /** 主力进攻/撤退(ZLGJ/ZLCT)的个股 */
    public Map<String, StockIndicator> getAttackList() {
        return indicators;
    }

    public void setQuoteExtras(Map<String, StockQuoteExtra> quoteExtras) {
        this.quoteExtras = quoteExtras;
    }

    /** 资金金叉/死叉(HJJC/SWJC)的个股 */
    public Map<String, StockQuoteExtra> getSettlementList() {
        return quoteExtras;
    }

    public void setTimeItems(Map<String, StockTimeItem> timeItems) {
        this.timeItems = timeItems;
    }

    /** 急速拉升/下跌(LS/TS)的个股 */
    public Map<String, StockTimeItem> getLightList() {
        return timeItems;
    }

    public void setRankings(LongSparseArray<Map<String, StockRankItem>> rankings) {
        this.rankings = rankings;
    }

    /** 策略选股: 按Tab类型分组的个股 */
    public LongSparseArray<Map<String, StockRankItem>> getDataSparseArray() {
        return rankings;
    }
}
