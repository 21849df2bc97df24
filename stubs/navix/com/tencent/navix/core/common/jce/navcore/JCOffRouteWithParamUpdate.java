/* Stand-in for the navigation SDK's JCE wire struct JCOffRouteWithParamUpdate (the engine's data; not in the first commit):
 * the fields the tree reads and writes, with a tagged codec in field order. */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class JCOffRouteWithParamUpdate extends JceStruct {
    public int reroute_reason_;
    public ArrayList<JCLocation> route_points_;
    public String history_loc_info_ = "";

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(reroute_reason_, 0);
        if (route_points_ != null) {
            os.write(route_points_, 1);
        }
        if (history_loc_info_ != null) {
            os.write(history_loc_info_, 2);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream is) {
        reroute_reason_ = is.read(reroute_reason_, 0, false);
        route_points_ = (ArrayList<JCLocation>) is.read(listOf(new JCLocation()), 1, false);
        history_loc_info_ = is.readString(2, false);
    }

    private static <T> ArrayList<T> listOf(T proto) {
        ArrayList<T> l = new ArrayList<>();
        l.add(proto);
        return l;
    }
}
