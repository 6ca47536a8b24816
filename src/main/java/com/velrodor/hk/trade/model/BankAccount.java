/*
 * Plain holder of one deposit bank's name, fee and arrival time, all stored as strings.
 */
package com.velrodor.hk.trade.model;

/**
 * 入金银行（HK.BankInfo）。
 */
public class BankAccount {
    public String bankName = "";
    public String bankFee = "";
    public String arriveTime = "";
}
