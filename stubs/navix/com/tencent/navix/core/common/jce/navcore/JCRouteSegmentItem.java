/* Stand-in for the navigation SDK's JCE wire struct JCRouteSegmentItem (the engine's data; not in the first commit):
 * the fields the tree reads and writes, with a tagged codec in field order. */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class JCRouteSegmentItem extends JceStruct {
    public int from_;
    public int to_;
    public int distance_;
    public String road_name_ = "";
    public int action_;
    public int direction_;
    public int num_traffic_light_;
    public ArrayList<JCRouteSegmentRoadName> roadnames_;
    public int adcode_;

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(from_, 0);
        os.write(to_, 1);
        os.write(distance_, 2);
        if (road_name_ != null) {
            os.write(road_name_, 3);
        }
        os.write(action_, 4);
        os.write(direction_, 5);
        os.write(num_traffic_light_, 6);
        if (roadnames_ != null) {
            os.write(roadnames_, 7);
        }
        os.write(adcode_, 8);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream is) {
        from_ = is.read(from_, 0, false);
        to_ = is.read(to_, 1, false);
        distance_ = is.read(distance_, 2, false);
        road_name_ = is.readString(3, false);
        action_ = is.read(action_, 4, false);
        direction_ = is.read(direction_, 5, false);
        num_traffic_light_ = is.read(num_traffic_light_, 6, false);
        roadnames_ = (ArrayList<JCRouteSegmentRoadName>) is.read(listOf(new JCRouteSegmentRoadName()), 7, false);
        adcode_ = is.read(adcode_, 8, false);
    }

    private static <T> ArrayList<T> listOf(T proto) {
        ArrayList<T> l = new ArrayList<>();
        l.add(proto);
        return l;
    }
}
