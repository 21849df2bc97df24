/* Stand-in for the navigation SDK's JCE wire struct JCDestAndWaypointRerouteParam (the engine's data; not in the first commit):
 * the fields the tree reads and writes, with a tagged codec in field order. */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class JCDestAndWaypointRerouteParam extends JceStruct {
    public int reroute_reason_;
    public JCNaviSearchPoint dest_;
    public ArrayList<JCNaviSearchPoint> waypoints_;
    public String history_loc_info_ = "";

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(reroute_reason_, 0);
        if (dest_ != null) {
            os.write(dest_, 1);
        }
        if (waypoints_ != null) {
            os.write(waypoints_, 2);
        }
        if (history_loc_info_ != null) {
            os.write(history_loc_info_, 3);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream is) {
        reroute_reason_ = is.read(reroute_reason_, 0, false);
        dest_ = (JCNaviSearchPoint) is.read(new JCNaviSearchPoint(), 1, false);
        waypoints_ = (ArrayList<JCNaviSearchPoint>) is.read(listOf(new JCNaviSearchPoint()), 2, false);
        history_loc_info_ = is.readString(3, false);
    }

    private static <T> ArrayList<T> listOf(T proto) {
        ArrayList<T> l = new ArrayList<>();
        l.add(proto);
        return l;
    }
}
