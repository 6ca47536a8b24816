/*
 * Carries an account password change request (old and new passwords, phone, validation code, a
 * token and two booleans) and serializes it over a Jce stream with tags 0 to 7. writeTo guards
 * each string with a null check but always writes setNew at tag 5 and isNewSys at tag 7, and
 * readFrom follows the same tag order. The endStruct result from a read is stored and passed to
 * beginStruct on the next write.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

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

    public void writeTo(JceOutputStream oos) {
        oos.beginStruct(_jce_double_precision_);

        if (null != account) {
            oos.write(account, 0);
        }
        if (null != oldPassword) {
            oos.write(oldPassword, 1);
        }
        if (null != newPassword) {
            oos.write(newPassword, 2);
        }
        if (null != phone) {
            oos.write(phone, 3);
        }
        if (null != validateCode) {
            oos.write(validateCode, 4);
        }
        // Booleans have no null state, so unlike the strings around them they appear in every
        // encoded message, false included.
        oos.write(setNew, 5);
        if (null != modPassToken) {
            oos.write(modPassToken, 6);
        }
        oos.write(isNewSys, 7);
        oos.endStruct();
    }

    public void readFrom(JceInputStream ios) {
        ios.beginStruct();

        this.account = ios.readString(0, false);
        this.oldPassword = ios.readString(1, false);
        this.newPassword = ios.readString(2, false);
        this.phone = ios.readString(3, false);
        this.validateCode = ios.readString(4, false);
        // setNew and isNewSys pass a boolean first argument to read, which selects the boolean
        // overload; the string fields use readString instead.
        this.setNew = ios.read(this.setNew, 5, false);
        this.modPassToken = ios.readString(6, false);
        this.isNewSys = ios.read(this.isNewSys, 7, false);

        _jce_double_precision_ = ios.endStruct();
    }

    public void display(StringBuilder display, int level) {}
}
