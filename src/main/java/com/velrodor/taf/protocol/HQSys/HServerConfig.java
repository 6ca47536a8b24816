/*
 * Describes one server entry: an address string, an int port, a server name, a boolean flag and a
 * servant name, encoded at JCE tags 0 to 4 in constructor argument order. It has no nested
 * structs, so it needs no static templates.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class HServerConfig extends JceStruct {
   /**
    * Defaults to true, unlike the zero and empty-string defaults of the other fields, and is
    * written on every call.
    */
   public boolean bL2 = true;
   public String sIP = "";
   public String sServantName = "";
   public String sServerName = "";
   public int iPort = 0;

   public HServerConfig() {
   }

   public HServerConfig(String sIP, int iPort, String sServerName, boolean bL2, String sServantName) {
      this.sIP = sIP;
      this.iPort = iPort;
      this.sServerName = sServerName;
      this.bL2 = bL2;
      this.sServantName = sServantName;
   }

   @Override
   public void display(StringBuilder builder, int level) {
   }

   @Override
   public void readFrom(JceInputStream input) {
      input.beginStruct();
      this.sIP = input.readString(0, false);
      this.iPort = input.read(this.iPort, 1, false);
      this.sServerName = input.readString(2, false);
      this.bL2 = input.read(this.bL2, 3, false);
      this.sServantName = input.readString(4, false);
      this._jce_double_precision_ = input.endStruct();
   }

   @Override
   public void writeTo(JceOutputStream output) {
      output.beginStruct(this._jce_double_precision_);
      if(this.sIP != null) {
         output.write(this.sIP, 0);
      }

      // The port is written even when 0, while the strings around it are skipped when null.
      output.write(this.iPort, 1);
      if(this.sServerName != null) {
         output.write(this.sServerName, 2);
      }

      output.write(this.bL2, 3);
      if(this.sServantName != null) {
         output.write(this.sServantName, 4);
      }

      output.endStruct();
   }
}
