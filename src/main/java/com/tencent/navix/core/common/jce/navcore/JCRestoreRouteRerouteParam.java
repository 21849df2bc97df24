/*
 * Carries the parameters of a restore-route reroute request and converts them to and from the Jce
 * tagged binary format. writeTo emits each field under a fixed numeric tag, 0 through 4, and
 * readFrom reads the same tags back, so the two methods must stay in step. On read, only route_id_
 * at tag 1 is mandatory. display and displaySimple render the same fields in tag order for
 * logging. The static cache_dest_ instance tells the reader which type to build for the nested
 * destination point.
 */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class JCRestoreRouteRerouteParam extends JceStruct implements Cloneable {
    /**
     * Type prototype passed to the stream reader for tag 3; it serves to tell the reader which
     * class to decode the destination as.
     */
    public static JCNaviSearchPoint cache_dest_;
    public static int cache_reroute_reason_;
    public JCNaviSearchPoint dest_ = null;
    public String history_loc_info_ = "";
    /**
     * Starts at the RestoreRoute reason code; since readFrom passes the current value as the
     * fallback for tag 0, a fresh object keeps this code when the incoming data has no tag 0.
     */
    public int reroute_reason_ = RouteSearchReason.RestoreRoute.value();
    public String route_id_ = "";
    public String ws_request_id_ = "";

    public JCRestoreRouteRerouteParam() {
    }

    /**
     * Arguments follow tag order 0 to 4 rather than the alphabetical field declaration order, and
     * are stored exactly as given.
     */
    public JCRestoreRouteRerouteParam(int reroute_reason_, String route_id_, String ws_request_id_, JCNaviSearchPoint dest_, String history_loc_info_) {
        this.reroute_reason_ = reroute_reason_;
        this.route_id_ = route_id_;
        this.ws_request_id_ = ws_request_id_;
        this.dest_ = dest_;
        this.history_loc_info_ = history_loc_info_;
    }

    @Override
    public String className() {
        return "navcore.JCRestoreRouteRerouteParam";
    }

    @Override
    public Object clone() {
        // Shallow copy via Object.clone: the copy shares the same dest_ point object with the
        // original, so changing the point through one is visible through the other.
        try {
            return super.clone();
        }
        catch (CloneNotSupportedException cloneNotSupportedException) {
            return null;
        }
    }

    @Override
    public void display(StringBuilder stringBuilder, int indent) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, indent);
        jceDisplayer.display(this.reroute_reason_, "reroute_reason_");
        jceDisplayer.display(this.route_id_, "route_id_");
        jceDisplayer.display(this.ws_request_id_, "ws_request_id_");
        jceDisplayer.display(this.dest_, "dest_");
        jceDisplayer.display(this.history_loc_info_, "history_loc_info_");
    }

    @Override
    public void displaySimple(StringBuilder stringBuilder, int indent) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, indent);
        jceDisplayer.displaySimple(this.reroute_reason_, true);
        jceDisplayer.displaySimple(this.route_id_, true);
        jceDisplayer.displaySimple(this.ws_request_id_, true);
        jceDisplayer.displaySimple(this.dest_, true);
        // Every earlier value passes true so a separator follows it; the last value passes false
        // so the line ends without a trailing separator.
        jceDisplayer.displaySimple(this.history_loc_info_, false);
    }

    @Override
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        JCRestoreRouteRerouteParam other = (JCRestoreRouteRerouteParam)object;
        // Compares field by field in tag order and stops at the first field that differs.
        return JceUtil.equals(this.reroute_reason_, other.reroute_reason_) && JceUtil.equals(this.route_id_, other.route_id_) && JceUtil.equals(this.ws_request_id_, other.ws_request_id_) && JceUtil.equals(this.dest_, other.dest_) && JceUtil.equals(this.history_loc_info_, other.history_loc_info_);
    }

    public String fullClassName() {
        return "com.tencent.navix.core.common.jce.navcore.JCRestoreRouteRerouteParam";
    }

    public JCNaviSearchPoint getDest_() {
        return this.dest_;
    }

    public String getHistory_loc_info_() {
        return this.history_loc_info_;
    }

    public int getReroute_reason_() {
        return this.reroute_reason_;
    }

    public String getRoute_id_() {
        return this.route_id_;
    }

    public String getWs_request_id_() {
        return this.ws_request_id_;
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
        // For a tag absent from the input, read returns the default it was given, here the current
        // field value, so a reused object keeps its old reason.
        this.reroute_reason_ = jceInputStream.read(this.reroute_reason_, 0, false);
        // Tag 1 is read as required: input without it makes the reader throw, with reroute_reason_
        // already overwritten by then.
        this.route_id_ = jceInputStream.readString(1, true);
        // Optional string tags come back null when missing, replacing the "" default; writeTo
        // later skips such nulls, so they stay absent on the next write.
        this.ws_request_id_ = jceInputStream.readString(2, false);
        this.dest_ = (JCNaviSearchPoint)jceInputStream.read(cache_dest_, 3, false);
        this.history_loc_info_ = jceInputStream.readString(4, false);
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

    public void setRoute_id_(String route_id_) {
        this.route_id_ = route_id_;
    }

    public void setWs_request_id_(String ws_request_id_) {
        this.ws_request_id_ = ws_request_id_;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Tags 0 and 1 are always written, matching readFrom, which needs tag 1.
        jceOutputStream.write(this.reroute_reason_, 0);
        jceOutputStream.write(this.route_id_, 1);
        // Example: an object read from input holding only tag 1 = "r1" has null ws_request_id_,
        // dest_ and history_loc_info_, so this method writes tags 0 and 1 and nothing else.
        if (this.ws_request_id_ != null) {
            jceOutputStream.write(this.ws_request_id_, 2);
        }
        if (this.dest_ != null) {
            jceOutputStream.write(this.dest_, 3);
        }
        if (this.history_loc_info_ != null) {
            jceOutputStream.write(this.history_loc_info_, 4);
        }
    }

    static {
        // Filled once at class load, before any readFrom can run, so tag 3 has a prototype to
        // decode against.
        cache_dest_ = new JCNaviSearchPoint();
    }
}
