package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceStruct;

/**
 * FMarketTrendData's limit-up/limit-down trend. No caller reads a field of it, so it has none.
 */
public final class FZTDTTrend extends JceStruct {
}
