/*
 * Eight plain amounts, one buy and one sell per order size. All start at 0.0, so absent data reads
 * as zero.
 */
package com.velrodor.sdk.market.data;

/**
 * 个股资金流向：超大单、大单、中单、小单的买入（流入）与卖出（流出）金额。
 */
public final class MoneyFlowData {

    public double superBuy = 0.0;
    public double superSell = 0.0;
    public double bigBuy = 0.0;
    public double bigSell = 0.0;
    public double midBuy = 0.0;
    public double midSell = 0.0;
    public double smallBuy = 0.0;
    public double smallSell = 0.0;
}
