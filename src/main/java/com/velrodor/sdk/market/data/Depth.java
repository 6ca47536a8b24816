package com.velrodor.sdk.market.data;

/**
 * count starts at zero and all three levels start null, so check before use.
 */
public final class Depth {

    public int count = 0;
    public MoneyFlowData bidLevel = null;
    public MoneyFlowData askLevel = null;
    public MoneyFlowData tradeLevel = null;
}
