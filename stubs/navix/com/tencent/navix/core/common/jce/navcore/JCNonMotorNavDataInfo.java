/* Stand-in for the navigation SDK's JCE wire struct JCNonMotorNavDataInfo (the engine's data; not in the first commit):
 * the fields the tree reads and writes, with a tagged codec in field order. */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class JCNonMotorNavDataInfo extends JceStruct {
    public String main_route_id_ = "";
    public ArrayList<JCNonMotorNavRoute> nav_routes_;
    public int speed_kmh_;

    @Override
    public void writeTo(JceOutputStream os) {
        if (main_route_id_ != null) {
            os.write(main_route_id_, 0);
        }
        if (nav_routes_ != null) {
            os.write(nav_routes_, 1);
        }
        os.write(speed_kmh_, 2);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream is) {
        main_route_id_ = is.readString(0, false);
        nav_routes_ = (ArrayList<JCNonMotorNavRoute>) is.read(listOf(new JCNonMotorNavRoute()), 1, false);
        speed_kmh_ = is.read(speed_kmh_, 2, false);
    }

    private static <T> ArrayList<T> listOf(T proto) {
        ArrayList<T> l = new ArrayList<>();
        l.add(proto);
        return l;
    }
}
