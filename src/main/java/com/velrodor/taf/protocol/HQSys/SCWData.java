/*
 * Holds one security's record, keyed by a market short and a code string with 44 further int,
 * double, long and string fields, and converts it to and from the Jce tagged stream. writeTo sends
 * every field under a fixed tag from 1 to 46, in the order the fields are declared. readFrom reads
 * the same tags back, so a tag number changed on one side must be changed on the other. Only tags
 * 1 and 2 are read with the required flag set; every later tag is read as optional.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;

/**
 * Final, with public mutable fields and no validation; every numeric field starts at zero and both
 * strings start empty.
 */
public final class SCWData extends JceStruct {
  public short shtMarket = 0;
  public String sCode = "";
  public int iUpdateDate = 0;
  public int iIPODate = 0;
  public double dZGB = 0.0;
  public double dLTGB = 0.0;
  public double dBShare = 0.0;
  public double dHShare = 0.0;
  public double dPerCapitaHold = 0.0;
  public double dMGSY = 0.0;
  public double dMGJZC = 0.0;
  public double dTZMGJZC = 0.0;
  public double dMGGJJ = 0.0;
  public double dMGWFPLR = 0.0;
  public double dYYSRTB = 0.0;
  public double dJLRTB = 0.0;
  public double dJZCSYL = 0.0;
  public double dJLL = 0.0;
  public double dYYLRL = 0.0;
  public double dXSMLL = 0.0;
  public double dLDBL = 0.0;
  public double dZCFZBL = 0.0;
  public double dGDQYB = 0.0;
  public double dYYSR = 0.0;
  public double dYYCB = 0.0;
  public double dTZSY = 0.0;
  public double dYYLR = 0.0;
  public double dYYWSZ = 0.0;
  public double dLRZE = 0.0;
  public double dJLR = 0.0;
  public double dZZC = 0.0;
  public double dLDZC = 0.0;
  public double dGDZC = 0.0;
  public double dWXZC = 0.0;
  public double dCQGQTZ = 0.0;
  public double dZFZ = 0.0;
  public double dLDFZ = 0.0;
  public double dCQFZ = 0.0;
  public double dJZC = 0.0;
  public double dZBGJJ = 0.0;
  public double dWFPLR = 0.0;
  public long lBGQ = 0L;
  public String sSSHY = "";
  public double dFXJ = 0.0;
  public long lVer = 0L;
  public double dMGSYDT = 0.0;

  public SCWData() {
  }

  /**
   * Assigns all 46 fields in tag order, so argument position n goes out at tag n: for example the
   * eleventh argument, dMGJZC, is written at tag 11.
   */
  public SCWData(short shtMarket, String sCode, int iUpdateDate, int iIPODate, double dZGB, double dLTGB, double dBShare, double dHShare, double dPerCapitaHold, double dMGSY, double dMGJZC, double dTZMGJZC, double dMGGJJ, double dMGWFPLR, double dYYSRTB, double dJLRTB, double dJZCSYL, double dJLL, double dYYLRL, double dXSMLL, double dLDBL, double dZCFZBL, double dGDQYB, double dYYSR, double dYYCB, double dTZSY, double dYYLR, double dYYWSZ, double dLRZE, double dJLR, double dZZC, double dLDZC, double dGDZC, double dWXZC, double dCQGQTZ, double dZFZ, double dLDFZ, double dCQFZ, double dJZC, double dZBGJJ, double dWFPLR, long lBGQ, String sSSHY, double dFXJ, long lVer, double dMGSYDT) {
    this.shtMarket = shtMarket;
    this.sCode = sCode;
    this.iUpdateDate = iUpdateDate;
    this.iIPODate = iIPODate;
    this.dZGB = dZGB;
    this.dLTGB = dLTGB;
    this.dBShare = dBShare;
    this.dHShare = dHShare;
    this.dPerCapitaHold = dPerCapitaHold;
    this.dMGSY = dMGSY;
    this.dMGJZC = dMGJZC;
    this.dTZMGJZC = dTZMGJZC;
    this.dMGGJJ = dMGGJJ;
    this.dMGWFPLR = dMGWFPLR;
    this.dYYSRTB = dYYSRTB;
    this.dJLRTB = dJLRTB;
    this.dJZCSYL = dJZCSYL;
    this.dJLL = dJLL;
    this.dYYLRL = dYYLRL;
    this.dXSMLL = dXSMLL;
    this.dLDBL = dLDBL;
    this.dZCFZBL = dZCFZBL;
    this.dGDQYB = dGDQYB;
    this.dYYSR = dYYSR;
    this.dYYCB = dYYCB;
    this.dTZSY = dTZSY;
    this.dYYLR = dYYLR;
    this.dYYWSZ = dYYWSZ;
    this.dLRZE = dLRZE;
    this.dJLR = dJLR;
    this.dZZC = dZZC;
    this.dLDZC = dLDZC;
    this.dGDZC = dGDZC;
    this.dWXZC = dWXZC;
    this.dCQGQTZ = dCQGQTZ;
    this.dZFZ = dZFZ;
    this.dLDFZ = dLDFZ;
    this.dCQFZ = dCQFZ;
    this.dJZC = dJZC;
    this.dZBGJJ = dZBGJJ;
    this.dWFPLR = dWFPLR;
    this.lBGQ = lBGQ;
    this.sSSHY = sSSHY;
    this.dFXJ = dFXJ;
    this.lVer = lVer;
    this.dMGSYDT = dMGSYDT;
  }

  @Override
  public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream _os) {
    // Applies the precision held in the inherited field before any double is written, so every
    // double from tag 5 onward is encoded with it.
    _os.setDoublePrecision(_jce_double_precision_);
    // Tags ascend from 1 to 46 and pair one for one with readFrom; renumbering a tag here alone
    // breaks decoding with any peer still using the old number.
    _os.write(this.shtMarket, 1);
    _os.write(this.sCode, 2);
    _os.write(this.iUpdateDate, 3);
    _os.write(this.iIPODate, 4);
    _os.write(this.dZGB, 5);
    _os.write(this.dLTGB, 6);
    _os.write(this.dBShare, 7);
    _os.write(this.dHShare, 8);
    _os.write(this.dPerCapitaHold, 9);
    _os.write(this.dMGSY, 10);
    _os.write(this.dMGJZC, 11);
    _os.write(this.dTZMGJZC, 12);
    _os.write(this.dMGGJJ, 13);
    _os.write(this.dMGWFPLR, 14);
    _os.write(this.dYYSRTB, 15);
    _os.write(this.dJLRTB, 16);
    _os.write(this.dJZCSYL, 17);
    _os.write(this.dJLL, 18);
    _os.write(this.dYYLRL, 19);
    _os.write(this.dXSMLL, 20);
    _os.write(this.dLDBL, 21);
    _os.write(this.dZCFZBL, 22);
    _os.write(this.dGDQYB, 23);
    _os.write(this.dYYSR, 24);
    _os.write(this.dYYCB, 25);
    _os.write(this.dTZSY, 26);
    _os.write(this.dYYLR, 27);
    _os.write(this.dYYWSZ, 28);
    _os.write(this.dLRZE, 29);
    _os.write(this.dJLR, 30);
    _os.write(this.dZZC, 31);
    _os.write(this.dLDZC, 32);
    _os.write(this.dGDZC, 33);
    _os.write(this.dWXZC, 34);
    _os.write(this.dCQGQTZ, 35);
    _os.write(this.dZFZ, 36);
    _os.write(this.dLDFZ, 37);
    _os.write(this.dCQFZ, 38);
    _os.write(this.dJZC, 39);
    _os.write(this.dZBGJJ, 40);
    _os.write(this.dWFPLR, 41);
    _os.write(this.lBGQ, 42);
    // Unlike sCode, sSSHY is skipped when null, so tag 43 is left out of the stream; readFrom
    // reads that tag as optional.
    if (null != this.sSSHY) {
      _os.write(this.sSSHY, 43);
    }
    _os.write(this.dFXJ, 44);
    _os.write(this.lVer, 45);
    _os.write(this.dMGSYDT, 46);
    _os.finishStruct();
  }

  @Override
  public void readFrom(com.velrodor.taf.wup.jce.JceInputStream _is) {
    _is.startRead();
    // Tags 1 and 2 pass true as the required flag; from tag 3 on, each read passes false and hands
    // in the field's current value, which is zero on a fresh instance.
    this.shtMarket = _is.read(this.shtMarket, 1, true);
    this.sCode = _is.readString(2, true);
    this.iUpdateDate = _is.read(this.iUpdateDate, 3, false);
    this.iIPODate = _is.read(this.iIPODate, 4, false);
    this.dZGB = _is.read(this.dZGB, 5, false);
    this.dLTGB = _is.read(this.dLTGB, 6, false);
    this.dBShare = _is.read(this.dBShare, 7, false);
    this.dHShare = _is.read(this.dHShare, 8, false);
    this.dPerCapitaHold = _is.read(this.dPerCapitaHold, 9, false);
    this.dMGSY = _is.read(this.dMGSY, 10, false);
    this.dMGJZC = _is.read(this.dMGJZC, 11, false);
    this.dTZMGJZC = _is.read(this.dTZMGJZC, 12, false);
    this.dMGGJJ = _is.read(this.dMGGJJ, 13, false);
    this.dMGWFPLR = _is.read(this.dMGWFPLR, 14, false);
    this.dYYSRTB = _is.read(this.dYYSRTB, 15, false);
    this.dJLRTB = _is.read(this.dJLRTB, 16, false);
    this.dJZCSYL = _is.read(this.dJZCSYL, 17, false);
    this.dJLL = _is.read(this.dJLL, 18, false);
    this.dYYLRL = _is.read(this.dYYLRL, 19, false);
    this.dXSMLL = _is.read(this.dXSMLL, 20, false);
    this.dLDBL = _is.read(this.dLDBL, 21, false);
    this.dZCFZBL = _is.read(this.dZCFZBL, 22, false);
    this.dGDQYB = _is.read(this.dGDQYB, 23, false);
    this.dYYSR = _is.read(this.dYYSR, 24, false);
    this.dYYCB = _is.read(this.dYYCB, 25, false);
    this.dTZSY = _is.read(this.dTZSY, 26, false);
    this.dYYLR = _is.read(this.dYYLR, 27, false);
    this.dYYWSZ = _is.read(this.dYYWSZ, 28, false);
    this.dLRZE = _is.read(this.dLRZE, 29, false);
    this.dJLR = _is.read(this.dJLR, 30, false);
    this.dZZC = _is.read(this.dZZC, 31, false);
    this.dLDZC = _is.read(this.dLDZC, 32, false);
    this.dGDZC = _is.read(this.dGDZC, 33, false);
    this.dWXZC = _is.read(this.dWXZC, 34, false);
    this.dCQGQTZ = _is.read(this.dCQGQTZ, 35, false);
    this.dZFZ = _is.read(this.dZFZ, 36, false);
    this.dLDFZ = _is.read(this.dLDFZ, 37, false);
    this.dCQFZ = _is.read(this.dCQFZ, 38, false);
    this.dJZC = _is.read(this.dJZC, 39, false);
    this.dZBGJJ = _is.read(this.dZBGJJ, 40, false);
    this.dWFPLR = _is.read(this.dWFPLR, 41, false);
    this.lBGQ = _is.read(this.lBGQ, 42, false);
    // readString gets no fallback value, and its result is always assigned, so sSSHY takes
    // whatever readString returns for tag 43 rather than keeping its previous value.
    this.sSSHY = _is.readString(43, false);
    this.dFXJ = _is.read(this.dFXJ, 44, false);
    this.lVer = _is.read(this.lVer, 45, false);
    this.dMGSYDT = _is.read(this.dMGSYDT, 46, false);
    // Saved only after all 46 tags are consumed, so a later writeTo on this object encodes doubles
    // with the precision of the stream the object was read from.
    this._jce_double_precision_ = _is.getDoublePrecision();
  }

  @Override
  public void display(StringBuilder _os, int _level) {
  }
}
