package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Pairs a raw location (tag 0) with its road match result (tag 1). Both fields are objects, so
 * either may be null after construction or decoding.
 */
public final class JCNavPosMatchLocation extends JceStruct implements Cloneable {

    /**
     * The static templates for tags 0 and 1 only tell the stream what types to decode. They are
     * shared across instances and are never the values that were read.
     */
    public static JCLocation cache_orig_location_ = new JCLocation();

    public static JCNavRoadMatchResult cache_road_match_result_ = new JCNavRoadMatchResult();

    public JCLocation orig_location_ = null;

    public JCNavRoadMatchResult road_match_result_ = null;

    public JCNavPosMatchLocation() {

    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(orig_location_, "orig_location_");
        _ds.display(road_match_result_, "road_match_result_");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(orig_location_, true);
        _ds.displaySimple(road_match_result_, false);
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        JCNavPosMatchLocation _o = (JCNavPosMatchLocation) o;
        return JceUtil.equals(orig_location_, _o.orig_location_) && JceUtil.equals(road_match_result_,
                _o.road_match_result_);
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
        orig_location_ = (JCLocation) _is.read(cache_orig_location_, 0, false);

        road_match_result_ = (JCNavRoadMatchResult) _is.read(cache_road_match_result_, 1, false);

    }

    /**
     * Each field is written only when it is non-null, so an instance with both fields null encodes
     * no fields at all.
     */
    public void writeTo(JceOutputStream _os) {
        if (null != orig_location_) {
            _os.write(orig_location_, 0);
        }

        if (null != road_match_result_) {
            _os.write(road_match_result_, 1);
        }
    }

    /**
     * Nothing is deep-copied here; a clone shares orig_location_ and road_match_result_ with the
     * original.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    public JCLocation getOrig_location_() {
        return orig_location_;
    }

    public void setOrig_location_(JCLocation orig_location_) {
        this.orig_location_ = orig_location_;
    }


    public JCNavRoadMatchResult getRoad_match_result_() {
        return road_match_result_;
    }

    public void setRoad_match_result_(JCNavRoadMatchResult road_match_result_) {
        this.road_match_result_ = road_match_result_;
    }

    /**
     * Stores the given references as they are, without copying.
     */
    public JCNavPosMatchLocation(JCLocation orig_location_, JCNavRoadMatchResult road_match_result_) {
        this.orig_location_ = orig_location_;
        this.road_match_result_ = road_match_result_;
    }

    @Override
    public String className() {
        return "navcore.JCNavPosMatchLocation";
    }

    public String fullClassName() {
        return "com.tencent.navix.core.common.jce.navcore.JCNavPosMatchLocation";
    }
}
