/*
 * Pairs a JCTruckRestrictionInfo with an integer distance and serialises them in JCE form as tag 0
 * and tag 1. readFrom decodes the nested struct by handing the stream the static cache instance as
 * its type template. writeTo emits the nested struct only when it is set, so a null value goes out
 * as a missing tag 0 while distance is always written. The display methods and equals follow the
 * same two fields in tag order.
 */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class JCNavTruckRestrictionInfo extends JceStruct implements Cloneable {

    /**
     * Built once in the static initializer and shared by every instance as the template passed to
     * readFrom for tag 0.
     */
    public static JCTruckRestrictionInfo cache_truck_restriction_info_;

    public int distance_;

    public JCTruckRestrictionInfo truck_restriction_info_;

    /**
     * The nested struct starts null, so a default instance writes only tag 1.
     */
    public JCNavTruckRestrictionInfo() {
        this.truck_restriction_info_ = null;
        this.distance_ = 0;
    }

    public void display(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.truck_restriction_info_, "truck_restriction_info_");
        jceDisplayer.display(this.distance_, "distance_");
    }

    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.displaySimple(this.truck_restriction_info_, true);
        jceDisplayer.displaySimple(this.distance_, false);
    }

    /**
     * Compares the nested struct through JceUtil.equals, then the distance; null gives false.
     */
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        JCNavTruckRestrictionInfo other = (JCNavTruckRestrictionInfo) obj;
        return JceUtil.equals(this.truck_restriction_info_, other.truck_restriction_info_) && JceUtil.equals(this.distance_, other.distance_);
    }

    /**
     * Every instance hashes to 0 after a stack trace is printed.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Both tags are optional; the value returned for tag 0 is stored as is, and distance_ keeps
     * its current value when tag 1 is absent.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.truck_restriction_info_ = (JCTruckRestrictionInfo) jceInputStream.read((JceStruct) cache_truck_restriction_info_, 0, false);
        this.distance_ = jceInputStream.read(this.distance_, 1, false);
    }

    /**
     * Tags are written in ascending order, matching readFrom.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        JCTruckRestrictionInfo restrictionInfo = this.truck_restriction_info_;
        if (restrictionInfo != null) {
            jceOutputStream.write((JceStruct) restrictionInfo, 0);
        }
        jceOutputStream.write(this.distance_, 1);
    }

    /**
     * Keeps the passed reference; the nested struct is shared with the caller.
     */
    public JCNavTruckRestrictionInfo(JCTruckRestrictionInfo truck_restriction_info_, int distance_) {
        this.truck_restriction_info_ = truck_restriction_info_;
        this.distance_ = distance_;
    }

    @Override // com.qq.taf.jce.JceStruct
    public String className() {
        return "navcore.JCNavTruckRestrictionInfo";
    }

    /**
     * Shallow copy: the clone and the original share the same JCTruckRestrictionInfo.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public String fullClassName() {
        return "com.tencent.navix.core.common.jce.navcore.JCNavTruckRestrictionInfo";
    }

    public int getDistance_() {
        return this.distance_;
    }

    public JCTruckRestrictionInfo getTruck_restriction_info_() {
        return this.truck_restriction_info_;
    }

    public void setDistance_(int distance_) {
        this.distance_ = distance_;
    }

    public void setTruck_restriction_info_(JCTruckRestrictionInfo truck_restriction_info_) {
        this.truck_restriction_info_ = truck_restriction_info_;
    }

    static {
        // Runs at class load, so the template exists before any readFrom call uses it.
        cache_truck_restriction_info_ = new JCTruckRestrictionInfo();
    }
}
