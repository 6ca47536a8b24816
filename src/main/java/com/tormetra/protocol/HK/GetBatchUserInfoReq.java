/*
 * Wraps a list of user ids for a batch lookup, encoded as a single optional string array at tag 0.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 批量获取用户信息
 */
public final class GetBatchUserInfoReq extends JceStruct {

    /**
     * userid List
     */
    public String[] userid;

    public GetBatchUserInfoReq() {
        this.userid = null;
    }

    @Override
    public void readFrom(com.velrodor.taf.wup.jce.JceInputStream input) {
        input.beginStruct();
        // cache_userid is a one-element array built once in the static block, and it is passed so
        // the reader knows the element type of tag 0.
        this.userid = input.read(cache_userid, 0, false);
        this._jce_double_precision_ = input.endStruct();
    }

    public GetBatchUserInfoReq(String[] userid) {
        this.userid = null;
        this.userid = userid;
    }

    @Override
    public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream output) {
        output.beginStruct(this._jce_double_precision_);
        // A null array is omitted, so a default-constructed request sends no tag 0.
        if (this.userid != null) {
            output.write(this.userid, 0);
        }
        output.endStruct();
    }

    @Override
    @SuppressWarnings({"rawtypes","unchecked"})
    public void display(StringBuilder sb, int i) {
    }

    static String[] cache_userid;

    static {
        cache_userid = new String[1];
        cache_userid[0] = "";
    }
}
