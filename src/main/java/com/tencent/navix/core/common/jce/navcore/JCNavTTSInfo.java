/*
 * Carries one beep code, one text string and one type code, and converts them to and from the JCE
 * tagged binary format. readFrom and writeTo must use the same tags, 0, 1 and 2 in that order, for
 * beepType, content and type, or data written by one side will not decode on the other. display
 * and displaySimple print the same three fields in tag order.
 */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class JCNavTTSInfo extends JceStruct implements Cloneable {

    public static int cache_beepType;
    public int beepType;

    public String content;

    public int type;

    /**
     * content starts as an empty string rather than null, so writeTo emits all three tags for a
     * freshly built instance.
     */
    public JCNavTTSInfo() {
        this.beepType = 0;
        this.content = "";
        this.type = 0;
    }

    public void display(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.beepType, "beepType");
        jceDisplayer.display(this.content, "content");
        jceDisplayer.display(this.type, "type");
    }

    /**
     * The trailing flag is true for every field but the last, marking type as the final entry of
     * the line.
     */
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.displaySimple(this.beepType, true);
        jceDisplayer.displaySimple(this.content, true);
        jceDisplayer.displaySimple(this.type, false);
    }

    /**
     * Compares all three fields through JceUtil.equals and returns false for null.
     */
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        JCNavTTSInfo other = (JCNavTTSInfo) obj;
        return JceUtil.equals(this.beepType, other.beepType) && JceUtil.equals(this.content, other.content) && JceUtil.equals(this.type, other.type);
    }

    /**
     * Prints a stack trace and returns 0, so every instance gets the same hash.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * All three tags are read as optional; for the int fields the current value is passed in and
     * comes back unchanged when the tag is absent.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.beepType = jceInputStream.read(this.beepType, 0, false);
        this.content = jceInputStream.readString(1, false);
        this.type = jceInputStream.read(this.type, 2, false);
    }

    /**
     * content is written only when non-null, so a null content leaves tag 1 out of the output
     * entirely.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.beepType, 0);
        String contentValue = this.content;
        if (contentValue != null) {
            jceOutputStream.write(contentValue, 1);
        }
        jceOutputStream.write(this.type, 2);
    }

    /**
     * Stores content as given, so unlike the no-argument constructor this one can leave it null.
     */
    public JCNavTTSInfo(int beepType, String content, int type) {
        this.beepType = beepType;
        this.content = content;
        this.type = type;
    }

    /**
     * Short JCE name in the "navcore." namespace; fullClassName returns the Java class name
     * instead.
     */
    @Override // com.qq.taf.jce.JceStruct
    public String className() {
        return "navcore.JCNavTTSInfo";
    }

    /**
     * Object.clone makes a shallow field copy; null is returned only if the superclass refuses to
     * clone.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public String fullClassName() {
        return "com.tencent.navix.core.common.jce.navcore.JCNavTTSInfo";
    }

    public int getBeepType() {
        return this.beepType;
    }

    public String getContent() {
        return this.content;
    }

    public int getType() {
        return this.type;
    }

    public void setBeepType(int beepType) {
        this.beepType = beepType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setType(int type) {
        this.type = type;
    }
}
