/*
 * Holds a witness-point reservation request: a profile ID, a registered phone, a point ID and a
 * verification phone, at tags 0 to 3. readFrom fills the fields in tag order and writeTo emits
 * them in the same order, the two ints always and the two strings only when non-null.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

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

    public ReserveWitnessPointReq() {
        this.tmpId = 0;
        this.phone = "";
        this.wpId = 0;
        this.phoneWitness = "";
    }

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
    public void readFrom(JceInputStream paramJceInputStream) {
        paramJceInputStream.beginStruct();
        // Each int read passes its current field value, which picks the int overload; every tag in
        // this struct is read with the false flag.
        this.tmpId = paramJceInputStream.read(this.tmpId, 0, false);
        this.phone = paramJceInputStream.readString(1, false);
        this.wpId = paramJceInputStream.read(this.wpId, 2, false);
        this.phoneWitness = paramJceInputStream.readString(3, false);
        this._jce_double_precision_ = paramJceInputStream.endStruct();
    }

    @Override
    public void writeTo(JceOutputStream paramJceOutputStream) {
        paramJceOutputStream.beginStruct(this._jce_double_precision_);
        paramJceOutputStream.write(this.tmpId, 0);
        // Null strings are skipped rather than written, which leaves their tag absent. The ints
        // have no null state and are written unconditionally.
        if (this.phone != null) {
            paramJceOutputStream.write(this.phone, 1);
        }
        paramJceOutputStream.write(this.wpId, 2);
        if (this.phoneWitness != null) {
            paramJceOutputStream.write(this.phoneWitness, 3);
        }
        paramJceOutputStream.endStruct();
    }

}
