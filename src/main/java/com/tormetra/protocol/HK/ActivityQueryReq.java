/*
 * Request for an activity query that identifies a customer by user_code and fundAccount and the
 * wanted activity by id and tag, encoded with JCE tags 0 to 3. The tag numbers in readFrom and
 * writeTo must agree for both ends to decode it.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class ActivityQueryReq extends JceStruct {

    //客户号
    public String user_code = "";
    //资金账号
    public int fundAccount = 0;
    //请求的活动id
    public String acitivty_id = "";
    //请求的活动标识
    public String activity_tag = "";

    public ActivityQueryReq() {
    }

    @Override
    public void readFrom(JceInputStream input) {
        input.beginStruct();
        this.user_code = input.readString(0, false);
        // The current field value is passed as the fallback, so on a fresh instance a missing tag
        // 1 leaves fundAccount at 0.
        this.fundAccount = input.read(this.fundAccount, 1, false);
        this.acitivty_id = input.readString(2, false);
        this.activity_tag = input.readString(3, false);
        this._jce_double_precision_ = input.endStruct();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void writeTo(JceOutputStream output) {
        output.beginStruct(this._jce_double_precision_);
        // Each String field is written only when non-null, so a null value drops its tag instead
        // of sending an empty string; fundAccount is always sent.
        if (null != this.user_code) {
            output.write(this.user_code, 0);
        }
        output.write(this.fundAccount, 1);
        if (null != this.acitivty_id) {
            output.write(this.acitivty_id, 2);
        }
        if (null != this.activity_tag) {
            output.write(this.activity_tag, 3);
        }
        output.endStruct();
    }

    public ActivityQueryReq(String user_code, int fundAccount, String acitivty_id, String activity_tag) {
        this.user_code = user_code;
        this.fundAccount = fundAccount;
        this.acitivty_id = acitivty_id;
        this.activity_tag = activity_tag;
    }

}
