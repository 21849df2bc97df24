/*
 * Pairs an int distance with an int type code and serializes them as JCE tags 0 and 1. The type
 * starts as IdleSectionType.UNDEFINED's value. readFrom passes each field's current value into its
 * read call, so a fresh instance supplies those starting values.
 */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class JCNavIdleSectionInfo extends JceStruct implements Cloneable {
    public static int cache_type_;
    public int distance_;
    /**
     * Stores the int returned by IdleSectionType.value() rather than the enum, so it is written to
     * the stream directly as an int.
     */
    public int type_;

    public JCNavIdleSectionInfo() {
        this.distance_ = 0;
        this.type_ = IdleSectionType.UNDEFINED.value();
    }

    public void display(StringBuilder sb, int l) {
        JceDisplayer jd = new JceDisplayer(sb, l);
        jd.display(this.distance_, "distance_");
        jd.display(this.type_, "type_");
    }

    public void displaySimple(StringBuilder sb, int l) {
        JceDisplayer jd = new JceDisplayer(sb, l);
        jd.displaySimple(this.distance_, true);
        jd.displaySimple(this.type_, false);
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        JCNavIdleSectionInfo t = (JCNavIdleSectionInfo) o;
        if (!JceUtil.equals(this.distance_, t.distance_) || !JceUtil.equals(this.type_, t.type_)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    public void readFrom(JceInputStream _is) {
        // Reads tag 0 and then tag 1, matching the numbering in writeTo. Both reads pass false as
        // the required flag.
        this.distance_ = _is.read(this.distance_, 0, false);
        this.type_ = _is.read(this.type_, 1, false);
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.distance_, 0);
        _os.write(this.type_, 1);
    }

    /**
     * The arguments replace the defaults set just above. type_ is taken as a raw int and is not
     * checked against IdleSectionType.
     */
    public JCNavIdleSectionInfo(int distance_, int type_) {
        this.distance_ = 0;
        this.type_ = IdleSectionType.UNDEFINED.value();
        this.distance_ = distance_;
        this.type_ = type_;
    }

    /**
     * Returns the short navcore-qualified name; fullClassName below gives the full Java name.
     */
    public String className() {
        return "navcore.JCNavIdleSectionInfo";
    }

    public int getDistance_() {
        return this.distance_;
    }

    public void setDistance_(int distance_) {
        this.distance_ = distance_;
    }

    public int getType_() {
        return this.type_;
    }

    public void setType_(int type_) {
        this.type_ = type_;
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public String fullClassName() {
        return "com.tencent.navix.core.common.jce.navcore.JCNavIdleSectionInfo";
    }
}
