/*
 * Holds a JCLatLon coordinate, an id string and a name string, encoded in JCE as tags 0, 1 and 2,
 * every one of them optional. JCNaviSearchPoint carries this struct as its required tag 0 and
 * keeps a static instance of this class as the template for decoding it. writeTo skips whichever
 * field is null, and readFrom reads the coordinate through the static cache template. equals and
 * the display methods cover the same three fields in tag order.
 */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class JCNaviPOI extends JceStruct implements Cloneable {

    /**
     * Shared template for tag 0, set once in the static initializer.
     */
    public static JCLatLon cache_latLng_;

    public JCLatLon latLng_;

    public String name_;

    public String poi_id_;

    /**
     * The coordinate starts null and both strings start empty, so a default instance writes tags 1
     * and 2 but not tag 0.
     */
    public JCNaviPOI() {
        this.latLng_ = null;
        this.poi_id_ = "";
        this.name_ = "";
    }

    public void display(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.latLng_, "latLng_");
        jceDisplayer.display(this.poi_id_, "poi_id_");
        jceDisplayer.display(this.name_, "name_");
    }

    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.displaySimple(this.latLng_, true);
        jceDisplayer.displaySimple(this.poi_id_, true);
        jceDisplayer.displaySimple(this.name_, false);
    }

    /**
     * Compares coordinate, id and name in turn through JceUtil.equals; null returns false.
     */
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        JCNaviPOI other = (JCNaviPOI) obj;
        return JceUtil.equals(this.latLng_, other.latLng_) && JceUtil.equals(this.poi_id_, other.poi_id_) && JceUtil.equals(this.name_, other.name_);
    }

    /**
     * Every instance hashes to 0 once the stack trace is printed.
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
     * None of the three tags is required, so an input holding only the name still decodes.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.latLng_ = (JCLatLon) jceInputStream.read((JceStruct) cache_latLng_, 0, false);
        this.poi_id_ = jceInputStream.readString(1, false);
        this.name_ = jceInputStream.readString(2, false);
    }

    /**
     * Each field is null-checked on its own; an instance whose three fields are all null writes
     * nothing at all.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        JCLatLon latLng = this.latLng_;
        if (latLng != null) {
            jceOutputStream.write((JceStruct) latLng, 0);
        }
        String poiId = this.poi_id_;
        if (poiId != null) {
            jceOutputStream.write(poiId, 1);
        }
        String name = this.name_;
        if (name != null) {
            jceOutputStream.write(name, 2);
        }
    }

    /**
     * Strings and coordinate are stored as passed, nulls included.
     */
    public JCNaviPOI(JCLatLon latLng_, String poi_id_, String name_) {
        this.latLng_ = latLng_;
        this.poi_id_ = poi_id_;
        this.name_ = name_;
    }

    @Override // com.qq.taf.jce.JceStruct
    public String className() {
        return "navcore.JCNaviPOI";
    }

    /**
     * Shallow copy; the JCLatLon object is shared between the two instances.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public String fullClassName() {
        return "com.tencent.navix.core.common.jce.navcore.JCNaviPOI";
    }

    public JCLatLon getLatLng_() {
        return this.latLng_;
    }

    public String getName_() {
        return this.name_;
    }

    public String getPoi_id_() {
        return this.poi_id_;
    }

    public void setLatLng_(JCLatLon latLng_) {
        this.latLng_ = latLng_;
    }

    public void setName_(String name_) {
        this.name_ = name_;
    }

    public void setPoi_id_(String poi_id_) {
        this.poi_id_ = poi_id_;
    }

    static {
        // Created at class load so readFrom always has its template.
        cache_latLng_ = new JCLatLon();
    }
}
