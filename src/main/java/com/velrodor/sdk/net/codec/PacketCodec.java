/*
 * Turns a PendingRequest into a length-prefixed wire frame, and turns a received frame back into a
 * typed reply. encodePacket first serializes the request body into a BasePacket's sBuffer, then
 * serializes the whole packet; both passes go through the one static encodeBuffer. It then
 * prepends a 4-byte total length. On receipt, decodePacket skips that prefix and reads the
 * BasePacket. decodeResponse must then be given that packet together with the request type the
 * caller kept, because the type alone decides which reply structure is parsed from sBuffer.
 */
package com.velrodor.sdk.net.codec;

import com.velrodor.sdk.market.core.PendingRequest;
import com.velrodor.taf.network.NetworkResult;
import com.velrodor.taf.protocol.FuPan.FMarketTrendRsp;
import com.velrodor.taf.protocol.FuPan.FuPanMessages;
import com.velrodor.taf.protocol.HQSys.HBlock2StockRsp;
import com.velrodor.taf.protocol.HQSys.HBrokerQueueRsp;
import com.velrodor.taf.protocol.HQSys.HHisMinBatchRsp;
import com.velrodor.taf.protocol.HQSys.HHisMinuteRsp;
import com.velrodor.taf.protocol.HQSys.HKLineDataRsp;
import com.velrodor.taf.protocol.HQSys.HMFlowRankRsp;
import com.velrodor.taf.protocol.HQSys.HOrderQueueRsp;
import com.velrodor.taf.protocol.HQSys.HPriceOrderRsp;
import com.velrodor.taf.protocol.HQSys.HQSysMessages;
import com.velrodor.taf.protocol.HQSys.HRTMinDataRsp;
import com.velrodor.taf.protocol.HQSys.HRegStatusRsp;
import com.velrodor.taf.protocol.HQSys.HSZFYComRsp;
import com.velrodor.taf.protocol.HQSys.HStock2BlockRsp;
import com.velrodor.taf.protocol.HQSys.HStockAHListRsp;
import com.velrodor.taf.protocol.HQSys.HStockAHRsp;
import com.velrodor.taf.protocol.HQSys.HStockBaseInfoRsp;
import com.velrodor.taf.protocol.HQSys.HStockDDZRsp;
import com.velrodor.taf.protocol.HQSys.HStockHqRsp;
import com.velrodor.taf.protocol.HQSys.HTickDataRsp;
import com.velrodor.taf.protocol.HQSys.HTransDataRsp;
import com.velrodor.taf.protocol.HQSys.HType2StockRsp;
import com.velrodor.taf.protocol.HQSys.HUserLoginRsp;
import com.velrodor.taf.wup.BasePacket;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * 结构体转编码解码工具类
 */
public final class PacketCodec {
    /**
     * Shared by every encodePacket call; both serializations there rewind it first so each output
     * starts at position zero.
     */
    private static final JceOutputStream encodeBuffer = new JceOutputStream(2048);

    /**
     * 解码
     *
     * @param bytes 数据
     * @return 编解码包体
     */
    public static BasePacket decodePacket(byte[] bytes) {
        // The first 4 bytes are the length prefix that encodePacket writes, so an array shorter
        // than that cannot hold a frame and is rejected before any read.
        if (bytes == null || bytes.length < 4) {
            throw new IllegalArgumentException("bad package");
        }
        // Reading starts at offset 4, past the total-length int; the prefix value itself is not
        // compared with the array length.
        JceInputStream is = new JceInputStream(bytes, 4);
        is.setServerEncoding("UTF-8");
        BasePacket basePacket = new BasePacket();
        basePacket.readFrom(is);
        // For packets whose version is 100, the request id is replaced by iMessageType, so callers
        // that match replies by iRequestId see that value instead.
        if (basePacket.iVersion == 100) {
            basePacket.iRequestId = basePacket.iMessageType;
        }
        return basePacket;
    }

    /**
     * 编码
     *
     * @param serverName 后台服务名称
     * @param request    编码的请求
     * @return 数据
     */
    public static byte[] encodePacket(String serverName, PendingRequest request) {
        // Every outgoing packet is stamped version 1; only incoming packets with version 100 get
        // the id rewrite done in decodePacket.
        BasePacket basePacket = new BasePacket();
        basePacket.iVersion = 1;
        basePacket.iRequestId = request.id;
        basePacket.sServantName = serverName;
        basePacket.sFuncName = request.call.getFuncName();
        ((Buffer) encodeBuffer.getByteBuffer()).clear();
        // The buffer has just been rewound, so the request struct, written under tag 1, becomes
        // the whole content of sBuffer.
        encodeBuffer.write(request.jceRequest, 1);
        basePacket.sBuffer = encodeBuffer.toByteArray();

        ((Buffer) encodeBuffer.getByteBuffer()).clear();
        // The buffer is rewound again before the outer packet is written; otherwise the packet
        // bytes would follow the request body left over from the first pass.
        basePacket.writeTo(encodeBuffer);
        byte[] data = encodeBuffer.toByteArray();
        // The frame length counts the 4-byte prefix itself: a 96-byte packet gives a 100-byte
        // array that starts with the int 100, in ByteBuffer's default big-endian order.
        ByteBuffer buffer = ByteBuffer.allocate(data.length + 4);
        buffer.putInt(data.length + 4).put(data);
        return buffer.array();

    }

    /**
     * 解压
     *
     * @param basePacket 基本包
     * @param type       请求类型
     * @return 数据
     */
    public static NetworkResult decodeResponse(BasePacket basePacket, int type) {
        // A packet without a body yields null rather than a NetworkResult, so callers have to test
        // the result.
        if (basePacket.sBuffer == null) {
            return null;
        }
        JceInputStream decoder = new JceInputStream(basePacket.sBuffer);
        // Tag 0 holds a required int id that is passed into every reply object; the reply struct
        // itself is always read from tag 2.
        int id = decoder.read(0, 0, true);
        Object response;
        // The type must be the one the request was sent with, because the branch only picks the
        // struct class; the body bytes are read as whatever structure the type names.
        if (type == 1) {
            response = new HQSysMessages.L2LoginReply(id, (HUserLoginRsp) decoder.read(new HUserLoginRsp(), 2, true, true));
        } else if (type == 2) {
            response = new HQSysMessages.RegStatusReply(id, (HRegStatusRsp) decoder.read(new HRegStatusRsp(), 2, true, true));
        } else if (type == 3) {
            response = new HQSysMessages.StockBaseInfoReply(id, (HStockBaseInfoRsp) decoder.read(new HStockBaseInfoRsp(), 2, true, true));
        } else if (type == 4) {
            response = new HQSysMessages.Type2StockReply(id, (HType2StockRsp) decoder.read(new HType2StockRsp(), 2, true, true));
        } else if (type == 5) {
            response = new HQSysMessages.Block2StockReply(id, (HBlock2StockRsp) decoder.read(new HBlock2StockRsp(), 2, true, true));
        } else if (type == 23) {
            response = new HQSysMessages.Stock2BlockReply(id, (HStock2BlockRsp) decoder.read(new HStock2BlockRsp(), 2, true, true));
        } else if (type == 6 || type == 13) {
            response = new HQSysMessages.StockHqReply(id, (HStockHqRsp) decoder.read(new HStockHqRsp(), 2, true, true));
        } else if (type == 7) {
            response = new HQSysMessages.TickDataReply(id, (HTickDataRsp) decoder.read(new HTickDataRsp(), 2, true, true));
        } else if (type == 8) {
            response = new HQSysMessages.TransDataReply(id, (HTransDataRsp) decoder.read(new HTransDataRsp(), 2, true, true));
        } else if (type == 9) {
            response = new HQSysMessages.RTMinDataReply(id, (HRTMinDataRsp) decoder.read(new HRTMinDataRsp(), 2, true, true));
        } else if (type == 10) {
            response = new HQSysMessages.HisMinBatchReply(id, (HHisMinBatchRsp) decoder.read(new HHisMinBatchRsp(), 2, true, true));
        } else if (type == 11) {
            response = new HQSysMessages.HisMinuteReply(id, (HHisMinuteRsp) decoder.read(new HHisMinuteRsp(), 2, true, true));
        } else if (type == 12) {
            response = new HQSysMessages.KLineDataReply(id, (HKLineDataRsp) decoder.read(new HKLineDataRsp(), 2, true, true));
        } else if (type == 15) {
            response = new HQSysMessages.OrderQueueReply(id, (HOrderQueueRsp) decoder.read(new HOrderQueueRsp(), 2, true, true));
        } else if (type == 16) {
            response = new HQSysMessages.PriceOrderReply(id, (HPriceOrderRsp) decoder.read(new HPriceOrderRsp(), 2, true, true));
        } else if (type == 17) {
            response = new HQSysMessages.SZFYComReply(id, (HSZFYComRsp) decoder.read(new HSZFYComRsp(), 2, true, true));
        } else if (type == 18) {
            response = new HQSysMessages.StockDDZReply(id, (HStockDDZRsp) decoder.read(new HStockDDZRsp(), 2, true, true));
        } else if (type == 20) {
            response = new HQSysMessages.BrokerQueueReply(id, (HBrokerQueueRsp) decoder.read(new HBrokerQueueRsp(), 2, true, true));
        } else if (type == 21) {
            response = new HQSysMessages.StockAHListReply(id, (HStockAHListRsp) decoder.read(new HStockAHListRsp(), 2, true, true));
        } else if (type == 24) {
            response = new HQSysMessages.StockAHReply(id, (HStockAHRsp) decoder.read(new HStockAHRsp(), 2, true, true));
        } else if (type == 14) {
            response = new HQSysMessages.MFlowRankReply(id, (HMFlowRankRsp) decoder.read(new HMFlowRankRsp(), 2, true, true));
        } else if (type == 25) {
            response = new FuPanMessages.MarketTrendReply(id, (FMarketTrendRsp) decoder.read(new FMarketTrendRsp(), 2, true, true));
        } else {
            // Any type without a branch, such as 19 or 22, ends here with an exception rather than
            // a null result.
            throw new RuntimeException("reqType mismatch, reqType=" + type);
        }
        // Only the reply is filled in; the second argument is left null.
        return NetworkResult.create(response, null);

    }
}
