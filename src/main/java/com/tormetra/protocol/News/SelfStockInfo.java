package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceStruct;

/**
 * Element of UserStock. No caller reads a field of it, so it has none.
 */
public final class SelfStockInfo extends JceStruct {
}
