/*
 * Holds the parameters of a destination reroute request and converts them to and from the JCE
 * tagged binary format. The parameters are a reason code, a destination point and a history
 * location string. writeTo emits the fields under tags 0 to 2, and readFrom reads the same tags
 * back. readFrom uses the static cache_dest_ instance as the type template for the nested point.
 * equals compares all three fields, while hashCode returns a constant.
 */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class JCDestinationRerouteParam extends JceStruct implements Cloneable {
    public int reroute_reason_;
    public JCNaviSearchPoint dest_;
    public String history_loc_info_;
    public JCDestinationRerouteParam() {
        // The reason defaults to the ChangeDest value of RouteSearchReason. readFrom passes the
        // current value as its default, so this value survives a stream that has no tag 0.
        this.reroute_reason_ = (com.tencent.navix.core.common.jce.navcore.RouteSearchReason.ChangeDest.value());
        this.dest_ = null;
        this.history_loc_info_ = "";
    }
    public void display(StringBuilder _os, int _level) { 
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.reroute_reason_,"reroute_reason_");
        _ds.display(this.dest_,"dest_");
        _ds.display(this.history_loc_info_,"history_loc_info_");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.reroute_reason_, true);
        _ds.displaySimple(this.dest_, true);
        _ds.displaySimple(this.history_loc_info_, false);
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        // A null argument gives false. Any other argument is cast to this type, and the three
        // fields are compared through JceUtil.
        JCDestinationRerouteParam other = (JCDestinationRerouteParam) o;
        return JceUtil.equals(this.reroute_reason_, other.reroute_reason_)
                && JceUtil.equals(this.dest_, other.dest_)
                && JceUtil.equals(this.history_loc_info_, other.history_loc_info_);

    }

    @Override
    public int hashCode() {
        // Each call prints a stack trace for a freshly made exception and then returns 0, so every
        // instance has the same hash value.
        try { 
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.reroute_reason_ = (int) _is.read(this.reroute_reason_, 0, false);
        // Tag 1 is the only required tag, so decoding fails when the destination is absent.
        // cache_dest_ only tells the stream which struct class to build.
        this.dest_ = (JCNaviSearchPoint) _is.read(cache_dest_, 1, true);
        this.history_loc_info_ = _is.readString(2, false);
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.reroute_reason_, 0);
        _os.write(this.dest_, 1);
        // The history string is optional on the wire and is omitted when null.
        if (null != this.history_loc_info_) {
            _os.write(this.history_loc_info_, 2);
        }
    }

    public JCDestinationRerouteParam(int reroute_reason_, JCNaviSearchPoint dest_, String history_loc_info_) {
        this.reroute_reason_ = reroute_reason_;
        this.dest_ = dest_;
        this.history_loc_info_ = history_loc_info_;
    }
    @Override
    public String className() {
        return "navcore.JCDestinationRerouteParam";
    }
    @Override
    public Object clone() {
        Object o = null;
        try {
            // If super.clone throws CloneNotSupportedException, the exception is swallowed and
            // null is returned.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }
    public String fullClassName() {
        return "com.tencent.navix.core.common.jce.navcore.JCDestinationRerouteParam";
    }
    public JCNaviSearchPoint getDest_() {
        return dest_;
    }
    public String getHistory_loc_info_() {
        return history_loc_info_;
    }
    public int getReroute_reason_() {
        return reroute_reason_;
    }
    public void setDest_(JCNaviSearchPoint dest_) {
        this.dest_ = dest_;
    }
    public void setHistory_loc_info_(String history_loc_info_) {
        this.history_loc_info_ = history_loc_info_;
    }
    public void setReroute_reason_(int reroute_reason_) {
        this.reroute_reason_ = reroute_reason_;
    }
    public static int cache_reroute_reason_;
    public static JCNaviSearchPoint cache_dest_;
    static {
        cache_dest_ = new JCNaviSearchPoint();
    }
}
