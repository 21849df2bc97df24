/*
 * Holds a walk-scene tip as a title string and a content string and serializes them in the JCE
 * tagged format under tags 0 and 1. Null strings are skipped on write, both tags are optional on
 * read, and the display and equals methods cover the same two fields.
 */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class JCWalkSceneTips extends JceStruct implements Cloneable {

    /**
     * Both strings default to empty, so a freshly built object writes both tags; only an explicit
     * null leaves one out.
     */
    public String title_ = "";

    public String content_ = "";

    public JCWalkSceneTips() {
    }

    public JCWalkSceneTips(String title_, String content_) {
        this.title_ = title_;
        this.content_ = content_;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (null != this.title_) {
            _os.write(this.title_, 0);
        }
        if (null != this.content_) {
            _os.write(this.content_, 1);
        }
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.title_, "title_");
        _ds.display(this.content_, "content_");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.title_, true);
        // false on the second value leaves no trailing separator.
        _ds.displaySimple(this.content_, false);
    }

    @Override
    public boolean equals(Object _o) {
        if (null == _o) {
            return false;
        }
        JCWalkSceneTips _t = (JCWalkSceneTips) _o;
        // A null argument returns false; otherwise both strings are compared with JceUtil.equals.
        return (JceUtil.equals(this.title_, _t.title_))
                && (JceUtil.equals(this.content_, _t.content_));
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // readString receives no fallback, so the empty defaults are replaced by whatever the
        // stream yields for an absent tag.
        this.title_ = _is.readString(0, false);
        this.content_ = _is.readString(1, false);
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    @Override
    public String className() {
        return "navcore.JCWalkSceneTips";
    }

    public String fullClassName() {
        return "com.tencent.navix.core.common.jce.navcore.JCWalkSceneTips";
    }

    public String getTitle_() {
        return this.title_;
    }

    public void setTitle_(String title_) {
        this.title_ = title_;
    }

    public String getContent_() {
        return this.content_;
    }

    public void setContent_(String content_) {
        this.content_ = content_;
    }
}
