/*
 * Pair of doubles. The no-argument constructor leaves both at zero, for filling field by field.
 */
package com.velrodor.hk.trade.model;

/**
 * 汇率：rate 为正向汇率，reverseRate 为反向汇率。
 */
public class ExchangeRate {
    public double rate;
    public double reverseRate;

    public ExchangeRate() {
    }

    public ExchangeRate(double rate, double reverseRate) {
        this.rate = rate;
        this.reverseRate = reverseRate;
    }
}
