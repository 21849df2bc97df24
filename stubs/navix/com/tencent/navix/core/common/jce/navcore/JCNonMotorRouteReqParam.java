/* Stand-in for the navigation SDK's JCE wire struct JCNonMotorRouteReqParam (the engine's data; not in the first commit):
 * the fields the tree reads and writes, with a tagged codec in field order. */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class JCNonMotorRouteReqParam extends JceStruct {
    public JCRouteReqParam theSuper;
    public boolean is_multi_route_;
    public ArrayList<JCNaviSearchPoint> waypoints_;

    @Override
    public void writeTo(JceOutputStream os) {
        if (theSuper != null) {
            os.write(theSuper, 0);
        }
        os.write(is_multi_route_, 1);
        if (waypoints_ != null) {
            os.write(waypoints_, 2);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream is) {
        theSuper = (JCRouteReqParam) is.read(new JCRouteReqParam(), 0, false);
        is_multi_route_ = is.read(is_multi_route_, 1, false);
        waypoints_ = (ArrayList<JCNaviSearchPoint>) is.read(listOf(new JCNaviSearchPoint()), 2, false);
    }

    private static <T> ArrayList<T> listOf(T proto) {
        ArrayList<T> l = new ArrayList<>();
        l.add(proto);
        return l;
    }
}
