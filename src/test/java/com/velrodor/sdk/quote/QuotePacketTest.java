package com.velrodor.sdk.quote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.velrodor.sdk.market.core.PendingRequest;
import com.velrodor.sdk.market.util.CompressUtils;
import com.velrodor.sdk.net.codec.PacketCodec;
import com.velrodor.taf.protocol.HQSys.HQSysMessages;
import com.velrodor.taf.protocol.HQSys.HStockHq;
import com.velrodor.taf.protocol.HQSys.HStockHqReq;
import com.velrodor.taf.protocol.HQSys.HStockHqRsp;
import com.velrodor.taf.protocol.HQSys.HStockUnique;
import com.velrodor.taf.wup.BasePacket;
import com.zalronor.stubserver.QuoteSocket;

import java.io.IOException;
import java.nio.ByteBuffer;

import org.junit.Test;

/** The quote socket's packets between the SDK's PacketCodec/CompressUtils and the local server. */
public class QuotePacketTest {

    @Test
    public void requestFrameCarriesItsLengthFunctionAndBody() {
        HStockHqReq req = new HStockHqReq();
        req.vStock = new HStockUnique[]{new HStockUnique()};
        req.vStock[0].shtSetcode = 2;
        req.vStock[0].sCode = "00700";
        PendingRequest request = new PendingRequest(6, new HQSysMessages(null, "hq_basichq").newRequest(req), req, null, null);
        byte[] frame = PacketCodec.encodePacket("HQSys.HqProxyMobileL1Server.HqProxyObj", request);

        assertEquals(frame.length, ByteBuffer.wrap(frame).getInt());
        BasePacket packet = PacketCodec.decodePacket(frame);
        assertEquals("stockHq", packet.sFuncName);
        assertEquals(request.id, packet.iRequestId);
        assertEquals("00700", QuoteSocket.body(packet, new HStockHqReq()).vStock[0].sCode);
    }

    @Test
    public void largeServerAnswerIsGzippedAndDecodesAfterDecompress() throws IOException {
        HStockHqRsp rsp = new HStockHqRsp();
        rsp.vStockHq = new HStockHq[200];
        for (int i = 0; i < rsp.vStockHq.length; i++) {
            rsp.vStockHq[i] = new HStockHq();
            rsp.vStockHq[i].sCode = String.format("%05d", i);
            rsp.vStockHq[i].sName = "stock " + i;
        }
        BasePacket packet = PacketCodec.decodePacket(QuoteSocket.frame(7, "s", "stockHq", 0, rsp));

        assertEquals(103, packet.cPacketType);
        packet.sBuffer = CompressUtils.decompress(packet.sBuffer);
        HQSysMessages.StockHqReply reply = (HQSysMessages.StockHqReply) PacketCodec.decodeResponse(packet, 6).data;
        assertEquals(200, reply.response.vStockHq.length);
        assertEquals("00199", reply.response.vStockHq[199].sCode);
    }

    @Test
    public void brokenFramesAndBodiesAreRejected() {
        assertThrows(IllegalArgumentException.class, () -> PacketCodec.decodePacket(new byte[3]));
        assertThrows(IOException.class, () -> CompressUtils.decompress(new byte[]{1, 2, 3, 4}));
    }
}
