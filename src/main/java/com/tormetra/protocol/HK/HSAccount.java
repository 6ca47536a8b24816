package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

public final class HSAccount
  extends JceStruct
{
  public String clientId = "";
  public int fundAccount = 0;
  /**
   * Starts true, unlike the other fields; readFrom passes the current value in, so a fresh
   * instance gives the reader true for position 4.
   */
  public boolean hasModifyPass = true;
  public String hsPassword = "";
  public int marginAccount = 0;
  public String password = "";
  
  public HSAccount() {}
  
  /**
   * Parameters follow positions 0 to 5, not the declaration order: fundAccount, marginAccount,
   * hsPassword, clientId, hasModifyPass, password.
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
  
  public void readFrom(b input)
  {
    input.c();
    this.fundAccount = input.a(this.fundAccount, 0, false);
    this.marginAccount = input.a(this.marginAccount, 1, false);
    this.hsPassword = input.a(2, false);
    this.clientId = input.a(3, false);
    this.hasModifyPass = input.a(this.hasModifyPass, 4, false);
    this.password = input.a(5, false);
    _jce_double_precision_ = input.b();
  }
  
  public void writeTo(c output)
  {
    output.a(_jce_double_precision_);
    output.a(this.fundAccount, 0);
    output.a(this.marginAccount, 1);
    if (this.hsPassword != null) {
      output.a(this.hsPassword, 2);
    }
    if (this.clientId != null) {
      output.a(this.clientId, 3);
    }
    // Int and boolean fields are always written; only strings are skipped when null.
    output.a(this.hasModifyPass, 4);
    if (this.password != null) {
      output.a(this.password, 5);
    }
    output.b();
  }
}
