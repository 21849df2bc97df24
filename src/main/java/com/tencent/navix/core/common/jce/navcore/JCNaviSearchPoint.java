/*
 * Wraps a JCNaviPOI, held in the field theSuper, together with an integer location type, a search
 * id string and an integer index, encoded in JCE as tags 0 to 3. JCNavWaypoint reads this struct
 * as its required tag 0, so decoding a waypoint decodes this struct and then its JCNaviPOI.
 * theSuper is mandatory in both directions: readFrom marks tag 0 required and writeTo writes it
 * without checking for null. Only search_id_ is skipped on write when null.
 */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class JCNaviSearchPoint extends JceStruct implements Cloneable {

    /**
     * Template handed to readFrom for tag 0; one shared instance, set in the static initializer.
     */
    public static JCNaviPOI cache_theSuper;

    public int idx_;

    public int location_type_;

    public String search_id_;

    public JCNaviPOI theSuper;

    /**
     * theSuper starts null although tag 0 is required, so a caller has to set it before writeTo.
     */
    public JCNaviSearchPoint() {
        this.theSuper = null;
        this.location_type_ = 0;
        this.search_id_ = "";
        this.idx_ = 0;
    }

    public void display(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.theSuper, "theSuper");
        jceDisplayer.display(this.location_type_, "location_type_");
        jceDisplayer.display(this.search_id_, "search_id_");
        jceDisplayer.display(this.idx_, "idx_");
    }

    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.displaySimple(this.theSuper, true);
        jceDisplayer.displaySimple(this.location_type_, true);
        jceDisplayer.displaySimple(this.search_id_, true);
        jceDisplayer.displaySimple(this.idx_, false);
    }

    /**
     * Compares the nested POI through JceUtil.equals, then the type, id and index; null returns
     * false.
     */
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        JCNaviSearchPoint other = (JCNaviSearchPoint) obj;
        return JceUtil.equals(this.theSuper, other.theSuper) && JceUtil.equals(this.location_type_, other.location_type_) && JceUtil.equals(this.search_id_, other.search_id_) && JceUtil.equals(this.idx_, other.idx_);
    }

    /**
     * Same hash, 0, for every instance, printed with a stack trace.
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
     * Tags 1 to 3 are optional: the ints keep their current values when absent.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.theSuper = (JCNaviPOI) jceInputStream.read((JceStruct) cache_theSuper, 0, true);
        this.location_type_ = jceInputStream.read(this.location_type_, 1, false);
        this.search_id_ = jceInputStream.readString(2, false);
        this.idx_ = jceInputStream.read(this.idx_, 3, false);
    }

    /**
     * Ascending tags 0 to 3 match readFrom; only tag 2 can drop out, when search_id_ is null.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write((JceStruct) this.theSuper, 0);
        jceOutputStream.write(this.location_type_, 1);
        String searchId = this.search_id_;
        if (searchId != null) {
            jceOutputStream.write(searchId, 2);
        }
        jceOutputStream.write(this.idx_, 3);
    }

    /**
     * Keeps the given JCNaviPOI reference, so it is shared with the caller.
     */
    public JCNaviSearchPoint(JCNaviPOI theSuper, int location_type_, String search_id_, int idx_) {
        this.theSuper = theSuper;
        this.location_type_ = location_type_;
        this.search_id_ = search_id_;
        this.idx_ = idx_;
    }

    @Override // com.qq.taf.jce.JceStruct
    public String className() {
        return "navcore.JCNaviSearchPoint";
    }

    /**
     * Shallow copy: clone and original point to the same JCNaviPOI.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public String fullClassName() {
        return "com.tencent.navix.core.common.jce.navcore.JCNaviSearchPoint";
    }

    public int getIdx_() {
        return this.idx_;
    }

    public int getLocation_type_() {
        return this.location_type_;
    }

    public String getSearch_id_() {
        return this.search_id_;
    }

    public JCNaviPOI getTheSuper() {
        return this.theSuper;
    }

    public void setIdx_(int idx_) {
        this.idx_ = idx_;
    }

    public void setLocation_type_(int location_type_) {
        this.location_type_ = location_type_;
    }

    public void setSearch_id_(String search_id_) {
        this.search_id_ = search_id_;
    }

    public void setTheSuper(JCNaviPOI theSuper) {
        this.theSuper = theSuper;
    }

    static {
        // Runs at class load, before any readFrom call can need the template.
        cache_theSuper = new JCNaviPOI();
    }
}
