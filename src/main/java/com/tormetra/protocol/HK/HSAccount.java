/*
 * Account record of two int account numbers, two password strings, a client id and a modify flag
 * at tags 0 to 5, all optional on read. The same tag numbers drive readFrom and writeTo, so the
 * two methods must stay in step.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class HSAccount
  extends JceStruct
{
  public String clientId = "";
  public int fundAccount = 0;
  /**
   * Starts as true, so a default-built object writes true for tag 4, and an absent tag 4 on read
   * keeps that value.
   */
  public boolean hasModifyPass = true;
  public String hsPassword = "";
  public int marginAccount = 0;
  public String password = "";
  
  public HSAccount() {}
  
  /**
   * Parameters follow tag order 0 to 5, not declaration order.
   */
  public HSAccount(int fundAccount, int marginAccount, String hsPassword, String clientId, boolean hasModifyPass, String password)
  {
    this.fundAccount = fundAccount;
    this.marginAccount = marginAccount;
    this.hsPassword = hsPassword;
    this.clientId = clientId;
    this.hasModifyPass = hasModifyPass;
    this.password = password;
  }
  
  public void display(StringBuilder builder, int level) {}
  
  public void readFrom(JceInputStream input)
  {
    input.beginStruct();
    this.fundAccount = input.read(this.fundAccount, 0, false);
    this.marginAccount = input.read(this.marginAccount, 1, false);
    this.hsPassword = input.readString(2, false);
    this.clientId = input.readString(3, false);
    this.hasModifyPass = input.read(this.hasModifyPass, 4, false);
    this.password = input.readString(5, false);
    _jce_double_precision_ = input.endStruct();
  }
  
  public void writeTo(JceOutputStream output)
  {
    output.beginStruct(_jce_double_precision_);
    output.write(this.fundAccount, 0);
    output.write(this.marginAccount, 1);
    if (this.hsPassword != null) {
      output.write(this.hsPassword, 2);
    }
    if (this.clientId != null) {
      output.write(this.clientId, 3);
    }
    // The ints and the boolean are always written; only the three strings are skipped when null.
    output.write(this.hasModifyPass, 4);
    if (this.password != null) {
      output.write(this.password, 5);
    }
    output.endStruct();
  }
}
