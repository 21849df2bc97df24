/* Stand-in for the navigation SDK's JCE wire struct JCTrafficJamInfo (the engine's data; not in the first commit):
 * the fields the tree reads and writes, with a tagged codec in field order. */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class JCTrafficJamInfo extends JceStruct {
    public int jam_duration_;
    public int jam_distance_;
    public boolean in_jam_area_;
    public ArrayList<JCRoutePoint> route_points_;
    public int traffic_status_;

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(jam_duration_, 0);
        os.write(jam_distance_, 1);
        os.write(in_jam_area_, 2);
        if (route_points_ != null) {
            os.write(route_points_, 3);
        }
        os.write(traffic_status_, 4);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream is) {
        jam_duration_ = is.read(jam_duration_, 0, false);
        jam_distance_ = is.read(jam_distance_, 1, false);
        in_jam_area_ = is.read(in_jam_area_, 2, false);
        route_points_ = (ArrayList<JCRoutePoint>) is.read(listOf(new JCRoutePoint()), 3, false);
        traffic_status_ = is.read(traffic_status_, 4, false);
    }

    private static <T> ArrayList<T> listOf(T proto) {
        ArrayList<T> l = new ArrayList<>();
        l.add(proto);
        return l;
    }
}
