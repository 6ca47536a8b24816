/*
 * Named-value container for WUP calls. put encodes each value at JCE tag 0 into bytes kept under
 * its name, and get decodes them on each call, using the default as the type prototype. encode
 * wraps the name-to-bytes map, servant name, function name and request ID into a version-3
 * BasePacket. decode reverses this and replaces every stored value, so get on a name that is not
 * present returns the default.
 */
package com.velrodor.taf.wup;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * WUP包: 以名字存取的JCE值, 连同servant名和函数名装入BasePacket。
 * 返回码放在名字""下。
 */
public class UniPacket {
    /** 包体: 名字 -> 以tag 0编码的值 */
    private HashMap<String, byte[]> values = new HashMap<>();
    private String servantName = "";
    private String funcName = "";
    private int requestId;

    public void setServantName(String servantName) {
        this.servantName = servantName;
    }

    public String getServantName() {
        return servantName;
    }

    public void setFuncName(String funcName) {
        this.funcName = funcName;
    }

    public String getFuncName() {
        return funcName;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    public int getRequestId() {
        return requestId;
    }

    /**
     * 放入一个值; null不放入
     */
    public <T> void put(String name, T value) {
        // A null name throws, while a null value is skipped, which leaves any earlier value under
        // that name in place.
        if (name == null) {
            throw new IllegalArgumentException("put name can not be null");
        }
        if (value != null) {
            JceOutputStream os = new JceOutputStream();
            writeValue(os, value);
            values.put(name, os.toByteArray());
        }
    }

    /**
     * 取出一个值, defaultValue同时是类型原型; 没有该名字时返回defaultValue
     */
    @SuppressWarnings("unchecked")
    public <T> T get(String name, T defaultValue) {
        byte[] data = values.get(name);
        // A null default gives no type to decode into, so null comes back even when data exists.
        if (data == null || defaultValue == null) {
            return defaultValue;
        }
        // Decoding starts over from the stored bytes on every call, so each get builds new
        // objects. With an Integer default, a stored long is narrowed by a plain int cast, so
        // 2^32+1 reads as 1.
        Object value = new JceInputStream(data).read((Object) defaultValue, 0, false);
        return value != null ? (T) value : defaultValue;
    }

    public int getInt(String name, int defaultValue) {
        return get(name, defaultValue);
    }

    /**
     * 编码为BasePacket字节
     */
    public byte[] encode() {
        JceOutputStream body = new JceOutputStream();
        // The name-to-bytes map is written as one JCE map at tag 0 of the body, where decodeBody
        // reads it back.
        body.write(values, 0);
        BasePacket packet = new BasePacket();
        // Message type and packet type stay 0, so the receiver sees an uncompressed body.
        packet.iVersion = 3;
        packet.iRequestId = requestId;
        packet.sServantName = servantName;
        packet.sFuncName = funcName;
        packet.sBuffer = body.toByteArray();
        return packet.toByteArray();
    }

    /**
     * 从BasePacket字节解码
     */
    public void decode(byte[] data) {
        BasePacket packet = new BasePacket();
        packet.readFromBytes(data);
        servantName = packet.sServantName;
        funcName = packet.sFuncName;
        requestId = packet.iRequestId;
        // The header fields are set before the body is parsed, so if the body fails to decode, the
        // new header remains with an empty value map.
        decodeBody(packet.sBuffer);
    }

    /**
     * 只解码包体(BasePacket.sBuffer)
     */
    public void decodeBody(byte[] buffer) {
        // Existing values are always discarded, even for a null or empty buffer, which leaves the
        // packet with no values.
        values = new HashMap<>();
        if (buffer != null && buffer.length > 0) {
            Map<String, byte[]> proto = new HashMap<>();
            // The prototype entry tells the decoder that keys are strings and values are byte
            // arrays; the entry itself is never added to the result.
            proto.put("", new byte[0]);
            Map<String, byte[]> map = new JceInputStream(buffer).read(proto, 0, false);
            if (map != null) {
                values.putAll(map);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static void writeValue(JceOutputStream os, Object v) {
        // Each supported type is written at tag 0, the tag that get reads; any other type, such as
        // Character or char[], throws.
        if (v instanceof JceStruct) {
            os.write((JceStruct) v, 0);
        } else if (v instanceof Integer) {
            os.write(((Integer) v).intValue(), 0);
        } else if (v instanceof Long) {
            os.write(((Long) v).longValue(), 0);
        } else if (v instanceof Boolean) {
            os.write(((Boolean) v).booleanValue(), 0);
        } else if (v instanceof Byte) {
            os.write(((Byte) v).byteValue(), 0);
        } else if (v instanceof Short) {
            os.write(((Short) v).shortValue(), 0);
        } else if (v instanceof Float) {
            os.write(((Float) v).floatValue(), 0);
        } else if (v instanceof Double) {
            os.write(((Double) v).doubleValue(), 0);
        } else if (v instanceof String) {
            os.write((String) v, 0);
        } else if (v instanceof byte[]) {
            os.write((byte[]) v, 0);
        } else if (v instanceof short[]) {
            os.write((short[]) v, 0);
        } else if (v instanceof int[]) {
            os.write((int[]) v, 0);
        } else if (v instanceof long[]) {
            os.write((long[]) v, 0);
        } else if (v instanceof Object[]) {
            os.write((Object[]) v, 0);
        } else if (v instanceof Map) {
            os.write((Map<Object, Object>) v, 0);
        } else if (v instanceof Collection) {
            os.write((Collection<Object>) v, 0);
        } else {
            throw new IllegalArgumentException("can not encode " + v.getClass().getName());
        }
    }
}
