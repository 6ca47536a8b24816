package com.tormetra.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceStruct;

/**
 * Element of StkFinBusProfitInfoRsp. No caller reads a field of it, so it has none.
 */
public final class QuarOfYearProfit extends JceStruct {
}
