package com.velrodor.sdk.market.data;

/**
 * totalShare and floatShare start null; strings default to empty rather than null.
 */
public final class Block {

    public static final class Share {
        public int type = 0;
        public long count = 0;
        public double ratio = 0.0;
    }

    public int id = 0;
    public String code = "";
    public String name = "";
    public double ratio = 0.0;
    public double change = 0.0;
    public Share totalShare = null;
    public Share floatShare = null;
}
