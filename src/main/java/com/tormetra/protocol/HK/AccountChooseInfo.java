/*
 * Carries an account type and an optional nested ChooseInfo as a tagged struct: writeTo emits
 * accountType at tag 0 and evaluate at tag 1, and readFrom reads the same tags back, so the two
 * methods must keep matching tag numbers.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class AccountChooseInfo extends JceStruct {
    static int cache_accountType = 0;
    /**
     * Template instance handed to the stream when reading tag 1; readFrom casts what comes back to
     * ChooseInfo.
     */
    static ChooseInfo cache_evaluate = new ChooseInfo();
    public int accountType = 0;
    public ChooseInfo evaluate = null;

    public AccountChooseInfo() {
    }

    public AccountChooseInfo(int accountType, ChooseInfo evaluate) {
        this.accountType = accountType;
        this.evaluate = evaluate;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.beginStruct(this._jce_double_precision_);
        jceOutputStream.write(this.accountType, 0);
        // A null evaluate is left out, so a reader sees tag 1 as absent.
        if (this.evaluate != null) {
            jceOutputStream.write(this.evaluate, 1);
        }
        jceOutputStream.endStruct();
    }

    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginStruct();
        this.accountType = jceInputStream.read(this.accountType, 0, false);
        this.evaluate = (ChooseInfo) jceInputStream.read(cache_evaluate, 1, false);
        this._jce_double_precision_ = jceInputStream.endStruct();
    }

    public void display(StringBuilder sb, int i) {
    }
}
