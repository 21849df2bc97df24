/*
 * Holds display options for a route: switches for turn arrows, camera markers and distances,
 * traffic bubbles, traffic lights and their countdown, plus the three *_color_ ints, a 3D switch
 * and a width scale. Every field is a primitive, so writeTo emits all eleven tags, 0 to 10,
 * unconditionally. readFrom treats each tag as optional and falls back to the value already in the
 * field. Tag numbers follow the constructor's argument order, not the declaration order of the
 * fields, and display, displaySimple and equals walk the fields in that same tag order.
 */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class JCRouteElementConfig extends JceStruct implements Cloneable {
    /**
     * Declared defaults: readFrom replaces a field only when its tag is present, so these are the
     * values a fresh object reports for any tag the input lacks.
     */
    public int arrow_color_ = 16777215;
    public int border_color_ = 3300027;
    /**
     * camera_dist_enable_ is the only switch that starts false; all the other booleans start true.
     */
    public boolean camera_dist_enable_ = false;
    public boolean camera_marker_enable_ = true;
    public boolean is_3D_ = true;
    public int shadow_color_ = 6908265;
    public boolean traffic_bubble_enable_ = true;
    public boolean traffic_light_count_down_enable_ = true;
    public boolean traffic_light_enable_ = true;
    public boolean turn_arrow_enable_ = true;
    /**
     * Starts at 1.0; it is stored and serialised as a float at tag 9 with no range check.
     */
    public float width_scale_ = 1.0f;

    public JCRouteElementConfig() {
    }

    /**
     * Eleven arguments in tag order 0 to 10. Neighbouring booleans and ints can be swapped without
     * any compiler error, so callers must match positions to the tag order.
     */
    public JCRouteElementConfig(boolean turn_arrow_enable_, boolean camera_marker_enable_, boolean camera_dist_enable_, boolean traffic_bubble_enable_, boolean traffic_light_enable_, int arrow_color_, int border_color_, int shadow_color_, boolean is_3D_, float width_scale_, boolean traffic_light_count_down_enable_) {
        this.turn_arrow_enable_ = turn_arrow_enable_;
        this.camera_marker_enable_ = camera_marker_enable_;
        this.camera_dist_enable_ = camera_dist_enable_;
        this.traffic_bubble_enable_ = traffic_bubble_enable_;
        this.traffic_light_enable_ = traffic_light_enable_;
        this.arrow_color_ = arrow_color_;
        this.border_color_ = border_color_;
        this.shadow_color_ = shadow_color_;
        this.is_3D_ = is_3D_;
        this.width_scale_ = width_scale_;
        this.traffic_light_count_down_enable_ = traffic_light_count_down_enable_;
    }

    @Override
    public String className() {
        return "navcore.JCRouteElementConfig";
    }

    @Override
    public Object clone() {
        try {
            // Shallow copy; since every field is a primitive, the copy shares no state with the
            // original.
            return super.clone();
        }
        catch (CloneNotSupportedException cloneNotSupportedException) {
            return null;
        }
    }

    @Override
    public void display(StringBuilder stringBuilder, int indent) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, indent);
        // Printed in tag order, each entry labelled with its field name.
        jceDisplayer.display(this.turn_arrow_enable_, "turn_arrow_enable_");
        jceDisplayer.display(this.camera_marker_enable_, "camera_marker_enable_");
        jceDisplayer.display(this.camera_dist_enable_, "camera_dist_enable_");
        jceDisplayer.display(this.traffic_bubble_enable_, "traffic_bubble_enable_");
        jceDisplayer.display(this.traffic_light_enable_, "traffic_light_enable_");
        jceDisplayer.display(this.arrow_color_, "arrow_color_");
        jceDisplayer.display(this.border_color_, "border_color_");
        jceDisplayer.display(this.shadow_color_, "shadow_color_");
        jceDisplayer.display(this.is_3D_, "is_3D_");
        jceDisplayer.display(this.width_scale_, "width_scale_");
        jceDisplayer.display(this.traffic_light_count_down_enable_, "traffic_light_count_down_enable_");
    }

    @Override
    public void displaySimple(StringBuilder stringBuilder, int indent) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, indent);
        jceDisplayer.displaySimple(this.turn_arrow_enable_, true);
        jceDisplayer.displaySimple(this.camera_marker_enable_, true);
        jceDisplayer.displaySimple(this.camera_dist_enable_, true);
        jceDisplayer.displaySimple(this.traffic_bubble_enable_, true);
        jceDisplayer.displaySimple(this.traffic_light_enable_, true);
        jceDisplayer.displaySimple(this.arrow_color_, true);
        jceDisplayer.displaySimple(this.border_color_, true);
        jceDisplayer.displaySimple(this.shadow_color_, true);
        jceDisplayer.displaySimple(this.is_3D_, true);
        jceDisplayer.displaySimple(this.width_scale_, true);
        // Only the last value passes false, so no separator trails the countdown flag.
        jceDisplayer.displaySimple(this.traffic_light_count_down_enable_, false);
    }

    @Override
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        JCRouteElementConfig other = (JCRouteElementConfig)object;
        // All eleven fields must match; comparison runs in tag order and stops at the first
        // difference.
        return JceUtil.equals(this.turn_arrow_enable_, other.turn_arrow_enable_) && JceUtil.equals(this.camera_marker_enable_, other.camera_marker_enable_) && JceUtil.equals(this.camera_dist_enable_, other.camera_dist_enable_) && JceUtil.equals(this.traffic_bubble_enable_, other.traffic_bubble_enable_) && JceUtil.equals(this.traffic_light_enable_, other.traffic_light_enable_) && JceUtil.equals(this.arrow_color_, other.arrow_color_) && JceUtil.equals(this.border_color_, other.border_color_) && JceUtil.equals(this.shadow_color_, other.shadow_color_) && JceUtil.equals(this.is_3D_, other.is_3D_) && JceUtil.equals(this.width_scale_, other.width_scale_) && JceUtil.equals(this.traffic_light_count_down_enable_, other.traffic_light_count_down_enable_);
    }

    public String fullClassName() {
        return "com.tencent.navix.core.common.jce.navcore.JCRouteElementConfig";
    }

    public int getArrow_color_() {
        return this.arrow_color_;
    }

    public int getBorder_color_() {
        return this.border_color_;
    }

    public boolean getCamera_dist_enable_() {
        return this.camera_dist_enable_;
    }

    public boolean getCamera_marker_enable_() {
        return this.camera_marker_enable_;
    }

    public boolean getIs_3D_() {
        return this.is_3D_;
    }

    public int getShadow_color_() {
        return this.shadow_color_;
    }

    public boolean getTraffic_bubble_enable_() {
        return this.traffic_bubble_enable_;
    }

    public boolean getTraffic_light_count_down_enable_() {
        return this.traffic_light_count_down_enable_;
    }

    public boolean getTraffic_light_enable_() {
        return this.traffic_light_enable_;
    }

    public boolean getTurn_arrow_enable_() {
        return this.turn_arrow_enable_;
    }

    public float getWidth_scale_() {
        return this.width_scale_;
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
        // Each read passes the field's current value as the fallback, so an absent tag leaves that
        // field unchanged. Example: on a fresh object, input holding only tag 9 = 1.5f gives
        // width_scale_ 1.5 and leaves every other field at its declared default.
        this.turn_arrow_enable_ = jceInputStream.read(this.turn_arrow_enable_, 0, false);
        this.camera_marker_enable_ = jceInputStream.read(this.camera_marker_enable_, 1, false);
        this.camera_dist_enable_ = jceInputStream.read(this.camera_dist_enable_, 2, false);
        this.traffic_bubble_enable_ = jceInputStream.read(this.traffic_bubble_enable_, 3, false);
        this.traffic_light_enable_ = jceInputStream.read(this.traffic_light_enable_, 4, false);
        // The *_color_ values are read as plain ints, with no masking or range check.
        this.arrow_color_ = jceInputStream.read(this.arrow_color_, 5, false);
        this.border_color_ = jceInputStream.read(this.border_color_, 6, false);
        this.shadow_color_ = jceInputStream.read(this.shadow_color_, 7, false);
        this.is_3D_ = jceInputStream.read(this.is_3D_, 8, false);
        this.width_scale_ = jceInputStream.read(this.width_scale_, 9, false);
        this.traffic_light_count_down_enable_ = jceInputStream.read(this.traffic_light_count_down_enable_, 10, false);
    }

    public void setArrow_color_(int arrow_color_) {
        this.arrow_color_ = arrow_color_;
    }

    public void setBorder_color_(int border_color_) {
        this.border_color_ = border_color_;
    }

    public void setCamera_dist_enable_(boolean camera_dist_enable_) {
        this.camera_dist_enable_ = camera_dist_enable_;
    }

    public void setCamera_marker_enable_(boolean camera_marker_enable_) {
        this.camera_marker_enable_ = camera_marker_enable_;
    }

    public void setIs_3D_(boolean is_3D_) {
        this.is_3D_ = is_3D_;
    }

    public void setShadow_color_(int shadow_color_) {
        this.shadow_color_ = shadow_color_;
    }

    public void setTraffic_bubble_enable_(boolean traffic_bubble_enable_) {
        this.traffic_bubble_enable_ = traffic_bubble_enable_;
    }

    public void setTraffic_light_count_down_enable_(boolean traffic_light_count_down_enable_) {
        this.traffic_light_count_down_enable_ = traffic_light_count_down_enable_;
    }

    public void setTraffic_light_enable_(boolean traffic_light_enable_) {
        this.traffic_light_enable_ = traffic_light_enable_;
    }

    public void setTurn_arrow_enable_(boolean turn_arrow_enable_) {
        this.turn_arrow_enable_ = turn_arrow_enable_;
    }

    public void setWidth_scale_(float width_scale_) {
        this.width_scale_ = width_scale_;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Nothing here can be null, so every one of the eleven tags is present in the output, and
        // reading that output back restores every field.
        jceOutputStream.write(this.turn_arrow_enable_, 0);
        jceOutputStream.write(this.camera_marker_enable_, 1);
        jceOutputStream.write(this.camera_dist_enable_, 2);
        jceOutputStream.write(this.traffic_bubble_enable_, 3);
        jceOutputStream.write(this.traffic_light_enable_, 4);
        jceOutputStream.write(this.arrow_color_, 5);
        jceOutputStream.write(this.border_color_, 6);
        jceOutputStream.write(this.shadow_color_, 7);
        jceOutputStream.write(this.is_3D_, 8);
        jceOutputStream.write(this.width_scale_, 9);
        // Tags written here must mirror readFrom tag for tag; tag 10 is the highest tag used by
        // either method.
        jceOutputStream.write(this.traffic_light_count_down_enable_, 10);
    }
}
