/*
 * Decoding works by random access within a struct. Each typed read calls seek, which scans again
 * from start, the first field of the current struct, comparing each head's tag and skipping the
 * values it passes. A nested struct moves start to its first field and lets the struct read
 * itself. It then skips to its end marker and restores the outer start, so a struct read leaves
 * pos just past that struct. Each head byte holds the tag in its high nibble and the type in its
 * low nibble, and tag 15 means the real tag is in the next byte.
 */
package com.velrodor.taf.wup.jce;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Tag/type decoder for what {@link JceOutputStream} writes. A field is looked up by its tag among
 * the fields of the current struct (the whole buffer from the start offset for the top-level struct),
 * so the order of reads doesn't matter and unknown tags are skipped. An absent field gives back the
 * passed default for primitives and null for strings, arrays, lists, maps and structs; an absent
 * required field throws IllegalStateException. The type to read is taken from the passed value:
 * arrays, lists and maps carry their element prototype in their first element or entry.
 */
public class JceInputStream {
    /**
     * The type codes are aliased from JceOutputStream, so reader and writer share one set of
     * values.
     */
    private static final int BYTE = JceOutputStream.BYTE, SHORT = JceOutputStream.SHORT,
            INT = JceOutputStream.INT, LONG = JceOutputStream.LONG, FLOAT = JceOutputStream.FLOAT,
            DOUBLE = JceOutputStream.DOUBLE, STRING1 = JceOutputStream.STRING1,
            STRING4 = JceOutputStream.STRING4, MAP = JceOutputStream.MAP, LIST = JceOutputStream.LIST,
            STRUCT_BEGIN = JceOutputStream.STRUCT_BEGIN, STRUCT_END = JceOutputStream.STRUCT_END,
            ZERO_TAG = JceOutputStream.ZERO_TAG, SIMPLE_LIST = JceOutputStream.SIMPLE_LIST;

    private byte[] data = new byte[0];
    private int pos;
    /** First field of the struct being read. */
    private int start;
    private String encoding = "UTF-8";
    /** Tag of the last head read. */
    private int headTag;

    public JceInputStream() {
    }

    public JceInputStream(byte[] bytes) {
        this(bytes, 0);
    }

    public JceInputStream(byte[] bytes, int offset) {
        data = bytes;
        // For the top-level struct, start is the given offset, and every seek goes back here.
        pos = start = offset;
    }

    /**
     * Both cursors are reset, so the next read scans the new buffer from its first byte.
     */
    public void wrap(byte[] bytes) {
        data = bytes;
        pos = start = 0;
    }

    public int setServerEncoding(String encoding) {
        // The charset name is resolved only when a string is decoded, so an unknown name fails at
        // that point, not here; the returned 0 is constant.
        this.encoding = encoding;
        return 0;
    }

    // Begin/end pairs of the five dialects. The struct bounds are kept by read(JceStruct), so these
    // only hand back the precision value, which is not sent.
    public void beginStruct() {
    }

    public int endStruct() {
        return 0;
    }

    public void beginRead() {
    }

    public int endRead() {
        return 0;
    }

    public void startPrecision() {
    }

    public int endPrecision() {
        return 0;
    }

    public void startRead() {
    }

    public int getDoublePrecision() {
        return 0;
    }

    public void beginDoublePrecision() {
    }

    public int endDoublePrecision() {
        return 0;
    }

    // ---- wire level ----

    private int u8() {
        // Byte-at-a-time reads all go through this bounds check, so truncated input raises
        // IllegalStateException rather than ArrayIndexOutOfBoundsException.
        if (pos >= data.length) {
            throw new IllegalStateException("buffer underflow at " + pos);
        }
        return data[pos++] & 0xFF;
    }

    private long fixed(int n) {
        long v = 0;
        for (int i = 0; i < n; i++) {
            // Big-endian unsigned accumulation: for n = 2 and bytes 0x01 0x02 the result is 0x0102
            // = 258; callers cast to get signed values.
            v = v << 8 | u8();
        }
        return v;
    }

    private int readHead() {
        int h = u8();
        // A head byte 0x23 gives tag 2 and type 3.
        int tag = h >> 4;
        if (tag == 15) {
            tag = u8();
        }
        headTag = tag;
        return h & 0x0F;
    }

    /**
     * Moves to the value of the field with this tag in the current struct and returns its type, or
     * -1 when there is none (then a required field throws).
     */
    private int seek(int tag, boolean required) {
        // Because every seek starts over at start, fields can be read out of order or twice, at
        // the cost of rescanning the earlier fields each time.
        pos = start;
        // The scan stops at the struct's end marker or at the end of the buffer; for the top-level
        // struct it may run to the buffer's end.
        while (pos < data.length) {
            int type = readHead();
            if (type == STRUCT_END) {
                break;
            }
            // The first field with a matching tag wins; a later duplicate is never reached.
            if (headTag == tag) {
                return type;
            }
            skip(type);
        }
        // On a miss, pos stays where the scan stopped; the next typed read seeks again from start.
        if (required) {
            throw new IllegalStateException("required field not found, tag: " + tag);
        }
        return -1;
    }

    private void skip(int type) {
        switch (type) {
            // Fixed-width types advance by their byte count without reading it; the check at the
            // end catches a jump past the buffer.
            case BYTE: pos += 1; break;
            case SHORT: pos += 2; break;
            case INT: case FLOAT: pos += 4; break;
            case LONG: case DOUBLE: pos += 8; break;
            case STRING1: { int n = u8(); pos += n; break; }
            // The length is read as 4 unsigned bytes and then cast, so a length with the high bit
            // set turns negative and is rejected.
            case STRING4: { int n = (int) fixed(4); if (n < 0) { throw new IllegalStateException("bad string size " + n); } pos += n; break; }
            case ZERO_TAG: break;
            case MAP: case LIST: {
                // A map holds count key/value pairs, so it skips twice as many heads as a list of
                // the same count; each element carries its own head.
                long n = count() * (type == MAP ? 2 : 1);
                for (long i = 0; i < n; i++) {
                    skip(readHead());
                }
                break;
            }
            // A simple list is an element head, then a count, then that many raw bytes with no
            // per-element heads.
            case SIMPLE_LIST: { readHead(); int n = count(); pos += n; break; }
            case STRUCT_BEGIN: skipToStructEnd(); break;
            default: throw new IllegalStateException("bad type " + type + " at " + (pos - 1));
        }
        // A fixed-width jump can move pos past data.length, so overrun is caught here rather than
        // at the jump.
        if (pos > data.length) {
            throw new IllegalStateException("buffer underflow");
        }
    }

    private void skipToStructEnd() {
        int type;
        // This consumes the end marker itself, so pos ends just after the struct; nested structs
        // recurse through skip.
        while ((type = readHead()) != STRUCT_END) {
            skip(type);
        }
    }

    private long number(int type) {
        switch (type) {
            // ZERO_TAG stands for zero with no payload bytes, so every numeric type accepts it.
            case ZERO_TAG: return 0;
            // Each width is cast back to its signed type, so 0xFF as BYTE gives -1 and 0xFFFF as
            // SHORT gives -1.
            case BYTE: return (byte) u8();
            case SHORT: return (short) fixed(2);
            case INT: return (int) fixed(4);
            // A field narrower than the caller's type decodes as is; a wider one is truncated by
            // the caller's cast, so a LONG of 2^32+1 read as int gives 1.
            case LONG: return fixed(8);
            default: throw new IllegalStateException("type mismatch: integer expected, got " + type);
        }
    }

    private double real(int type) {
        switch (type) {
            case ZERO_TAG: return 0;
            case FLOAT: return Float.intBitsToFloat((int) fixed(4));
            case DOUBLE: return Double.longBitsToDouble(fixed(8));
            // Integer types are accepted for floating-point fields, so an INT of 3 read as double
            // gives 3.0.
            default: return number(type);
        }
    }

    private int count() {
        // A count is itself a numeric field with its own head. Any count above the buffer length
        // is rejected at once, because each element needs at least one byte.
        int n = (int) number(readHead());
        if (n < 0 || n > data.length) {
            throw new IllegalStateException("bad size " + n);
        }
        return n;
    }

    private String string(int type) {
        int n;
        if (type == STRING1) {
            n = u8();
        } else if (type == STRING4) {
            n = (int) fixed(4);
        } else {
            throw new IllegalStateException("type mismatch: string expected, got " + type);
        }
        // The length is checked against the bytes left before decoding, so a truncated string
        // throws IllegalStateException; STRING1 allows at most 255 bytes.
        if (n < 0 || pos + n > data.length) {
            throw new IllegalStateException("bad string size " + n);
        }
        String s = new String(data, pos, n, Charset.forName(encoding));
        pos += n;
        return s;
    }

    /** Reads a value whose head (of this type) was just read, shaped like the prototype. */
    private Object value(Object proto, int type) {
        // The prototype's runtime class alone picks the decoder. Its value is not read, except
        // that maps, lists and arrays lend their first element as the element prototype. For
        // booleans, any non-zero integer means true.
        if (proto instanceof Boolean) {
            return number(type) != 0;
        } else if (proto instanceof Byte) {
            return (byte) number(type);
        } else if (proto instanceof Short) {
            return (short) number(type);
        } else if (proto instanceof Integer) {
            return (int) number(type);
        } else if (proto instanceof Long) {
            return number(type);
        } else if (proto instanceof Float) {
            return (float) real(type);
        } else if (proto instanceof Double) {
            return real(type);
        } else if (proto instanceof String) {
            return string(type);
        } else if (proto instanceof JceStruct) {
            // A new instance of the prototype's class is filled, so the passed prototype object is
            // not changed.
            return struct(newInstance((JceStruct) proto), type);
        } else if (proto instanceof Map) {
            return map((Map<?, ?>) proto, type);
        } else if (proto instanceof List) {
            return list((List<?>) proto, type);
        } else if (proto != null && proto.getClass().isArray()) {
            return array(proto, type);
        }
        // No prototype to read into: drop the value.
        skip(type);
        return null;
    }

    private Object valueAt(Object proto, int tag, boolean required) {
        int type = seek(tag, required);
        // A negative type means the field is absent and not required, which gives null for every
        // reference type.
        return type < 0 ? null : value(proto, type);
    }

    private JceStruct struct(JceStruct target, int type) {
        if (type != STRUCT_BEGIN) {
            throw new IllegalStateException("type mismatch: struct expected, got " + type);
        }
        // The enclosing struct's start is saved so its own seeks work again once this struct is
        // done, even if readFrom throws.
        int outer = start;
        // The nested struct's fields begin right after its STRUCT_BEGIN head, so its seeks cover
        // only its own fields and stop at its end marker.
        start = pos;
        try {
            target.readFrom(this);
            // readFrom leaves pos after whichever field it sought last, which need not be the
            // final field, so the end is found by scanning again from the first field.
            pos = start;
            skipToStructEnd();
        } finally {
            start = outer;
        }
        return target;
    }

    private Map<Object, Object> map(Map<?, ?> proto, int type) {
        if (type != MAP) {
            throw new IllegalStateException("type mismatch: map expected, got " + type);
        }
        Object kp = null;
        Object vp = null;
        // The first entry in the prototype map's iteration order supplies the key and value
        // prototypes; with several entries in a HashMap, which one comes first is not specified.
        if (!proto.isEmpty()) {
            Map.Entry<?, ?> e = proto.entrySet().iterator().next();
            kp = e.getKey();
            vp = e.getValue();
        }
        int n = count();
        // The decoded map is always a new HashMap, so a duplicate key keeps the last value read.
        Map<Object, Object> out = new HashMap<>();
        for (int i = 0; i < n; i++) {
            Object k = value(kp, readHead());
            out.put(k, value(vp, readHead()));
        }
        return out;
    }

    private List<Object> list(List<?> proto, int type) {
        if (type != LIST) {
            throw new IllegalStateException("type mismatch: list expected, got " + type);
        }
        // Only the first element serves as prototype; an empty prototype list turns every element
        // into null while still skipping its bytes.
        Object ep = proto.isEmpty() ? null : proto.get(0);
        int n = count();
        List<Object> out = new ArrayList<>(n);
        for (int i = 0; i < n; i++) {
            out.add(value(ep, readHead()));
        }
        return out;
    }

    private Object array(Object proto, int type) {
        Class<?> component = proto.getClass().getComponentType();
        // A byte[] may arrive as a compact simple list; every other array type needs a normal
        // list.
        if (type == SIMPLE_LIST && component == byte.class) {
            readHead();
            int n = count();
            // count checks n only against the whole buffer, so the bytes left after pos are
            // checked here as well.
            if (pos + n > data.length) {
                throw new IllegalStateException("bad size " + n);
            }
            byte[] out = new byte[n];
            System.arraycopy(data, pos, out, 0, n);
            pos += n;
            return out;
        }
        if (type != LIST) {
            throw new IllegalStateException("type mismatch: list expected, got " + type);
        }
        // The passed array's first element, if it has one, is the element prototype; otherwise one
        // is built from the component type, so new int[0] gets Integer 0 through prototypeOf.
        Object ep = Array.getLength(proto) > 0 ? Array.get(proto, 0) : null;
        if (ep == null) {
            ep = prototypeOf(component);
        }
        int n = count();
        Object out = Array.newInstance(component, n);
        for (int i = 0; i < n; i++) {
            // Array.set unboxes each decoded value into place when the component type is
            // primitive.
            Array.set(out, i, value(ep, readHead()));
        }
        return out;
    }

    /** A prototype for an array element type when the passed array holds none. */
    private static Object prototypeOf(Class<?> c) {
        if (c == String.class) {
            return "";
        } else if (c.isArray()) {
            return Array.newInstance(c.getComponentType(), 0);
        } else if (JceStruct.class.isAssignableFrom(c)) {
            try {
                // setAccessible lets structs with a private no-arg constructor work; a struct
                // without any no-arg constructor fails with IllegalStateException.
                Constructor<?> k = c.getDeclaredConstructor();
                k.setAccessible(true);
                return k.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + c.getName(), e);
            }
        } else if (c.isPrimitive()) {
            // A one-slot primitive array yields that type's zero in boxed form, such as Integer 0
            // or Boolean false.
            return Array.get(Array.newInstance(c, 1), 0);
        } else if (c == Boolean.class) {
            return Boolean.FALSE;
        } else if (c == Byte.class) {
            return (byte) 0;
        } else if (c == Short.class) {
            return (short) 0;
        } else if (c == Integer.class) {
            return 0;
        } else if (c == Long.class) {
            return 0L;
        } else if (c == Float.class) {
            return 0f;
        } else if (c == Double.class) {
            return 0d;
        } else if (List.class.isAssignableFrom(c) && c.isAssignableFrom(ArrayList.class)) {
            return new ArrayList<Object>();
        } else if (Map.class.isAssignableFrom(c) && c.isAssignableFrom(HashMap.class)) {
            return new HashMap<Object, Object>();
        }
        return null;
    }

    private static JceStruct newInstance(JceStruct proto) {
        // The result is a new object of the prototype's exact class, so a subclass prototype
        // decodes as that subclass.
        return (JceStruct) prototypeOf(proto.getClass());
    }

    // ---- typed reads ----

    public boolean read(boolean v, int tag, boolean required) {
        // Every primitive read follows the same steps: seek the tag, return the passed default
        // when the tag is absent, otherwise decode and narrow.
        int type = seek(tag, required);
        return type < 0 ? v : number(type) != 0;
    }

    public byte read(byte v, int tag, boolean required) {
        int type = seek(tag, required);
        return type < 0 ? v : (byte) number(type);
    }

    public short read(short v, int tag, boolean required) {
        int type = seek(tag, required);
        return type < 0 ? v : (short) number(type);
    }

    public int read(int v, int tag, boolean required) {
        int type = seek(tag, required);
        return type < 0 ? v : (int) number(type);
    }

    public int readInt(int v, int tag, boolean required) {
        return read(v, tag, required);
    }

    public long read(long v, int tag, boolean required) {
        int type = seek(tag, required);
        return type < 0 ? v : number(type);
    }

    public float read(float v, int tag, boolean required) {
        int type = seek(tag, required);
        return type < 0 ? v : (float) real(type);
    }

    public double read(double v, int tag, boolean required) {
        int type = seek(tag, required);
        return type < 0 ? v : real(type);
    }

    /**
     * Unlike readString(String, ...), an absent field gives null here rather than a default.
     */
    public String readString(int tag, boolean required) {
        int type = seek(tag, required);
        return type < 0 ? null : string(type);
    }

    public String readString(String v, int tag, boolean required) {
        int type = seek(tag, required);
        return type < 0 ? v : string(type);
    }

    public String read(String v, int tag, boolean required) {
        return readString(v, tag, required);
    }

    public byte[] read(byte[] v, int tag, boolean required) {
        // The element type comes from a new empty array, not from v, so an absent field returns
        // null rather than v.
        return (byte[]) valueAt(new byte[0], tag, required);
    }

    public byte[] readBytes(byte[] v, int tag, boolean required) {
        return read(v, tag, required);
    }

    public short[] read(short[] v, int tag, boolean required) {
        // Works as for byte[], except that these arrays accept only a normal list, because the
        // simple-list form is limited to byte[].
        return (short[]) valueAt(new short[0], tag, required);
    }

    public int[] read(int[] v, int tag, boolean required) {
        return (int[]) valueAt(new int[0], tag, required);
    }

    public long[] read(long[] v, int tag, boolean required) {
        return (long[]) valueAt(new long[0], tag, required);
    }

    public double[] read(double[] v, int tag, boolean required) {
        return (double[]) valueAt(new double[0], tag, required);
    }

    @SuppressWarnings("unchecked")
    public <T> T[] read(T[] v, int tag, boolean required) {
        // Here v itself is the prototype: its component type, and its first element if it has one,
        // shape each decoded element.
        if (v == null) {
            throw new IllegalArgumentException("array prototype is null, tag: " + tag);
        }
        return (T[]) valueAt(v, tag, required);
    }

    public <T> T[] readArray(T[] v, int tag, boolean required) {
        return read(v, tag, required);
    }

    public JceStruct read(JceStruct v, int tag, boolean required) {
        // v is needed to know which class to create; v is not filled, because a new instance of
        // its class is.
        if (v == null) {
            throw new IllegalArgumentException("struct prototype is null, tag: " + tag);
        }
        return (JceStruct) valueAt(v, tag, required);
    }

    /** As read(JceStruct,int,boolean); with intoPassed the fields are read into v itself. */
    public JceStruct read(JceStruct v, int tag, boolean required, boolean intoPassed) {
        if (!intoPassed) {
            return read(v, tag, required);
        }
        // This fills v through struct; on a missing tag, null is returned and v is left as it was.
        int type = seek(tag, required);
        return type < 0 ? null : struct(v, type);
    }

    @SuppressWarnings("unchecked")
    public <K, V> Map<K, V> read(Map<K, V> v, int tag, boolean required) {
        // v's first entry supplies the key and value types; with an empty v every pair is skipped,
        // and a null v skips the field and returns null.
        return (Map<K, V>) valueAt(v, tag, required);
    }

    @SuppressWarnings("unchecked")
    public <E> List<E> read(List<E> v, int tag, boolean required) {
        // The first element of v is the element prototype, as in the map case.
        return (List<E>) valueAt(v, tag, required);
    }

    public <E> List<E> readList(List<E> v, int tag, boolean required) {
        return read(v, tag, required);
    }

    /** Reads a value shaped like v (map, list, array, struct, string or boxed number). */
    public Object read(Object v, int tag, boolean required) {
        // Dispatches on v's runtime class; a boxed Integer here decodes like read(int, ...) but
        // returns null instead of v when the tag is absent.
        return valueAt(v, tag, required);
    }
}
