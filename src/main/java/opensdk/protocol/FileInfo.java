/*
 * Describes one file entry as a JCE struct: a path, a name, two boolean flags and a length. It is
 * the element type of the sub-file list in DirectoryInfo. writeTo emits tags 0 to 4, and readFrom
 * reads them back in the same ascending order, since the stream is consumed forward.
 */
package opensdk.protocol;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class FileInfo extends JceStruct implements Cloneable {
    public String path = "";
    public String name = "";
    public boolean isDir = false;
    public boolean isHidden = false;
    /**
     * A long, so values above 2147483647 fit, unlike the int size fields of RequestBody2 and
     * ResponseBody2.
     */
    public long length = 0;

    public FileInfo() {
    }

    @Override
    public final void display(StringBuilder sb, int level) {
        JceDisplayer displayer = new JceDisplayer(sb, level);
        displayer.display(this.path, "path");
        displayer.display(this.name, "name");
        // Labels follow the schema names, such as is_dir and is_hidden, not the Java field names.
        displayer.display(this.isDir, "is_dir");
        displayer.display(this.isHidden, "is_hidden");
        displayer.display(this.length, "length");
    }

    @Override
    public final void displaySimple(StringBuilder sb, int level) {
        JceDisplayer displayer = new JceDisplayer(sb, level);
        displayer.displaySimple(this.path, true);
        displayer.displaySimple(this.name, true);
        displayer.displaySimple(this.isDir, true);
        displayer.displaySimple(this.isHidden, true);
        // Only the last value passes false, so the line ends without a trailing separator.
        displayer.displaySimple(this.length, false);
    }

    @Override
    public final boolean equals(Object _o) {
        if (_o == null) {
            return false;
        }
        // Every field is compared through JceUtil.equals, including the two flags and the length.
        FileInfo o = (FileInfo) _o;
        return JceUtil.equals(this.path, o.path)
                && JceUtil.equals(this.name, o.name)
                && JceUtil.equals(this.isDir, o.isDir)
                && JceUtil.equals(this.isHidden, o.isHidden)
                && JceUtil.equals(this.length, o.length);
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
        this.path = _is.readString(0, false);
        this.name = _is.readString(1, false);
        // The current field value is passed as the default. When tag 2 is absent, the field keeps
        // what it held before readFrom, which is false on a new instance; the same holds for tags
        // 3 and 4.
        this.isDir = _is.read(this.isDir, 2, false);
        this.isHidden = _is.read(this.isHidden, 3, false);
        this.length = _is.read(this.length, 4, false);
    }

    @Override
    public final void writeTo(JceOutputStream _os) {
        // Only the two strings can be null and be skipped. The flags and the length are primitives
        // written on every call, so tags 2 to 4 are always present in the output.
        if (this.path != null) {
            _os.write(this.path, 0);
        }
        if (this.name != null) {
            _os.write(this.name, 1);
        }
        _os.write(this.isDir, 2);
        _os.write(this.isHidden, 3);
        _os.write(this.length, 4);
    }

    @Override
    public final String className() {
        // Struct name reported to the JCE framework, taken from the schema rather than from the
        // Java package.
        return "tx_opensdk_protocol.FileInfo";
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
