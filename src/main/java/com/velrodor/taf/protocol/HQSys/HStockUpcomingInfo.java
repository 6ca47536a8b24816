package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;

/**
 * Element of HMarketCodes.vUpcoming. No caller reads a field of it, so it has none.
 */
public final class HStockUpcomingInfo extends JceStruct {
}
