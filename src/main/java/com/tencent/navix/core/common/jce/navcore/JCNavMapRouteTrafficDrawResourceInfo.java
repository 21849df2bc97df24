package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Wire struct with tag 0 theSuper, tag 1 light_text_ and tag 2 extra_type_. Keep these tag numbers
 * aligned across readFrom, writeTo and whatever produces the bytes.
 */
public final class JCNavMapRouteTrafficDrawResourceInfo extends JceStruct implements Cloneable {

    /**
     * Static template that tells the stream what type to decode for tag 0. It is shared by all
     * instances and is not a default value.
     */
    public static JCNavMapDrawResourceInfo cache_theSuper = new JCNavMapDrawResourceInfo();

    public JCNavMapDrawResourceInfo theSuper = null;

    /**
     * Starts as "", but the setter and constructor accept null, and writeTo then leaves tag 1 out.
     */
    public String light_text_ = "";

    public static int cache_extra_type_ = 0;
    public int extra_type_ = 0;

    public JCNavMapRouteTrafficDrawResourceInfo() {
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(theSuper, "theSuper");
        _ds.display(light_text_, "light_text_");
        _ds.display(extra_type_, "extra_type_");
    }

    /**
     * Every field except the last passes true; keep that pattern when appending a field.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(theSuper, true);
        _ds.displaySimple(light_text_, true);
        _ds.displaySimple(extra_type_, false);
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        JCNavMapRouteTrafficDrawResourceInfo _o = (JCNavMapRouteTrafficDrawResourceInfo) o;
        return JceUtil.equals(theSuper, _o.theSuper) && JceUtil.equals(light_text_, _o.light_text_) && JceUtil
                .equals(extra_type_, _o.extra_type_);
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public void readFrom(JceInputStream _is) {
        theSuper = (JCNavMapDrawResourceInfo) _is.read(cache_theSuper, 0, false);

        light_text_ = _is.readString(1, false);

        // The current extra_type_ is the fallback, so a missing tag 2 keeps the existing value.
        extra_type_ = _is.read(extra_type_, 2, false);

    }

    /**
     * Null object fields are skipped; extra_type_ is always written.
     */
    public void writeTo(JceOutputStream _os) {
        if (null != theSuper) {
            _os.write(theSuper, 0);
        }

        if (null != light_text_) {
            _os.write(light_text_, 1);
        }

        _os.write(extra_type_, 2);
    }

    /**
     * This is a shallow copy: theSuper and the light_text_ reference are shared with the original.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    public JCNavMapDrawResourceInfo getTheSuper() {
        return theSuper;
    }

    public void setTheSuper(JCNavMapDrawResourceInfo theSuper) {
        this.theSuper = theSuper;
    }


    public String getLight_text_() {
        return light_text_;
    }

    public void setLight_text_(String light_text_) {
        this.light_text_ = light_text_;
    }

    public int getExtra_type_() {
        return extra_type_;
    }

    public void setExtra_type_(int extra_type_) {
        this.extra_type_ = extra_type_;
    }

    public JCNavMapRouteTrafficDrawResourceInfo(JCNavMapDrawResourceInfo theSuper, String light_text_,
                                                int extra_type_) {
        this.theSuper = theSuper;
        this.light_text_ = light_text_;
        this.extra_type_ = extra_type_;
    }

    @Override
    public String className() {
        return "navcore.JCNavMapRouteTrafficDrawResourceInfo";
    }

    public String fullClassName() {
        return "com.tencent.navix.core.common.jce.navcore.JCNavMapRouteTrafficDrawResourceInfo";
    }
}
