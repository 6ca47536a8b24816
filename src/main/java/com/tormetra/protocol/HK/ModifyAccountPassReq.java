package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Eight fields numbered 0 to 7: Strings, with booleans at 5 and 7. writeTo and readFrom must agree
 * on both the number and the type at each position.
 */
public final class ModifyAccountPassReq extends JceStruct {

    public String account = "";
    public String oldPassword = "";
    public String newPassword = "";
    public String phone = "";
    public String validateCode = "";
    public boolean setNew = false;
    public String modPassToken = "";
    public boolean isNewSys = false;

    public ModifyAccountPassReq() {
    }

    public ModifyAccountPassReq(String account, String oldPassword, String newPassword, String phone, String validateCode, boolean setNew, String modPassToken, boolean isNewSys) {
        this.account = account;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
        this.phone = phone;
        this.validateCode = validateCode;
        this.setNew = setNew;
        this.modPassToken = modPassToken;
        this.isNewSys = isNewSys;
    }

    public void writeTo(c oos) {
        oos.a(_jce_double_precision_);

        // Strings are skipped when null, but booleans never are, so setNew and isNewSys are passed
        // even when false.
        if (null != account) {
            oos.a(account, 0);
        }
        if (null != oldPassword) {
            oos.a(oldPassword, 1);
        }
        if (null != newPassword) {
            oos.a(newPassword, 2);
        }
        if (null != phone) {
            oos.a(phone, 3);
        }
        if (null != validateCode) {
            oos.a(validateCode, 4);
        }
        oos.a(setNew, 5);
        if (null != modPassToken) {
            oos.a(modPassToken, 6);
        }
        oos.a(isNewSys, 7);
        oos.b();
    }

    public void readFrom(b ios) {
        ios.c();

        this.account = ios.a(0, false);
        this.oldPassword = ios.a(1, false);
        this.newPassword = ios.a(2, false);
        this.phone = ios.a(3, false);
        this.validateCode = ios.a(4, false);
        // The two booleans pass their current value into the read. Every read in this file passes
        // false.
        this.setNew = ios.a(this.setNew, 5, false);
        this.modPassToken = ios.a(6, false);
        this.isNewSys = ios.a(this.isNewSys, 7, false);

        _jce_double_precision_ = ios.b();
    }

    public void display(StringBuilder display, int level) {}
}
