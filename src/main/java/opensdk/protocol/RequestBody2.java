/*
 * Carries one request as a JCE struct: an id, a URL, a byte body, an int method code, string
 * headers, a timeout, a file name and size, and a second id. writeTo emits tags 0 to 8, and
 * readFrom decodes them in the same ascending order, with tag 0 the only one read as required. The
 * static byte-array and map prototypes are shared by all instances and only tell the decoder which
 * types tags 2 and 4 hold.
 */
package opensdk.protocol;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

public final class RequestBody2 extends JceStruct implements Cloneable {
    /**
     * Prototype for tag 2. The one-element array only makes the decoder read a byte array; its
     * content never becomes the result.
     */
    public static byte[] cache_data;
    /**
     * Prototype for tag 4. The single entry with an empty key and value gives the decoder both the
     * key type and the value type, String.
     */
    public static Map<String, String> cache_headers;
    public int reqId = 0;
    public String url = "";
    /**
     * Null by default, so writeTo omits tag 2 unless a body is set; an empty non-null array is
     * still written.
     */
    public byte[] data = null;
    public int method = 0;
    public Map<String, String> headers = null;
    public int timeout = 0;
    public String file = "";
    /**
     * An int, so sizes above 2147483647 cannot be represented here, unlike FileInfo.length.
     */
    public int fileSize = 0;
    public int bizReqId = 0;

    static {
        cache_data = new byte[1];
        cache_data[0] = 0;
        // Built once at class load, before any instance can call readFrom.
        cache_headers = new HashMap<String, String>();
        cache_headers.put("", "");
    }

    public RequestBody2() {
    }

    @Override
    public final void display(StringBuilder sb, int level) {
        JceDisplayer displayer = new JceDisplayer(sb, level);
        // Labels are the schema names, such as reqid, file_size and biz_reqid, not the Java field
        // names.
        displayer.display(this.reqId, "reqid");
        displayer.display(this.url, "url");
        displayer.display(this.data, "data");
        displayer.display(this.method, "method");
        displayer.display(this.headers, "headers");
        displayer.display(this.timeout, "timeout");
        displayer.display(this.file, "file");
        displayer.display(this.fileSize, "file_size");
        displayer.display(this.bizReqId, "biz_reqid");
    }

    @Override
    public final void displaySimple(StringBuilder sb, int level) {
        JceDisplayer displayer = new JceDisplayer(sb, level);
        displayer.displaySimple(this.reqId, true);
        displayer.displaySimple(this.url, true);
        displayer.displaySimple(this.data, true);
        displayer.displaySimple(this.method, true);
        displayer.displaySimple(this.headers, true);
        displayer.displaySimple(this.timeout, true);
        displayer.displaySimple(this.file, true);
        displayer.displaySimple(this.fileSize, true);
        // Only the last value passes false, so no separator follows bizReqId.
        displayer.displaySimple(this.bizReqId, false);
    }

    @Override
    public final boolean equals(Object _o) {
        if (_o == null) {
            return false;
        }
        RequestBody2 o = (RequestBody2) _o;
        return JceUtil.equals(this.reqId, o.reqId)
                && JceUtil.equals(this.url, o.url)
                && JceUtil.equals(this.data, o.data)
                && JceUtil.equals(this.method, o.method)
                && JceUtil.equals(this.headers, o.headers)
                && JceUtil.equals(this.timeout, o.timeout)
                && JceUtil.equals(this.file, o.file)
                && JceUtil.equals(this.fileSize, o.fileSize)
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
        // Tag 0 is required, so a stream that lacks it fails to decode. For the other int fields,
        // the current value serves as the fallback when their tag is absent.
        this.reqId = _is.read(this.reqId, 0, true);
        this.url = _is.readString(1, false);
        this.data = _is.read(cache_data, 2, false);
        this.method = _is.read(this.method, 3, false);
        // Decoded against the shared map prototype so that keys and values come back as strings.
        this.headers = (Map<String, String>) _is.read(cache_headers, 4, false);
        this.timeout = _is.read(this.timeout, 5, false);
        this.file = _is.readString(6, false);
        this.fileSize = _is.read(this.fileSize, 7, false);
        this.bizReqId = _is.read(this.bizReqId, 8, false);
    }

    @Override
    public final void writeTo(JceOutputStream _os) {
        // The int fields at tags 0, 3, 5, 7 and 8 are written on every call. Only url, data,
        // headers and file are checked for null and skipped.
        _os.write(this.reqId, 0);
        if (this.url != null) {
            _os.write(this.url, 1);
        }
        if (this.data != null) {
            _os.write(this.data, 2);
        }
        _os.write(this.method, 3);
        if (this.headers != null) {
            _os.write(this.headers, 4);
        }
        _os.write(this.timeout, 5);
        if (this.file != null) {
            _os.write(this.file, 6);
        }
        _os.write(this.fileSize, 7);
        _os.write(this.bizReqId, 8);
    }

    @Override
    public final String className() {
        // Struct name reported to the JCE framework, taken from the schema rather than from the
        // Java class name.
        return "tx_opensdk_protocol.RequestBody";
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
