package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;

/**
 * Element of BankCodeQueryRsp. No caller reads a field of it, so it has none.
 */
public final class bankCodeInfo extends JceStruct {
}
