/*
 * Holds a short set code plus code and name strings, encoded at JCE tags 1, 2 and 3, with tag 0
 * unused.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class HStock extends JceStruct {
   public String sCode = "";
   public String sName = "";
   public short shtSetcode = 0;

   public HStock() {
   }

   public HStock(short shtSetcode, String sCode, String sName) {
      this.shtSetcode = shtSetcode;
      this.sCode = sCode;
      this.sName = sName;
   }

   @Override
   public void display(StringBuilder builder, int level) {
   }

   @Override
   public void readFrom(JceInputStream input) {
      input.beginStruct();
      // Tags here start at 1, whereas HSZFY and HSZFYCom put the same three fields at tags 0 to 2,
      // so the layouts are not interchangeable.
      this.shtSetcode = input.read(this.shtSetcode, 1, false);
      this.sCode = input.readString(2, false);
      this.sName = input.readString(3, false);
      this._jce_double_precision_ = input.endStruct();
   }

   @Override
   public void writeTo(JceOutputStream output) {
      output.beginStruct(this._jce_double_precision_);
      // The short is always written; the strings below are written only when non-null.
      output.write(this.shtSetcode, 1);
      if(this.sCode != null) {
         output.write(this.sCode, 2);
      }

      if(this.sName != null) {
         output.write(this.sName, 3);
      }

      output.endStruct();
   }
}
