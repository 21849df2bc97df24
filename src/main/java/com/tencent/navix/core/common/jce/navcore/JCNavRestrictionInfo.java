package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * 包含限行信息 + 交规信息
 */
public final class JCNavRestrictionInfo extends JceStruct implements Cloneable {

    /**
     * Decode template for tag 0: its single element tells the stream the list's element type. The
     * list is static and shared, so adding or removing elements here changes how every instance
     * decodes.
     */
    public static ArrayList<JCNavTruckRestrictionInfo> cache_nav_truck_restriction_infos_ = new ArrayList<>();

    static {
        JCNavTruckRestrictionInfo tmpJCNavTruckRestrictionInfo = new JCNavTruckRestrictionInfo();
        cache_nav_truck_restriction_infos_.add(tmpJCNavTruckRestrictionInfo);
    }

    /**
     * 卡车限行信息
     */
    public ArrayList<JCNavTruckRestrictionInfo> nav_truck_restriction_infos_ = null;

    public static ArrayList<JCNavTurnRestrictionInfo> cache_nav_turn_restriction_infos_;

    static {
        // Static blocks run in source order, so this list is created and seeded during class
        // initialization, before any readFrom can pass it to the stream.
        JCNavTurnRestrictionInfo tmpJCNavTurnRestrictionInfo;
        cache_nav_turn_restriction_infos_ = new ArrayList<>();
        tmpJCNavTurnRestrictionInfo = new JCNavTurnRestrictionInfo();
        cache_nav_turn_restriction_infos_.add(tmpJCNavTurnRestrictionInfo);
    }

    /**
     * 交规限行
     */
    public ArrayList<JCNavTurnRestrictionInfo> nav_turn_restriction_infos_ = null;

    public JCNavRestrictionInfo() {

    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(nav_truck_restriction_infos_, "nav_truck_restriction_infos_");
        _ds.display(nav_turn_restriction_infos_, "nav_turn_restriction_infos_");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);

        _ds.displaySimple(nav_truck_restriction_infos_, true);
        _ds.displaySimple(nav_turn_restriction_infos_, false);
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        JCNavRestrictionInfo _o = (JCNavRestrictionInfo) o;
        return JceUtil.equals(nav_truck_restriction_infos_, _o.nav_truck_restriction_infos_) && JceUtil
                .equals(nav_turn_restriction_infos_, _o.nav_turn_restriction_infos_);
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
        // Tag 0 is the truck list and tag 1 the turn list. The unchecked casts depend on each
        // template above holding elements of the matching type.
        nav_truck_restriction_infos_ =
                (ArrayList<JCNavTruckRestrictionInfo>) _is.read(cache_nav_truck_restriction_infos_, 0, false);

        nav_turn_restriction_infos_ =
                (ArrayList<JCNavTurnRestrictionInfo>) _is.read(cache_nav_turn_restriction_infos_, 1, false);

    }

    /**
     * Only a null list is omitted. An empty list is not null, so it passes the check and is still
     * written.
     */
    public void writeTo(JceOutputStream _os) {
        if (null != nav_truck_restriction_infos_) {
            _os.write(nav_truck_restriction_infos_, 0);
        }

        if (null != nav_turn_restriction_infos_) {
            _os.write(nav_turn_restriction_infos_, 1);
        }
    }

    /**
     * Both lists are shared with the original, not copied, so adding to or removing from one list
     * shows up in both objects.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    public ArrayList<JCNavTruckRestrictionInfo> getNav_truck_restriction_infos_() {
        return nav_truck_restriction_infos_;
    }

    public void setNav_truck_restriction_infos_(ArrayList<JCNavTruckRestrictionInfo> nav_truck_restriction_infos_) {
        this.nav_truck_restriction_infos_ = nav_truck_restriction_infos_;
    }


    public ArrayList<JCNavTurnRestrictionInfo> getNav_turn_restriction_infos_() {
        return nav_turn_restriction_infos_;
    }

    public void setNav_turn_restriction_infos_(ArrayList<JCNavTurnRestrictionInfo> nav_turn_restriction_infos_) {
        this.nav_turn_restriction_infos_ = nav_turn_restriction_infos_;
    }

    /**
     * The lists are stored by reference; later changes by the caller are visible here.
     */
    public JCNavRestrictionInfo(ArrayList<JCNavTruckRestrictionInfo> nav_truck_restriction_infos_,
                                ArrayList<JCNavTurnRestrictionInfo> nav_turn_restriction_infos_) {
        this.nav_truck_restriction_infos_ = nav_truck_restriction_infos_;
        this.nav_turn_restriction_infos_ = nav_turn_restriction_infos_;
    }

    @Override
    public String className() {
        return "navcore.JCNavRestrictionInfo";
    }

    public String fullClassName() {
        return "com.tencent.navix.core.common.jce.navcore.JCNavRestrictionInfo";
    }
}
