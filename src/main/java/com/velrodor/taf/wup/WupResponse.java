/*
 * Wraps a BasePacket and exposes its packet type and body; setBuffer replaces the body inside the
 * wrapped packet itself, so anyone holding that packet sees the change.
 */
package com.velrodor.taf.wup;

/**
 * WUP请求的原始返回包
 */
public final class WupResponse {
    private final BasePacket packet;

    public WupResponse(BasePacket packet) {
        this.packet = packet;
    }

    /**
     * 103表示包体经过zip压缩
     */
    public int getPacketType() {
        return packet.cPacketType;
    }

    public byte[] getBuffer() {
        return packet.sBuffer;
    }

    public void setBuffer(byte[] buffer) {
        packet.sBuffer = buffer;
    }
}
