package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * 网点预约请求
 */
public final class ReserveWitnessPointReq extends JceStruct {

    /**
	 * 用户资料唯一ID
	 */
    public int tmpId;
    /**
	 * 用户注册手机号码
	 */
    public String phone;
    /**
	 * 网点ID
	 */
    public int wpId;
    /**
	 * 手机验证号码
	 */
    public String phoneWitness;

    /**
     * The strings start empty, not null, so a default request writes all four tags.
     */
    public ReserveWitnessPointReq() {
        this.tmpId = 0;
        this.phone = "";
        this.wpId = 0;
        this.phoneWitness = "";
    }

    /**
     * Arguments are stored as given. A null phone or phoneWitness is later left out by writeTo.
     */
    public ReserveWitnessPointReq(int tmpId, String phone, int wpId, String phoneWitness) {
        this.tmpId = tmpId;
        this.phone = phone;
        this.wpId = wpId;
        this.phoneWitness = phoneWitness;
    }

    @Override
    public void display(StringBuilder paramStringBuilder, int paramInt) {
    }

    @Override
    public void readFrom(b paramJceInputStream) {
        paramJceInputStream.c();
        this.tmpId = paramJceInputStream.a(this.tmpId, 0, false);
        this.phone = paramJceInputStream.a(1, false);
        this.wpId = paramJceInputStream.a(this.wpId, 2, false);
        this.phoneWitness = paramJceInputStream.a(3, false);
        this._jce_double_precision_ = paramJceInputStream.b();
    }

    @Override
    public void writeTo(c paramJceOutputStream) {
        paramJceOutputStream.a(this._jce_double_precision_);
        // Tags run from 0 to 3 in field order. The ints are always written; the strings only when
        // non-null. readFrom uses the same tag numbers.
        paramJceOutputStream.a(this.tmpId, 0);
        if (this.phone != null) {
            paramJceOutputStream.a(this.phone, 1);
        }
        paramJceOutputStream.a(this.wpId, 2);
        if (this.phoneWitness != null) {
            paramJceOutputStream.a(this.phoneWitness, 3);
        }
        paramJceOutputStream.b();
    }

}
