package com.velrodor.sdk.market.data;

/**
 * price is held as a long, not a double.
 */
public final class Limit {

    public long price = 0;
    public byte direction = 0;
}
