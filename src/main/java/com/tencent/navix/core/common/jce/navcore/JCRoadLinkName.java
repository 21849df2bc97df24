/*
 * Pairs a long link id with a name string and serialises them as Jce tags 0 and 1. readFrom and
 * writeTo use the same tags, and both tags are optional on read.
 */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class JCRoadLinkName extends JceStruct implements Cloneable {
    public long link_id_ = 0L;
    public String name_ = "";

    public JCRoadLinkName() {
    }

    public JCRoadLinkName(long link_id_, String name_) {
        this.link_id_ = link_id_;
        this.name_ = name_;
    }

    @Override
    public String className() {
        return "navcore.JCRoadLinkName";
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        }
        catch (CloneNotSupportedException cloneNotSupportedException) {
            return null;
        }
    }

    @Override
    public void display(StringBuilder stringBuilder, int indent) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, indent);
        jceDisplayer.display(this.link_id_, "link_id_");
        jceDisplayer.display(this.name_, "name_");
    }

    @Override
    public void displaySimple(StringBuilder stringBuilder, int indent) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, indent);
        jceDisplayer.displaySimple(this.link_id_, true);
        // false on the last value keeps a separator from trailing the name.
        jceDisplayer.displaySimple(this.name_, false);
    }

    @Override
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        JCRoadLinkName other = (JCRoadLinkName)object;
        // The ids are compared first, so objects with differing ids return false before the names
        // are looked at.
        return JceUtil.equals(this.link_id_, other.link_id_) && JceUtil.equals(this.name_, other.name_);
    }

    public String fullClassName() {
        return "com.tencent.navix.core.common.jce.navcore.JCRoadLinkName";
    }

    public long getLink_id_() {
        return this.link_id_;
    }

    public String getName_() {
        return this.name_;
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return 0;
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // A missing tag 0 keeps the current link_id_, because the current value is passed as the
        // fallback; on a fresh object that value is 0.
        this.link_id_ = jceInputStream.read(this.link_id_, 0, false);
        // A missing tag 1 yields null, not the "" default.
        this.name_ = jceInputStream.readString(1, false);
    }

    public void setLink_id_(long link_id_) {
        this.link_id_ = link_id_;
    }

    public void setName_(String name_) {
        this.name_ = name_;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.link_id_, 0);
        // A null name is left out of the output, and readFrom turns the missing tag back into
        // null, so null survives a round trip while "" is written as an empty string.
        if (this.name_ != null) {
            jceOutputStream.write(this.name_, 1);
        }
    }
}
