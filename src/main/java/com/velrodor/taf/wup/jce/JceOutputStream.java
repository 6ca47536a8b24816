/*
 * Serializes values into a growable byte buffer in the tag/type format. Each typed write emits a
 * head through writeHead and then a payload, and every byte goes through reserve, which may swap
 * in a larger buffer. Integer overloads narrow in a chain from long down to byte and stop at the
 * smallest width that fits. Containers count their non-null entries first, then pass each entry
 * through writeObject, which picks an overload by runtime class and recurses into nested values.
 */
package com.velrodor.taf.wup.jce;

import java.lang.reflect.Array;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Tag/type encoder. Every field starts with a head byte: the type code in the low 4 bits and the
 * tag in the high 4 bits (tag 15 and above: 0xF0 | type, then the tag as one byte). Integers are
 * written in the smallest width that holds them, 0 as ZERO_TAG. Lists and arrays are a LIST head,
 * the size as an integer with tag 0 and the elements with tag 0; a map is the size, then each key
 * with tag 0 and value with tag 1; byte[] is a SIMPLE_LIST. A nested struct sits between
 * STRUCT_BEGIN and a STRUCT_END head; the top-level struct has none. Null values are not written.
 */
public class JceOutputStream {
    static final int BYTE = 0, SHORT = 1, INT = 2, LONG = 3, FLOAT = 4, DOUBLE = 5, STRING1 = 6,
            STRING4 = 7, MAP = 8, LIST = 9, STRUCT_BEGIN = 10, STRUCT_END = 11, ZERO_TAG = 12,
            SIMPLE_LIST = 13;

    /**
     * Holds every byte written so far, with its position as the output length; reserve swaps it
     * for a larger buffer when it is full.
     */
    private ByteBuffer bs;
    /**
     * Charset name used by write(String) to get the bytes whose length is written; an unknown name
     * makes the first string write throw.
     */
    String encoding = "UTF-8";

    public JceOutputStream() {
        this(128);
    }

    public JceOutputStream(int capacity) {
        bs = ByteBuffer.allocate(Math.max(capacity, 16));
    }

    /**
     * After a write that grows the buffer, a buffer returned earlier no longer receives data, so
     * fetch it again after writing.
     */
    public ByteBuffer getByteBuffer() {
        return bs;
    }

    public byte[] toByteArray() {
        byte[] out = new byte[bs.position()];
        System.arraycopy(bs.array(), 0, out, 0, out.length);
        return out;
    }

    /**
     * Returns the current buffer, so callers chain on the return value, never on a saved
     * reference. Growth example: capacity 128 with 126 used and 4 needed gives (128 + 4) * 2 =
     * 264, with the 126 bytes copied and the position kept.
     */
    private ByteBuffer reserve(int n) {
        if (bs.remaining() < n) {
            ByteBuffer nb = ByteBuffer.allocate((bs.capacity() + n) * 2);
            nb.put(bs.array(), 0, bs.position());
            bs = nb;
        }
        return bs;
    }

    void writeHead(int type, int tag) {
        // The long form stores the tag in one byte, hence the 0 to 255 range; bytes already
        // written stay in the buffer when this throws.
        if (tag < 0 || tag > 255) {
            throw new IllegalArgumentException("tag is out of range: " + tag);
        }
        // Tags 0 to 14 share one byte with the type: tag 3 with INT gives 0x32. Tag 15 and up need
        // the 0xF marker nibble, e.g. tag 20 with STRING1 gives 0xF6 then 0x14.
        if (tag < 15) {
            reserve(1).put((byte) (tag << 4 | type));
        } else {
            reserve(2).put((byte) (0xF0 | type)).put((byte) tag);
        }
    }

    // The precision value of a struct travels in its field only; the begin/end pairs of the five
    // dialects mark where a struct's fields start and end and write nothing themselves.
    public void beginStruct(int precision) {
    }

    public void endStruct() {
    }

    public void beginWrite(int precision) {
    }

    public void endWrite() {
    }

    public void startPrecision(int precision) {
    }

    public void endPrecision() {
    }

    public void setDoublePrecision(int precision) {
    }

    public void finishStruct() {
    }

    public void beginDoublePrecision(int precision) {
    }

    public void endDoublePrecision() {
    }

    public void write(boolean v, int tag) {
        write((byte) (v ? 1 : 0), tag);
    }

    public void write(byte v, int tag) {
        if (v == 0) {
            writeHead(ZERO_TAG, tag);
        } else {
            writeHead(BYTE, tag);
            reserve(1).put(v);
        }
    }

    public void writeByte(byte v, int tag) {
        write(v, tag);
    }

    public void write(short v, int tag) {
        // Values that fit in a byte drop to the byte form: 100 becomes a BYTE head plus one byte,
        // and 300 becomes a SHORT head plus two big-endian bytes, ByteBuffer's default order.
        if (v >= Byte.MIN_VALUE && v <= Byte.MAX_VALUE) {
            write((byte) v, tag);
        } else {
            writeHead(SHORT, tag);
            reserve(2).putShort(v);
        }
    }

    public void write(int v, int tag) {
        if (v >= Short.MIN_VALUE && v <= Short.MAX_VALUE) {
            write((short) v, tag);
        } else {
            writeHead(INT, tag);
            reserve(4).putInt(v);
        }
    }

    public void writeInt(int v, int tag) {
        write(v, tag);
    }

    public void write(long v, int tag) {
        if (v >= Integer.MIN_VALUE && v <= Integer.MAX_VALUE) {
            write((int) v, tag);
        } else {
            writeHead(LONG, tag);
            reserve(8).putLong(v);
        }
    }

    public void write(float v, int tag) {
        // Floats and doubles always use full width, so 0.0 still gets a payload, unlike integer
        // zero.
        writeHead(FLOAT, tag);
        reserve(4).putFloat(v);
    }

    public void write(double v, int tag) {
        writeHead(DOUBLE, tag);
        reserve(8).putDouble(v);
    }

    public void write(String v, int tag) {
        // A null string writes no head at all, so the field is absent rather than empty.
        if (v == null) {
            return;
        }
        byte[] bytes = v.getBytes(Charset.forName(encoding));
        // Length counts encoded bytes, not characters: up to 255 bytes takes one unsigned length
        // byte, and 256 or more takes a four-byte length.
        if (bytes.length <= 255) {
            writeHead(STRING1, tag);
            reserve(1 + bytes.length).put((byte) bytes.length).put(bytes);
        } else {
            writeHead(STRING4, tag);
            reserve(4 + bytes.length).putInt(bytes.length).put(bytes);
        }
    }

    public void writeString(String v, int tag) {
        write(v, tag);
    }

    public void write(byte[] v, int tag) {
        if (v == null) {
            return;
        }
        // Layout is a SIMPLE_LIST head with the field tag, a BYTE head with tag 0 (0x00), the
        // length as an integer with tag 0, then the raw bytes; an empty array ends after a
        // ZERO_TAG length.
        writeHead(SIMPLE_LIST, tag);
        writeHead(BYTE, 0);
        write(v.length, 0);
        reserve(v.length).put(v);
    }

    public void write(short[] v, int tag) {
        writeArrayObject(v, tag);
    }

    public void write(int[] v, int tag) {
        writeArrayObject(v, tag);
    }

    public void write(long[] v, int tag) {
        writeArrayObject(v, tag);
    }

    public void write(double[] v, int tag) {
        writeArrayObject(v, tag);
    }

    public <T> void write(T[] v, int tag) {
        writeArrayObject(v, tag);
    }

    public <T> void writeArray(T[] v, int tag) {
        writeArrayObject(v, tag);
    }

    public void write(JceStruct v, int tag) {
        if (v == null) {
            return;
        }
        // The struct writes its own fields into this same stream, between this begin head and the
        // end head below.
        writeHead(STRUCT_BEGIN, tag);
        v.writeTo(this);
        writeHead(STRUCT_END, 0);
    }

    public <K, V> void write(Map<K, V> v, int tag) {
        if (v == null) {
            return;
        }
        writeHead(MAP, tag);
        // Counting first lets the size precede the entries; entries with a null key or value are
        // left out of both the count and the loop below, so the two agree.
        int n = 0;
        for (Map.Entry<K, V> e : v.entrySet()) {
            if (e.getKey() != null && e.getValue() != null) {
                n++;
            }
        }
        write(n, 0);
        for (Map.Entry<K, V> e : v.entrySet()) {
            if (e.getKey() == null || e.getValue() == null) {
                continue;
            }
            writeObject(e.getKey(), 0);
            writeObject(e.getValue(), 1);
        }
    }

    public <E> void write(Collection<E> v, int tag) {
        if (v == null) {
            return;
        }
        writeHead(LIST, tag);
        int n = 0;
        // Null elements are not counted, and writeObject writes nothing for them, so the size
        // equals the elements present.
        for (E e : v) {
            if (e != null) {
                n++;
            }
        }
        write(n, 0);
        for (E e : v) {
            writeObject(e, 0);
        }
    }

    public <E> void writeList(List<E> v, int tag) {
        write(v, tag);
    }

    private void writeArrayObject(Object array, int tag) {
        if (array == null) {
            return;
        }
        if (array instanceof byte[]) {
            write((byte[]) array, tag);
            return;
        }
        int n = Array.getLength(array);
        writeHead(LIST, tag);
        int count = 0;
        for (int i = 0; i < n; i++) {
            // Array.get boxes primitive elements, so int[] items reach writeObject as Integer, and
            // nulls occur only in object arrays.
            if (Array.get(array, i) != null) {
                count++;
            }
        }
        write(count, 0);
        for (int i = 0; i < n; i++) {
            writeObject(Array.get(array, i), 0);
        }
    }

    /** Writes a value of any supported type, chosen by its runtime class. */
    void writeObject(Object o, int tag) {
        if (o == null) {
            return;
        }
        if (o instanceof Byte) {
            write(((Byte) o).byteValue(), tag);
        } else if (o instanceof Boolean) {
            write(((Boolean) o).booleanValue(), tag);
        } else if (o instanceof Short) {
            write(((Short) o).shortValue(), tag);
        } else if (o instanceof Integer) {
            write(((Integer) o).intValue(), tag);
        } else if (o instanceof Long) {
            write(((Long) o).longValue(), tag);
        } else if (o instanceof Float) {
            write(((Float) o).floatValue(), tag);
        } else if (o instanceof Double) {
            write(((Double) o).doubleValue(), tag);
        } else if (o instanceof String) {
            write((String) o, tag);
        } else if (o instanceof Map) {
            write((Map<?, ?>) o, tag);
        } else if (o instanceof Collection) {
            write((Collection<?>) o, tag);
        } else if (o instanceof JceStruct) {
            write((JceStruct) o, tag);
        } else if (o.getClass().isArray()) {
            writeArrayObject(o, tag);
        } else {
            // Any other class, such as Character, throws; bytes written before it, such as an
            // enclosing list head and count, stay in the buffer.
            throw new IllegalArgumentException("cannot write " + o.getClass().getName());
        }
    }
}
