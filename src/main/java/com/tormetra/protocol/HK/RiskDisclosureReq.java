/*
 * Request recording a risk-disclosure choice: a profile ID at tag 0, a phone at tag 1 and a nested
 * ChooseInfo struct at tag 2. The nested struct is read through a shared static ChooseInfo
 * instance and written only when non-null.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 风险声明
 */
public final class RiskDisclosureReq extends JceStruct {

    /**
	 * 用户资料唯一ID
	 */
    public int tmpId;
    /**
	 * 手机号码
	 */
    public String phone;
    /**
	 * 阅读选择
	 */
    public ChooseInfo choose;

    public RiskDisclosureReq() {
        this.tmpId = 0;
        this.phone = "";
        // choose starts as null, so a default-built instance writes no tag 2 until a ChooseInfo is
        // assigned.
        this.choose = null;
    }

    public RiskDisclosureReq(int tmpId, String phone, ChooseInfo choose) {
        this.tmpId = tmpId;
        this.phone = phone;
        this.choose = choose;
    }

    @Override
    public void display(StringBuilder paramStringBuilder, int paramInt) {
    }

    @Override
    public void readFrom(JceInputStream paramJceInputStream) {
        paramJceInputStream.beginStruct();
        this.tmpId = paramJceInputStream.read(this.tmpId, 0, false);
        this.phone = paramJceInputStream.readString(1, false);
        // The static cacheChoose is passed to read on every call and the result is cast to
        // ChooseInfo. That one instance is shared by all RiskDisclosureReq objects.
        this.choose = (ChooseInfo) paramJceInputStream.read(cacheChoose, 2, false);
        this._jce_double_precision_ = paramJceInputStream.endStruct();
    }

    @Override
    public void writeTo(JceOutputStream paramJceOutputStream) {
        paramJceOutputStream.beginStruct(this._jce_double_precision_);
        paramJceOutputStream.write(this.tmpId, 0);
        if (this.phone != null) {
            paramJceOutputStream.write(this.phone, 1);
        }
        if (this.choose != null) {
            paramJceOutputStream.write(this.choose, 2);
        }
        paramJceOutputStream.endStruct();
    }

    /**
	 * 阅读选择
	 */
    static ChooseInfo cacheChoose = new ChooseInfo();

}
