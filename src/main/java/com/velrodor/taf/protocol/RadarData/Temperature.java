package com.velrodor.taf.protocol.RadarData;

import com.velrodor.taf.wup.jce.JceStruct;

/**
 * Element of TempList.vtTemperature. No caller reads a field of it, so it has none.
 */
public final class Temperature extends JceStruct {
}
