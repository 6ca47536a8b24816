package com.tormetra.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceStruct;

/**
 * Element of StkFinBusProLevelInfoRsp. No caller reads a field of it, so it has none.
 */
public final class QuarOfYearProLevel extends JceStruct {
}
