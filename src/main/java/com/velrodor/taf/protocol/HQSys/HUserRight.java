package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;

/**
 * HLoginInfo.stUserRight. No caller reads a field of it, so it has none.
 */
public final class HUserRight extends JceStruct {
}
