package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceStruct;

/**
 * Author of a news item or report. No caller reads a field of it, so it has none.
 */
public final class Author extends JceStruct {
}
