package com.tormetra.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceStruct;

/**
 * Element of StkOrgRateInfoRsp. No caller reads a field of it, so it has none.
 */
public final class RateInfo extends JceStruct {
}
