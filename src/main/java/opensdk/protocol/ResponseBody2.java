/*
 * Carries one reply as a JCE struct: an id, status and reason codes, a message, a byte body,
 * string headers, start, size and total size values, and a second id. writeTo emits tags 0 to 9,
 * and readFrom decodes them in the same ascending order, with tag 0 the only one read as required.
 * As in RequestBody2, static prototypes for the byte array and the string map are shared by all
 * instances and only tell the decoder which types tags 4 and 5 hold.
 */
package opensdk.protocol;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

public final class ResponseBody2 extends JceStruct implements Cloneable {
    /**
     * Prototype for tag 4. The one-byte array only selects byte-array decoding; its value is never
     * returned as data.
     */
    public static byte[] cache_data;
    /**
     * Prototype for tag 5. The single entry with an empty key and value tells the decoder that
     * both keys and values are strings.
     */
    public static Map<String, String> cache_headers;
    public int reqId = 0;
    public int status = 0;
    public int reason = 0;
    public String message = "";
    /**
     * Null by default, so writeTo omits tag 4 until a body is assigned.
     */
    public byte[] data = null;
    public Map<String, String> headers = null;
    /**
     * start, size and totalSize are plain ints, so none of them can exceed 2147483647, unlike
     * FileInfo.length.
     */
    public int start = 0;
    public int size = 0;
    public int totalSize = 0;
    public int bizReqId = 0;

    static {
        cache_data = new byte[1];
        cache_data[0] = 0;
        // Built once at class load, before any instance can call readFrom.
        cache_headers = new HashMap<String, String>();
        cache_headers.put("", "");
    }

    public ResponseBody2() {
    }

    @Override
    public final void display(StringBuilder sb, int level) {
        JceDisplayer displayer = new JceDisplayer(sb, level);
        // Labels are the schema names, such as reqid, total_size and biz_reqid, not the Java field
        // names.
        displayer.display(this.reqId, "reqid");
        displayer.display(this.status, "status");
        displayer.display(this.reason, "reason");
        displayer.display(this.message, "message");
        displayer.display(this.data, "data");
        displayer.display(this.headers, "headers");
        displayer.display(this.start, "start");
        displayer.display(this.size, "size");
        displayer.display(this.totalSize, "total_size");
        displayer.display(this.bizReqId, "biz_reqid");
    }

    @Override
    public final void displaySimple(StringBuilder sb, int level) {
        JceDisplayer displayer = new JceDisplayer(sb, level);
        displayer.displaySimple(this.reqId, true);
        displayer.displaySimple(this.status, true);
        displayer.displaySimple(this.reason, true);
        displayer.displaySimple(this.message, true);
        displayer.displaySimple(this.data, true);
        displayer.displaySimple(this.headers, true);
        displayer.displaySimple(this.start, true);
        displayer.displaySimple(this.size, true);
        displayer.displaySimple(this.totalSize, true);
        // Only the last value passes false, so no separator follows bizReqId.
        displayer.displaySimple(this.bizReqId, false);
    }

    @Override
    public final boolean equals(Object _o) {
        if (_o == null) {
            return false;
        }
        ResponseBody2 o = (ResponseBody2) _o;
        // Every field is compared through JceUtil.equals, including the byte body and the header
        // map.
        return JceUtil.equals(this.reqId, o.reqId)
                && JceUtil.equals(this.status, o.status)
                && JceUtil.equals(this.reason, o.reason)
                && JceUtil.equals(this.message, o.message)
                && JceUtil.equals(this.data, o.data)
                && JceUtil.equals(this.headers, o.headers)
                && JceUtil.equals(this.start, o.start)
                && JceUtil.equals(this.size, o.size)
                && JceUtil.equals(this.totalSize, o.totalSize)
                && JceUtil.equals(this.bizReqId, o.bizReqId);
    }

    @Override
    public final int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    @Override
    public final void readFrom(JceInputStream _is) {
        // Tag 0 is required, so a stream that lacks it fails to decode. The int fields read with
        // false keep their current value when their tag is absent, which is 0 on a new instance.
        this.reqId = _is.read(this.reqId, 0, true);
        this.status = _is.read(this.status, 1, false);
        this.reason = _is.read(this.reason, 2, false);
        this.message = _is.readString(3, false);
        // Tags 4 and 5 are decoded against the shared prototypes, and both are optional.
        this.data = _is.read(cache_data, 4, false);
        this.headers = (Map<String, String>) _is.read(cache_headers, 5, false);
        this.start = _is.read(this.start, 6, false);
        this.size = _is.read(this.size, 7, false);
        this.totalSize = _is.read(this.totalSize, 8, false);
        this.bizReqId = _is.read(this.bizReqId, 9, false);
    }

    @Override
    public final void writeTo(JceOutputStream _os) {
        // The three leading ints and the last four ints are written on every call. Only message,
        // data and headers are checked for null, so an empty but non-null map or array is still
        // written under its tag.
        _os.write(this.reqId, 0);
        _os.write(this.status, 1);
        _os.write(this.reason, 2);
        if (this.message != null) {
            _os.write(this.message, 3);
        }
        if (this.data != null) {
            _os.write(this.data, 4);
        }
        if (this.headers != null) {
            _os.write(this.headers, 5);
        }
        _os.write(this.start, 6);
        _os.write(this.size, 7);
        _os.write(this.totalSize, 8);
        _os.write(this.bizReqId, 9);
    }

    @Override
    public final String className() {
        // Struct name reported to the JCE framework, taken from the schema rather than from the
        // Java class name.
        return "tx_opensdk_protocol.ResponseBody";
    }

    @Override
    public final Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }
}
