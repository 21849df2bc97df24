/* Stand-in for the navigation SDK's JCE wire struct JCRouteReqParam (the engine's data; not in the first commit):
 * the fields the tree reads and writes, with a tagged codec in field order. */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class JCRouteReqParam extends JceStruct {
    public int travel_mode_;
    public int vehicle_type_;
    public JCNaviSearchPoint start_;
    public JCNaviSearchPoint end_;
    public int reason_;
    public String session_id_ = "";
    public String session_id_v2_ = "";

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(travel_mode_, 0);
        os.write(vehicle_type_, 1);
        if (start_ != null) {
            os.write(start_, 2);
        }
        if (end_ != null) {
            os.write(end_, 3);
        }
        os.write(reason_, 4);
        if (session_id_ != null) {
            os.write(session_id_, 5);
        }
        if (session_id_v2_ != null) {
            os.write(session_id_v2_, 6);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream is) {
        travel_mode_ = is.read(travel_mode_, 0, false);
        vehicle_type_ = is.read(vehicle_type_, 1, false);
        start_ = (JCNaviSearchPoint) is.read(new JCNaviSearchPoint(), 2, false);
        end_ = (JCNaviSearchPoint) is.read(new JCNaviSearchPoint(), 3, false);
        reason_ = is.read(reason_, 4, false);
        session_id_ = is.readString(5, false);
        session_id_v2_ = is.readString(6, false);
    }
}
