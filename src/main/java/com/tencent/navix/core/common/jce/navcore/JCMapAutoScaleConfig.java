/*
 * Holds map auto-scale settings as a Jce struct: an on/off flag, a minimum zoom level and a zoom
 * level, written on tags 0, 1 and 2. readFrom reads the same tags as optional, so a tag missing
 * from the stream leaves that field at its current value. display and displaySimple print the
 * three fields in tag order.
 */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class JCMapAutoScaleConfig extends JceStruct implements Cloneable {

    /**
     * These are the values an instance keeps when neither a constructor argument nor a stream
     * changes them: enabled, minimum zoom 15, and zoom_level_at_fixed_ 17.
     */
    public boolean auto_scale_enable_ = true;
    public float min_zoom_level_ = 15;
    public int zoom_level_at_fixed_ = 17;

    /**
     * Keeps the field defaults. A stream read into a new instance with only tag 0 present yields
     * min_zoom_level_ 15 and zoom_level_at_fixed_ 17.
     */
    public JCMapAutoScaleConfig() {
    }

    @Override
    public void display(StringBuilder sb, int l) {
        JceDisplayer _ds = new JceDisplayer(sb, l);
        _ds.display(auto_scale_enable_, "auto_scale_enable_");
        _ds.display(min_zoom_level_, "min_zoom_level_");
        _ds.display(zoom_level_at_fixed_, "zoom_level_at_fixed_");
    }

    @Override
    public void displaySimple(StringBuilder sb, int l) {
        JceDisplayer _ds = new JceDisplayer(sb, l);
        _ds.displaySimple(auto_scale_enable_, true);
        _ds.displaySimple(min_zoom_level_, true);
        _ds.displaySimple(zoom_level_at_fixed_, false);
    }

    /**
     * Returns false for null; other arguments are cast to JCMapAutoScaleConfig, and all three
     * fields must match through JceUtil.equals.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        JCMapAutoScaleConfig that = (JCMapAutoScaleConfig) o;
        return (JceUtil.equals(auto_scale_enable_, that.auto_scale_enable_)
                && JceUtil.equals(min_zoom_level_, that.min_zoom_level_)
                && JceUtil.equals(zoom_level_at_fixed_, that.zoom_level_at_fixed_));
    }

    /**
     * Prints the stack trace of a locally thrown exception and returns 0 for every instance.
     */
    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.auto_scale_enable_ = _is.read(auto_scale_enable_, 0, false);
        this.min_zoom_level_ = _is.read(min_zoom_level_, 1, false);
        this.zoom_level_at_fixed_ = _is.read(zoom_level_at_fixed_, 2, false);
    }

    /**
     * Writes all three tags unconditionally, in the same tag order readFrom expects.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(auto_scale_enable_, 0);
        _os.write(min_zoom_level_, 1);
        _os.write(zoom_level_at_fixed_, 2);
    }

    /**
     * Sets all three fields from the arguments as given, with no range check on the zoom values.
     */
    public JCMapAutoScaleConfig(boolean auto_scale_enable_, float min_zoom_level_,
                                int zoom_level_at_fixed_) {
        super();
        this.auto_scale_enable_ = auto_scale_enable_;
        this.min_zoom_level_ = min_zoom_level_;
        this.zoom_level_at_fixed_ = zoom_level_at_fixed_;
    }

    @Override
    public String className() {
        return "navcore.JCMapAutoScaleConfig";
    }

    /**
     * Returns super.clone(), or null when that throws CloneNotSupportedException.
     */
    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    public String fullClassName() {
        return "com.tencent.navix.core.common.jce.navcore.JCMapAutoScaleConfig";
    }

    public boolean getAuto_scale_enable_() {
        return auto_scale_enable_;
    }

    public float getMin_zoom_level_() {
        return min_zoom_level_;
    }

    public int getZoom_level_at_fixed_() {
        return zoom_level_at_fixed_;
    }

    public void setAuto_scale_enable_(boolean auto_scale_enable_) {
        this.auto_scale_enable_ = auto_scale_enable_;
    }

    public void setMin_zoom_level_(float min_zoom_level_) {
        this.min_zoom_level_ = min_zoom_level_;
    }

    public void setZoom_level_at_fixed_(int zoom_level_at_fixed_) {
        this.zoom_level_at_fixed_ = zoom_level_at_fixed_;
    }
}
