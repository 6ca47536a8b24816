package com.velrodor.sdk.market.data;

/**
 * Numbers default to zero and strings to empty; aShare and hShare start null.
 */
public final class Summary {

    public static final class Detail {
        public int market = 0;
        public String code = "";
        public String name = "";
        public double nowPrice = 0.0;
        public double changeRatio = 0.0;
        public double change = 0.0;
    }

    public double premiumRate = 0.0;
    public Detail hShare = null;
    public Detail aShare = null;
}
