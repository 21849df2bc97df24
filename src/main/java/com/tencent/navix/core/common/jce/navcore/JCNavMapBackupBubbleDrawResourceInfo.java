/*
 * Describes a bubble drawing resource built from two parts. One is a nested base resource,
 * theSuper. The rest is five text fields, a recommended flag and a scene type. All eight values
 * travel as JCE tags 0 to 7. readFrom, writeTo, display, displaySimple and equals all handle the
 * fields in that same tag order. When readFrom decodes tag 0, it hands the stream the static
 * cache_theSuper as the nested struct's template. writeTo omits any null object or string field,
 * so the reading side sees those tags as absent.
 */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class JCNavMapBackupBubbleDrawResourceInfo extends JceStruct implements Cloneable {
    /**
     * This static template is passed to the stream when reading tag 0, so the read knows which
     * struct type to decode. Every instance of this class shares this one object.
     */
    public static JCNavMapDrawResourceInfo cache_theSuper = new JCNavMapDrawResourceInfo();
    public String distance_diff_;
    public String fee_diff_;
    public boolean is_recommended_;
    public String light_diff_;
    public String recommend_label_;
    public int scene_type_;
    /**
     * Nested base resource stored at tag 0. It is null by default, and in that case writeTo writes
     * nothing for tag 0.
     */
    public JCNavMapDrawResourceInfo theSuper;
    public String time_diff_;

    /**
     * theSuper starts null while every string starts empty, so a fresh instance writes tags 1 to 7
     * but not tag 0.
     */
    public JCNavMapBackupBubbleDrawResourceInfo() {
        this.theSuper = null;
        this.time_diff_ = "";
        this.recommend_label_ = "";
        this.distance_diff_ = "";
        this.fee_diff_ = "";
        this.light_diff_ = "";
        this.is_recommended_ = false;
        this.scene_type_ = 0;
    }

    @Override
    public void display(StringBuilder sb, int l) {
        JceDisplayer jd = new JceDisplayer(sb, l);
        jd.display(this.theSuper, "theSuper");
        jd.display(this.time_diff_, "time_diff_");
        jd.display(this.recommend_label_, "recommend_label_");
        jd.display(this.distance_diff_, "distance_diff_");
        jd.display(this.fee_diff_, "fee_diff_");
        jd.display(this.light_diff_, "light_diff_");
        jd.display(this.is_recommended_, "is_recommended_");
        jd.display(this.scene_type_, "scene_type_");
    }

    @Override
    public void displaySimple(StringBuilder sb, int l) {
        JceDisplayer jd = new JceDisplayer(sb, l);
        jd.displaySimple(this.theSuper, true);
        jd.displaySimple(this.time_diff_, true);
        jd.displaySimple(this.recommend_label_, true);
        jd.displaySimple(this.distance_diff_, true);
        jd.displaySimple(this.fee_diff_, true);
        jd.displaySimple(this.light_diff_, true);
        jd.displaySimple(this.is_recommended_, true);
        // Only the final field, scene_type_, passes false; every earlier field passes true.
        jd.displaySimple(this.scene_type_, false);
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        JCNavMapBackupBubbleDrawResourceInfo t = (JCNavMapBackupBubbleDrawResourceInfo) o;
        // Compares theSuper first, then the seven other fields in tag order. A mismatch in any one
        // returns false.
        if (!(JceUtil.equals(this.theSuper, t.theSuper) && JceUtil.equals(this.time_diff_, t.time_diff_) && JceUtil.equals(this.recommend_label_, t.recommend_label_) && JceUtil.equals(this.distance_diff_, t.distance_diff_) && JceUtil.equals(this.fee_diff_, t.fee_diff_) && JceUtil.equals(this.light_diff_, t.light_diff_) && JceUtil.equals(this.is_recommended_, t.is_recommended_) && JceUtil.equals(this.scene_type_, t.scene_type_))) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // The cast narrows the struct returned for tag 0. Tags 1 to 5 are read as strings, tag 6
        // as the boolean and tag 7 as the int.
        this.theSuper = (JCNavMapDrawResourceInfo) _is.read(cache_theSuper, 0, false);
        this.time_diff_ = _is.readString(1, false);
        this.recommend_label_ = _is.readString(2, false);
        this.distance_diff_ = _is.readString(3, false);
        this.fee_diff_ = _is.readString(4, false);
        this.light_diff_ = _is.readString(5, false);
        this.is_recommended_ = _is.read(this.is_recommended_, 6, false);
        this.scene_type_ = _is.read(this.scene_type_, 7, false);
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Object and string fields are written only when non-null. is_recommended_ and scene_type_
        // are primitives and are always written, at tags 6 and 7.
        if (this.theSuper != null) {
            _os.write(this.theSuper, 0);
        }
        if (this.time_diff_ != null) {
            _os.write(this.time_diff_, 1);
        }
        if (this.recommend_label_ != null) {
            _os.write(this.recommend_label_, 2);
        }
        if (this.distance_diff_ != null) {
            _os.write(this.distance_diff_, 3);
        }
        if (this.fee_diff_ != null) {
            _os.write(this.fee_diff_, 4);
        }
        if (this.light_diff_ != null) {
            _os.write(this.light_diff_, 5);
        }
        _os.write(this.is_recommended_, 6);
        _os.write(this.scene_type_, 7);
    }

    /**
     * Stores each argument as given. A null theSuper or a null string is later left out by
     * writeTo.
     */
    public JCNavMapBackupBubbleDrawResourceInfo(JCNavMapDrawResourceInfo theSuper, String time_diff_, String recommend_label_, String distance_diff_, String fee_diff_, String light_diff_, boolean is_recommended_, int scene_type_) {
        this.theSuper = theSuper;
        this.time_diff_ = time_diff_;
        this.recommend_label_ = recommend_label_;
        this.distance_diff_ = distance_diff_;
        this.fee_diff_ = fee_diff_;
        this.light_diff_ = light_diff_;
        this.is_recommended_ = is_recommended_;
        this.scene_type_ = scene_type_;
    }

    @Override
    public String className() {
        return "navcore.JCNavMapBackupBubbleDrawResourceInfo";
    }

    public String getTime_diff_() {
        return this.time_diff_;
    }

    public void setTime_diff_(String time_diff_) {
        this.time_diff_ = time_diff_;
    }

    public String getRecommend_label_() {
        return this.recommend_label_;
    }

    public void setRecommend_label_(String recommend_label_) {
        this.recommend_label_ = recommend_label_;
    }

    public JCNavMapDrawResourceInfo getTheSuper() {
        return this.theSuper;
    }

    public void setTheSuper(JCNavMapDrawResourceInfo theSuper) {
        this.theSuper = theSuper;
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * Returns the full Java class name, in contrast with the shorter navcore-qualified name from
     * className.
     */
    public String fullClassName() {
        return "com.tencent.navix.core.common.jce.navcore.JCNavMapBackupBubbleDrawResourceInfo";
    }

    public String getDistance_diff_() {
        return this.distance_diff_;
    }

    public void setDistance_diff_(String distance_diff_) {
        this.distance_diff_ = distance_diff_;
    }

    public String getFee_diff_() {
        return this.fee_diff_;
    }

    public void setFee_diff_(String fee_diff_) {
        this.fee_diff_ = fee_diff_;
    }

    public String getLight_diff_() {
        return this.light_diff_;
    }

    public void setLight_diff_(String light_diff_) {
        this.light_diff_ = light_diff_;
    }

    public boolean getIs_recommended_() {
        return this.is_recommended_;
    }

    public void setIs_recommended_(boolean is_recommended_) {
        this.is_recommended_ = is_recommended_;
    }

    /**
     * Plain int accessor; this value always goes out at tag 7, even when it is 0.
     */
    public int getScene_type_() {
        return this.scene_type_;
    }

    public void setScene_type_(int scene_type_) {
        this.scene_type_ = scene_type_;
    }
}
