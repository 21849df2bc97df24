/*
 * Holds one turn restriction and moves it through the JCE tagged binary format: writeTo emits each
 * field under a fixed tag from 0 to 5, and readFrom reads the same tags back into the fields.
 * Reference fields that are null are skipped on write, while the int and boolean fields are always
 * written. The display methods render the same six fields in tag order, and equals compares all
 * six.
 */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class JCTurnRestrictionInfo extends JceStruct implements Cloneable {

    /**
     * Static prototype that readFrom passes to the stream so it knows which struct type to decode
     * for tag 1; one instance serves every object of this class.
     */
    public static JCRoutePoint cache_route_point_ = new JCRoutePoint();

    public static int cache_type_;

    /**
     * Kept as the int value of a TurnRestrictionType because tag 0 carries a plain int; defaults
     * to the None member.
     */
    public int type_ = TurnRestrictionType.TurnRestrictionTypeNone.value();

    /**
     * Null by default, and writeTo then leaves tag 1 out of the stream altogether.
     */
    public JCRoutePoint route_point_ = null;

    public boolean always_ = false;

    public String time_desc_ = "";

    public int limit_car_type_ = 0;

    public String roadname_ = "";

    public JCTurnRestrictionInfo() {
    }

    public JCTurnRestrictionInfo(int type_, JCRoutePoint route_point_, boolean always_, String time_desc_, int limit_car_type_, String roadname_) {
        this.type_ = type_;
        this.route_point_ = route_point_;
        this.always_ = always_;
        this.time_desc_ = time_desc_;
        this.limit_car_type_ = limit_car_type_;
        this.roadname_ = roadname_;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Tag numbers are the wire identity of each field and must match readFrom and any peer
        // decoding this struct; renumbering one breaks compatibility even if the field names stay
        // the same.
        _os.write(this.type_, 0);
        if (null != this.route_point_) {
            _os.write(this.route_point_, 1);
        }
        _os.write(this.always_, 2);
        if (null != this.time_desc_) {
            _os.write(this.time_desc_, 3);
        }
        _os.write(this.limit_car_type_, 4);
        if (null != this.roadname_) {
            _os.write(this.roadname_, 5);
        }
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.type_, "type_");
        _ds.display(this.route_point_, "route_point_");
        _ds.display(this.always_, "always_");
        _ds.display(this.time_desc_, "time_desc_");
        _ds.display(this.limit_car_type_, "limit_car_type_");
        _ds.display(this.roadname_, "roadname_");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.type_, true);
        _ds.displaySimple(this.route_point_, true);
        _ds.displaySimple(this.always_, true);
        _ds.displaySimple(this.time_desc_, true);
        _ds.displaySimple(this.limit_car_type_, true);
        // Passing false for the last field leaves no separator after it, so the simple form is the
        // values joined in tag order.
        _ds.displaySimple(this.roadname_, false);
    }

    @Override
    public boolean equals(Object _o) {
        if (null == _o) {
            return false;
        }
        JCTurnRestrictionInfo _t = (JCTurnRestrictionInfo) _o;
        // Fields are compared in tag order with JceUtil.equals; a null argument returns false
        // before the cast.
        return (JceUtil.equals(this.type_, _t.type_))
                && (JceUtil.equals(this.route_point_, _t.route_point_))
                && (JceUtil.equals(this.always_, _t.always_))
                && (JceUtil.equals(this.time_desc_, _t.time_desc_))
                && (JceUtil.equals(this.limit_car_type_, _t.limit_car_type_))
                && (JceUtil.equals(this.roadname_, _t.roadname_));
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
        // The numeric and boolean reads pass the current value as the fallback for an absent tag,
        // and the false flag makes every tag here optional, so a stream carrying only tag 0 still
        // decodes.
        this.type_ = _is.read(this.type_, 0, false);
        this.route_point_ = (JCRoutePoint) _is.read(cache_route_point_, 1, false);
        this.always_ = _is.read(this.always_, 2, false);
        // readString is given no fallback, so the empty-string defaults do not carry over when
        // tags 3 or 5 are missing; the field takes whatever the stream returns for an absent tag.
        this.time_desc_ = _is.readString(3, false);
        this.limit_car_type_ = _is.read(this.limit_car_type_, 4, false);
        this.roadname_ = _is.readString(5, false);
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
        return "navcore.JCTurnRestrictionInfo";
    }

    public String fullClassName() {
        return "com.tencent.navix.core.common.jce.navcore.JCTurnRestrictionInfo";
    }

    public int getType_() {
        return this.type_;
    }

    public void setType_(int type_) {
        this.type_ = type_;
    }

    public JCRoutePoint getRoute_point_() {
        return this.route_point_;
    }

    public void setRoute_point_(JCRoutePoint route_point_) {
        this.route_point_ = route_point_;
    }

    public boolean getAlways_() {
        return this.always_;
    }

    public void setAlways_(boolean always_) {
        this.always_ = always_;
    }

    public String getTime_desc_() {
        return this.time_desc_;
    }

    public void setTime_desc_(String time_desc_) {
        this.time_desc_ = time_desc_;
    }

    public int getLimit_car_type_() {
        return this.limit_car_type_;
    }

    public void setLimit_car_type_(int limit_car_type_) {
        this.limit_car_type_ = limit_car_type_;
    }

    public String getRoadname_() {
        return this.roadname_;
    }

    public void setRoadname_(String roadname_) {
        this.roadname_ = roadname_;
    }
}
