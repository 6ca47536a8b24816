/*
 * Holds a response of an int code at tag 0, an array of Event at tag 1 and a message string at tag
 * 2. readFrom and writeTo use those tags in that order, and writeTo leaves out the array or the
 * string when it is null.
 */
package com.tormetra.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class StkMajorEventInfoRsp
  extends JceStruct
{
  /**
   * One-element array whose single Event tells the stream the element type when it decodes tag 1.
   */
  static Event[] cache_vEvent;
  public int iRet;
  public String sErrorMsg;
  public Event[] vEvent;
  
  public StkMajorEventInfoRsp()
  {
    iRet = 0;
    
    vEvent = null;
    
    sErrorMsg = "";
  }
  
  public StkMajorEventInfoRsp(int iRet, Event[] vEvent, String sErrorMsg)
  {
    this.iRet = iRet;
    this.vEvent = vEvent;
    this.sErrorMsg = sErrorMsg;
  }
  
  public void readFrom(JceInputStream input)
  {
    input.beginStruct();
    iRet = input.read(iRet, 0, false);
    vEvent = ((Event[])input.read(cache_vEvent, 1, false));
    sErrorMsg = input.readString(2, false);
    _jce_double_precision_ = input.endStruct();
  }
  
  public void writeTo(JceOutputStream output)
  {
    output.beginStruct(_jce_double_precision_);
    output.write(iRet, 0);
    if (vEvent != null) {
      output.write(vEvent, 1);
    }
    if (sErrorMsg != null) {
      output.write(sErrorMsg, 2);
    }
    output.endStruct();
  }
  
  public void display(StringBuilder builder, int indent)
  {
  }
  
  static
  {
    Event[] cache = new Event[1];
    cache_vEvent = cache;
    cache[0] = new Event();
  }
}
