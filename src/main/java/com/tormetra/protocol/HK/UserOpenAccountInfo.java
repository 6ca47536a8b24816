/*
 * Holds account-opening form state as one JCE struct: a temporary id at tag 0, a phone number at
 * tag 1, nine nested section structs at tags 2 to 10, and the current step at tag 11. writeTo
 * emits only the non-null phone and sections, so a partly filled form encodes just the sections
 * set so far. readFrom passes static cache_ instances to read as type templates for the nested
 * tags, marks every tag optional, and assigns the cast results back onto the fields.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;

public final class UserOpenAccountInfo extends JceStruct {
    /**
     * Each static instance is handed to _is.read for its tag, and the result is cast back to the
     * same type, so template and field type must match per tag.
     */
    static IdCardInfo cache_idCard = new IdCardInfo();
    static BankCardInfo cache_bankCard = new BankCardInfo();
    static BaseInfo cache_base = new BaseInfo();
    static JobInfo cache_job = new JobInfo();
    static TaxationInfo cache_tax = new TaxationInfo();
    static FinanceInfo cache_finance = new FinanceInfo();
    static InvestExperienceInfo cache_invest = new InvestExperienceInfo();
    static ChooseInfo cache_otherInfo = new ChooseInfo();
    static AccountChooseInfo cache_accountChoose = new AccountChooseInfo();
    static int cache_step = 0;

    // 临时id
    public int tmpId = 0;

    // 手机号
    public String phone = "";

    // 身份证信息
    public IdCardInfo idCard = null;

    // 银行卡
    public BankCardInfo bankCard = null;

    // 基本信息
    public BaseInfo base = null;

    // 职业信息
    public JobInfo job = null;

    // 纳税信息
    public TaxationInfo tax = null;

    // 财务信息
    public FinanceInfo finance = null;

    // 投资经验
    public InvestExperienceInfo invest = null;

    // 其他选择信息
    public ChooseInfo otherInfo = null;

    // 开户所选信息
    public AccountChooseInfo accountChoose = null;

    // 当前步骤
    public int step = 0;

    public UserOpenAccountInfo() {
    }

    /**
     * Any section passed as null stays null and is left out by writeTo.
     */
    public UserOpenAccountInfo(int tmpId, String phone, IdCardInfo idCard, BankCardInfo bankCard, BaseInfo base, JobInfo job, TaxationInfo tax, FinanceInfo finance, InvestExperienceInfo invest, ChooseInfo otherInfo, AccountChooseInfo accountChoose, int step) {
        this.tmpId = tmpId;
        this.phone = phone;
        this.idCard = idCard;
        this.bankCard = bankCard;
        this.base = base;
        this.job = job;
        this.tax = tax;
        this.finance = finance;
        this.invest = invest;
        this.otherInfo = otherInfo;
        this.accountChoose = accountChoose;
        this.step = step;
    }

    @Override
    public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream _os) {
        _os.beginStruct(this._jce_double_precision_);
        _os.write(this.tmpId, 0);
        if (null != this.phone) {
            _os.write(this.phone, 1);
        }

        // A null section leaves its tag out rather than writing an empty struct.
        if (null != this.idCard) {
            _os.write(this.idCard, 2);
        }

        if (null != this.bankCard) {
            _os.write(this.bankCard, 3);
        }

        if (null != this.base) {
            _os.write(this.base, 4);
        }

        if (null != this.job) {
            _os.write(this.job, 5);
        }

        if (null != this.tax) {
            _os.write(this.tax, 6);
        }

        if (null != this.finance) {
            _os.write(this.finance, 7);
        }

        if (null != this.invest) {
            _os.write(this.invest, 8);
        }

        if (null != this.otherInfo) {
            _os.write(this.otherInfo, 9);
        }

        if (null != this.accountChoose) {
            _os.write(this.accountChoose, 10);
        }

        _os.write(this.step, 11);
        _os.endStruct();
    }

    /**
     * Appends nothing to the builder.
     */
    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(com.velrodor.taf.wup.jce.JceInputStream _is) {
        _is.beginStruct();
        this.tmpId = _is.read(this.tmpId, 0, false);
        this.phone = _is.readString(1, false);
        // Tags 2 to 10 must pair each template with the same type that writeTo writes at that tag,
        // or the cast fails.
        this.idCard = (IdCardInfo) _is.read(cache_idCard, 2, false);
        this.bankCard = (BankCardInfo) _is.read(cache_bankCard, 3, false);
        this.base = (BaseInfo) _is.read(cache_base, 4, false);
        this.job = (JobInfo) _is.read(cache_job, 5, false);
        this.tax = (TaxationInfo) _is.read(cache_tax, 6, false);
        this.finance = (FinanceInfo) _is.read(cache_finance, 7, false);
        this.invest = (InvestExperienceInfo) _is.read(cache_invest, 8, false);
        this.otherInfo = (ChooseInfo) _is.read(cache_otherInfo, 9, false);
        this.accountChoose = (AccountChooseInfo) _is.read(cache_accountChoose, 10, false);
        this.step = _is.read(this.step, 11, false);
        this._jce_double_precision_ = _is.endStruct();
    }
}
