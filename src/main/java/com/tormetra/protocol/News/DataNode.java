package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceStruct;

/**
 * Element of DataNodeList. No caller reads a field of it, so it has none.
 */
public final class DataNode extends JceStruct {
}
