package com.velrodor.taf.wup;

/**
 * WUP包; 与UniPacket相同, 以此名供RequestTask/WupRequest使用
 */
public class WupPacket extends UniPacket {
}
