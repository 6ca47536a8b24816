/*
 * Decodes push responses and push payloads from JCE bytes and encrypts or decrypts with one shared
 * WupCipher. A response frame is a length header, then a flag byte where 0x04 marks the rest as
 * encrypted, then the PushRsp body.
 */
package com.velrodor.taf.push.internal;

import com.velrodor.taf.protocol.Push.NotifyMsg;
import com.velrodor.taf.protocol.Push.PushData;
import com.velrodor.taf.protocol.Push.PushRsp;
import com.velrodor.taf.push.message.PushNotification;
import com.velrodor.taf.wup.WupCipher;
import com.velrodor.taf.wup.jce.JceInputStream;

final class PushCodec {

    private static final byte[] secretKey = "REPLACE_WITH_KEY".getBytes();
    private static final WupCipher cipher = new WupCipher(secretKey);

    public static byte[] encrypt(byte[] data) throws Exception {
        byte[] result = null;
        if (data != null && data.length != 0) {
            // The single static cipher is reached from the read thread and from service code, so
            // each use is serialised on it; null or empty input returns null.
            synchronized (cipher) {
                result = cipher.encrypt(data);
            }
        }
        return result;
    }

    public static byte[] decrypt(byte[] data, int offset, int length) throws Exception {
        byte[] result = null;
        if (data != null && data.length != 0) {
            synchronized (cipher) {
                result = cipher.decrypt(data, offset, length);
            }
        }
        return result;
    }

    public static PushRsp parseResponse(byte[] data) throws Exception {
        PushRsp rsp = null;
        if (data != null && data.length != 0) {
            // Same header as LongConnection.readLength: a first byte under 0xFF is a one-byte
            // header, otherwise 0xFF plus two length bytes; the length value itself is not checked
            // here.
            if ((data[0] & 0xFF) < 0xFF) {
                rsp = decodePushRsp(data, 1);
            } else {
                rsp = decodePushRsp(data, 3);
            }
        }
        return rsp;
    }

    public static PushRsp decodePushRsp(byte[] data, int offset) throws Exception {
        PushRsp rsp = null;
        if (data != null && data.length > offset) {
            JceInputStream reader;
            // Example: a body starting 0x10 0x04 at offset 1 decrypts everything from index 2 to
            // the end; any other flag byte reads plain JCE starting at index 2.
            if (data[offset] == 0x04) {
                // 加密数据
                reader = new JceInputStream(decrypt(data, offset + 1, data.length - (offset + 1)));
            } else {
                reader = new JceInputStream(data, offset + 1);
            }
            rsp = new PushRsp();
            rsp.readFrom(reader);
        }
        return rsp;
    }

    /**
     * Any decode error gives null rather than an exception.
     */
    public static PushData decodePushData(byte[] data) {
        PushData result = null;
        if (data != null && data.length != 0) {
            try {
                JceInputStream reader = new JceInputStream(data);
                result = new PushData();
                result.readFrom(reader);
            } catch (Exception ignored) {
                result = null;
            }
        }
        return result;
    }

    /**
     * Returns null for null input or any decode failure.
     */
    public static PushNotification toNotifyMsg(PushData pushData) {
        if (pushData != null) {
            try {
                JceInputStream reader = new JceInputStream();
                reader.wrap(pushData.vData);
                NotifyMsg notifyMsg = new NotifyMsg();
                notifyMsg.readFrom(reader);
                return PushNotification.fromNotifyMsg(pushData.iMsgId, notifyMsg);
            } catch (Exception ignored) {
            }
        }
        return null;
    }
}
