package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;

/**
 * Element of HMarketCodes.vDelist. No caller reads a field of it, so it has none.
 */
public final class HStockDelistInfo extends JceStruct {
}
