package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Road match result with five tagged fields: 0 match_status_, 1 mactch_location_, 2 road_grade_, 3
 * road_kind_, 4 road_dir_. writeTo and readFrom use only these numbers, never the field names, so
 * the numbers must stay aligned on both sides and with the producer.
 */
public final class JCNavRoadMatchResult extends JceStruct implements Cloneable {

    public static int cache_match_status_;


    public int match_status_ = 0;

    /**
     * Static template that tells the stream what type to decode for tag 1. It is shared by all
     * instances and is not a default value for mactch_location_.
     */
    public static JCLocation cache_mactch_location_ = new JCLocation();

    public JCLocation mactch_location_ = null;

    /**
     * 地图道路等级
     */
    public static int cache_road_grade_ = 0;

    /**
     * 地图道路等级
     */
    public int road_grade_ = 0;

    /**
     * 地图道路类型
     */
    public static int cache_road_kind_ = 0;

    /**
     * 地图道路类型
     */
    public int road_kind_ = 0;

    /**
     * 道路方向
     */
    public double road_dir_ = 0.0;

    public JCNavRoadMatchResult() {

    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(match_status_, "match_status_");
        _ds.display(mactch_location_, "mactch_location_");
        _ds.display(road_grade_, "road_grade_");
        _ds.display(road_kind_, "road_kind_");
        _ds.display(road_dir_, "road_dir_");
    }

    /**
     * Every field except road_dir_ passes true, so road_dir_ is the only one that passes false.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(match_status_, true);
        _ds.displaySimple(mactch_location_, true);
        _ds.displaySimple(road_grade_, true);
        _ds.displaySimple(road_kind_, true);
        _ds.displaySimple(road_dir_, false);
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        JCNavRoadMatchResult _o = (JCNavRoadMatchResult) o;
        return JceUtil.equals(match_status_, _o.match_status_) && JceUtil.equals(mactch_location_,
                _o.mactch_location_)
                && JceUtil.equals(road_grade_, _o.road_grade_) && JceUtil.equals(road_kind_, _o.road_kind_) && JceUtil
                .equals(road_dir_,
                        _o.road_dir_);
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Every tag is optional. The primitives pass their current values as fallbacks, so a missing
     * tag 4 leaves road_dir_ at 0.0 on a fresh instance.
     */
    public void readFrom(JceInputStream _is) {
        match_status_ = _is.read(match_status_, 0, false);

        mactch_location_ = (JCLocation) _is.read(cache_mactch_location_, 1, false);

        road_grade_ = _is.read(road_grade_, 2, false);

        road_kind_ = _is.read(road_kind_, 3, false);

        road_dir_ = _is.read(road_dir_, 4, false);

    }

    /**
     * Only mactch_location_ can be skipped, and only when it is null. The four numeric fields are
     * always written, zeros included.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(match_status_, 0);
        if (null != mactch_location_) {
            _os.write(mactch_location_, 1);
        }

        _os.write(road_grade_, 2);
        _os.write(road_kind_, 3);
        _os.write(road_dir_, 4);
    }

    /**
     * This is a shallow copy: mactch_location_ is shared with the original.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }


    public int getMatch_status_() {
        return match_status_;
    }

    public void setMatch_status_(int match_status_) {
        this.match_status_ = match_status_;
    }


    public JCLocation getMactch_location_() {
        return mactch_location_;
    }

    public void setMactch_location_(JCLocation mactch_location_) {
        this.mactch_location_ = mactch_location_;
    }


    public int getRoad_grade_() {
        return road_grade_;
    }

    public void setRoad_grade_(int road_grade_) {
        this.road_grade_ = road_grade_;
    }


    public int getRoad_kind_() {
        return road_kind_;
    }

    public void setRoad_kind_(int road_kind_) {
        this.road_kind_ = road_kind_;
    }


    public double getRoad_dir_() {
        return road_dir_;
    }

    public void setRoad_dir_(double road_dir_) {
        this.road_dir_ = road_dir_;
    }

    /**
     * The parameter order follows the tag order, 0 through 4.
     */
    public JCNavRoadMatchResult(int match_status_, JCLocation mactch_location_, int road_grade_, int road_kind_,
                                double road_dir_) {
        this.match_status_ = match_status_;
        this.mactch_location_ = mactch_location_;
        this.road_grade_ = road_grade_;
        this.road_kind_ = road_kind_;
        this.road_dir_ = road_dir_;
    }

    @Override
    public String className() {
        return "navcore.JCNavRoadMatchResult";
    }

    public String fullClassName() {
        return "com.tencent.navix.core.common.jce.navcore.JCNavRoadMatchResult";
    }
}
