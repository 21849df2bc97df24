/* Stand-in for JceInputStream of the JCE (TAF) serialization runtime: reads the tagged fields that
 * JceOutputStream writes. A missing optional tag returns the value passed in; a missing required
 * tag throws. Structs, lists and maps are read after the prototype passed in (a "cache_" field). */
package com.qq.taf.jce;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JceInputStream {
    private final ByteBuffer buf;
    private int headType;
    private int headTag;

    public JceInputStream(byte[] data) {
        this.buf = ByteBuffer.wrap(data);
    }

    private void readHead() {
        int b = buf.get() & 0xFF;
        headType = b & 0x0F;
        headTag = b >> 4;
        if (headTag == 15) {
            headTag = buf.get() & 0xFF;
        }
    }

    /** Moves to the field with this tag; false (position unchanged) when the struct has none. */
    private boolean skipToTag(int tag) {
        while (buf.hasRemaining()) {
            int mark = buf.position();
            readHead();
            if (headType == JceType.STRUCT_END || headTag > tag) {
                buf.position(mark);
                return false;
            }
            if (headTag == tag) {
                return true;
            }
            skipField(headType);
        }
        return false;
    }

    private boolean find(int tag, boolean required) {
        if (skipToTag(tag)) {
            return true;
        }
        if (required) {
            // A required tag that is missing throws IllegalStateException in this stub, unlike the
            // JCE runtime, which throws its own JceDecodeException, so code that catches that
            // exception type will not see this failure.
            throw new IllegalStateException("jce: require field not exist, tag " + tag);
        }
        return false;
    }

    private void skipField(int type) {
        switch (type) {
            case JceType.BYTE: buf.position(buf.position() + 1); break;
            case JceType.SHORT: buf.position(buf.position() + 2); break;
            case JceType.INT: case JceType.FLOAT: buf.position(buf.position() + 4); break;
            case JceType.LONG: case JceType.DOUBLE: buf.position(buf.position() + 8); break;
            case JceType.STRING1: buf.position(buf.position() + (buf.get() & 0xFF) + 1 - 1); break;
            case JceType.STRING4: buf.position(buf.position() + buf.getInt()); break;
            case JceType.MAP: {
                int n = readInt(0);
                for (int i = 0; i < n * 2; i++) { readHead(); skipField(headType); }
                break;
            }
            case JceType.LIST: {
                int n = readInt(0);
                for (int i = 0; i < n; i++) { readHead(); skipField(headType); }
                break;
            }
            case JceType.SIMPLE_LIST: {
                readHead();
                int n = readInt(0);
                buf.position(buf.position() + n);
                break;
            }
            case JceType.STRUCT_BEGIN: skipStruct(); break;
            case JceType.STRUCT_END: case JceType.ZERO: break;
            // An unknown type code throws IllegalStateException here, unlike the JCE runtime,
            // which reports a bad type as a JceDecodeException.
            default: throw new IllegalStateException("jce: bad type " + type);
        }
    }

    private void skipStruct() {
        while (true) {
            readHead();
            if (headType == JceType.STRUCT_END) {
                return;
            }
            skipField(headType);
        }
    }

    private int readInt(int tag) {
        return read(0, tag, true);
    }

    private long number(long def, int tag, boolean required) {
        if (!find(tag, required)) {
            return def;
        }
        switch (headType) {
            case JceType.ZERO: return 0;
            case JceType.BYTE: return buf.get();
            case JceType.SHORT: return buf.getShort();
            case JceType.INT: return buf.getInt();
            case JceType.LONG: return buf.getLong();
            default: throw new IllegalStateException("jce: type mismatch at tag " + tag);
        }
    }

    public boolean read(boolean b, int tag, boolean required) {
        return number(b ? 1 : 0, tag, required) != 0;
    }

    public byte read(byte b, int tag, boolean required) {
        return (byte) number(b, tag, required);
    }

    public short read(short n, int tag, boolean required) {
        return (short) number(n, tag, required);
    }

    public int read(int n, int tag, boolean required) {
        return (int) number(n, tag, required);
    }

    public long read(long n, int tag, boolean required) {
        return number(n, tag, required);
    }

    public float read(float n, int tag, boolean required) {
        if (!find(tag, required)) {
            return n;
        }
        return headType == JceType.ZERO ? 0f : buf.getFloat();
    }

    public double read(double n, int tag, boolean required) {
        if (!find(tag, required)) {
            return n;
        }
        if (headType == JceType.ZERO) return 0d;
        return headType == JceType.FLOAT ? buf.getFloat() : buf.getDouble();
    }

    public String readString(int tag, boolean required) {
        if (!find(tag, required)) {
            return null;
        }
        int len = headType == JceType.STRING1 ? (buf.get() & 0xFF) : buf.getInt();
        byte[] b = new byte[len];
        buf.get(b);
        return new String(b, StandardCharsets.UTF_8);
    }

    public String read(String s, int tag, boolean required) {
        String r = readString(tag, required);
        return r == null ? s : r;
    }

    public byte[] read(byte[] b, int tag, boolean required) {
        if (!find(tag, required)) {
            return b;
        }
        readHead();
        byte[] r = new byte[readInt(0)];
        buf.get(r);
        return r;
    }

    public JceStruct read(JceStruct proto, int tag, boolean required) {
        if (!find(tag, required)) {
            return null;
        }
        JceStruct s;
        try {
            s = proto.getClass().getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        s.readFrom(this);
        skipStruct();
        return s;
    }

    /** Reads a list or map shaped after the prototype (its first element, or first key and value). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T> Object read(T proto, int tag, boolean required) {
        if (proto instanceof Map) {
            if (!find(tag, required)) return null;
            Map.Entry e = (Map.Entry) ((Map) proto).entrySet().iterator().next();
            Map m = new HashMap();
            int n = readInt(0);
            for (int i = 0; i < n; i++) {
                m.put(element(e.getKey(), 0), element(e.getValue(), 1));
            }
            return m;
        }
        if (proto instanceof Collection) {
            if (!find(tag, required)) return null;
            Object el = ((Collection) proto).iterator().next();
            List l = new ArrayList();
            int n = readInt(0);
            for (int i = 0; i < n; i++) {
                l.add(element(el, 0));
            }
            return l;
        }
        return element(proto, tag, required);
    }

    private Object element(Object proto, int tag) {
        return element(proto, tag, true);
    }

    private Object element(Object proto, int tag, boolean required) {
        if (proto instanceof Boolean) return read((Boolean) proto, tag, required);
        if (proto instanceof Byte) return read((byte) (Byte) proto, tag, required);
        if (proto instanceof Short) return read((short) (Short) proto, tag, required);
        if (proto instanceof Integer) return read((int) (Integer) proto, tag, required);
        if (proto instanceof Long) return read((long) (Long) proto, tag, required);
        if (proto instanceof Float) return read((float) (Float) proto, tag, required);
        if (proto instanceof Double) return read((double) (Double) proto, tag, required);
        if (proto instanceof String) return readString(tag, required);
        if (proto instanceof byte[]) return read((byte[]) proto, tag, required);
        if (proto instanceof JceStruct) return read((JceStruct) proto, tag, required);
        if (proto instanceof Map || proto instanceof Collection) return read((Object) proto, tag, required);
        throw new IllegalArgumentException("jce: cannot read " + (proto == null ? "null" : proto.getClass()));
    }
}
