package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;

/**
 * Element of HMFRankSimpRsp.vTop/vLast. No caller reads a field of it, so it has none.
 */
public final class HStockRankData extends JceStruct {
}
