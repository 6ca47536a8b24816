/*
 * Holds per-account margin and market-value figures as one JCE struct: eleven doubles at tags 0 to
 * 10, then send_times at 11 and fund_account at 12. writeTo writes every field unconditionally,
 * since none can be null. readFrom reads the same tags in the same order, all optional, passing
 * each field's current value to read. All fields start at zero.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;

// 用户市值等信息结构体
public final class UserMVInfo extends JceStruct {

    // 负债
    public double debt_balance = 0.000000;

    // 预授额
    public double margin_value = 0.000000;

    // 市值
    public double market_value = 0.000000;

    // 追缴金额
    public double margin_call = 0.000000;

    // 信用额度
    public double credit_line = 0.000000;

    // 最大运用额
    public double max_exposure = 0.000000;

    // 保证系数
    public double margin_ratio = 0.000000;

    // 维持比例
    public double margin_ratio_plus = 0.000000;

    // 抵押比例
    public double pv_ratio = 0.000000;

    // 可用额度比例
    public double credit_ratio = 0.000000;

    // 豁免额
    public double exempt_balance = 0.000000;

    // 发送次数
    public int send_times = 0;

    // 资金账号
    public int fund_account = 0;

    public UserMVInfo() {
    }

    /**
     * Parameters follow tag order, and eleven of them are doubles in a row, so swapping two
     * arguments still compiles but silently moves values between tags.
     */
    public UserMVInfo(double debt_balance, double margin_value, double market_value, double margin_call,
            double credit_line, double max_exposure, double margin_ratio, double margin_ratio_plus, double pv_ratio,
            double credit_ratio, double exempt_balance, int send_times, int fund_account) {
        this.debt_balance = debt_balance;
        this.margin_value = margin_value;
        this.market_value = market_value;
        this.margin_call = margin_call;
        this.credit_line = credit_line;
        this.max_exposure = max_exposure;
        this.margin_ratio = margin_ratio;
        this.margin_ratio_plus = margin_ratio_plus;
        this.pv_ratio = pv_ratio;
        this.credit_ratio = credit_ratio;
        this.exempt_balance = exempt_balance;
        this.send_times = send_times;
        this.fund_account = fund_account;
    }

    @Override
    public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        _os.write(debt_balance, 0);
        _os.write(margin_value, 1);
        _os.write(market_value, 2);
        _os.write(margin_call, 3);
        _os.write(credit_line, 4);
        _os.write(max_exposure, 5);
        _os.write(margin_ratio, 6);
        _os.write(margin_ratio_plus, 7);
        _os.write(pv_ratio, 8);
        _os.write(credit_ratio, 9);
        _os.write(exempt_balance, 10);
        // The two ints follow the doubles at tags 11 and 12; any retagging must be matched in
        // readFrom.
        _os.write(send_times, 11);
        _os.write(fund_account, 12);
        _os.endStruct();
    }

    /**
     * Appends nothing, so this struct shows no text when displayed.
     */
    @Override
    public void display(StringBuilder _os, int _level) {

    }

    @Override
    public void readFrom(com.velrodor.taf.wup.jce.JceInputStream _is) {
        _is.beginStruct();
        // The third argument false marks each tag optional, and the tag numbers must stay paired
        // with those in writeTo.
        debt_balance = _is.read(debt_balance, 0, false);
        margin_value = _is.read(margin_value, 1, false);
        market_value = _is.read(market_value, 2, false);
        margin_call = _is.read(margin_call, 3, false);
        credit_line = _is.read(credit_line, 4, false);
        max_exposure = _is.read(max_exposure, 5, false);
        margin_ratio = _is.read(margin_ratio, 6, false);
        margin_ratio_plus = _is.read(margin_ratio_plus, 7, false);
        pv_ratio = _is.read(pv_ratio, 8, false);
        credit_ratio = _is.read(credit_ratio, 9, false);
        exempt_balance = _is.read(exempt_balance, 10, false);
        send_times = _is.read(send_times, 11, false);
        fund_account = _is.read(fund_account, 12, false);
        _jce_double_precision_ = _is.endStruct();
    }
}
