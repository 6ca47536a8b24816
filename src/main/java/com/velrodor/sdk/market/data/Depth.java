/*
 * Mutable holder whose level fields reuse MoneyFlowData and whose unit fields reuse Block.Share.
 * All references start null, and numbers start at zero.
 */
package com.velrodor.sdk.market.data;

/**
 * DDE 数据（time 与三个统计单元），以及图表用的买、卖、成交资金配置（bidLevel/askLevel/tradeLevel）。
 */
public final class Depth {

    public int count = 0;
    public MoneyFlowData bidLevel = null;
    public MoneyFlowData askLevel = null;
    public MoneyFlowData tradeLevel = null;

    public int time = 0;
    public Block.Share amountUnit = null;
    public Block.Share volumeUnit = null;
    public Block.Share numUnit = null;
}
