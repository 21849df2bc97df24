/*
 * Describes a directory as a JCE struct holding its path, its name and a list of FileInfo entries
 * for its contents. writeTo encodes the three fields under tags 0 to 2, and readFrom decodes them
 * in that same ascending order. The shared static list tells the decoder the element type. display
 * and displaySimple render the same fields for logging.
 */
package opensdk.protocol;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class DirectoryInfo extends JceStruct implements Cloneable {
    /**
     * Shared decoding prototype: its single empty FileInfo tells readFrom which element type the
     * list at tag 2 holds. Every instance passes this same static list to the decoder, so a change
     * to it affects all decodes.
     */
    public static ArrayList<FileInfo> cache_sub_files = new ArrayList<FileInfo>();
    public String path = "";
    public String name = "";
    /**
     * Null by default, and writeTo leaves tag 2 out entirely while it stays null.
     */
    public ArrayList<FileInfo> subFiles = null;

    static {
        cache_sub_files.add(new FileInfo());
    }

    public DirectoryInfo() {
    }

    @Override
    public final void display(StringBuilder sb, int level) {
        JceDisplayer displayer = new JceDisplayer(sb, level);
        // Labels are the schema names, such as sub_files, not the Java field names.
        displayer.display(this.path, "path");
        displayer.display(this.name, "name");
        displayer.display(this.subFiles, "sub_files");
    }

    @Override
    public final void displaySimple(StringBuilder sb, int level) {
        JceDisplayer displayer = new JceDisplayer(sb, level);
        displayer.displaySimple(this.path, true);
        displayer.displaySimple(this.name, true);
        // The final false marks the last value, so no separator follows it; the earlier calls pass
        // true.
        displayer.displaySimple(this.subFiles, false);
    }

    @Override
    public final boolean equals(Object _o) {
        if (_o == null) return false;
        DirectoryInfo o = (DirectoryInfo) _o;
        return JceUtil.equals(this.path, o.path) && JceUtil.equals(this.name, o.name) && JceUtil.equals(this.subFiles, o.subFiles);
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
        // All three tags are read as optional, so a stream without them still decodes.
        this.path = _is.readString(0, false);
        this.name = _is.readString(1, false);
        this.subFiles = (ArrayList<FileInfo>) _is.read(cache_sub_files, 2, false);
    }

    @Override
    public final void writeTo(JceOutputStream _os) {
        // Null fields are skipped, so their tags are absent from the output rather than encoded as
        // empty values.
        if (this.path != null) {
            _os.write(this.path, 0);
        }
        if (this.name != null) {
            _os.write(this.name, 1);
        }
        if (this.subFiles != null) {
            _os.write(this.subFiles, 2);
        }
    }

    @Override
    public final String className() {
        // Struct name reported to the JCE framework, taken from the schema rather than from the
        // Java package.
        return "tx_opensdk_protocol.DirectoryInfo";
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
