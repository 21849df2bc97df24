/* Stand-in for the navigation SDK's JCE wire struct JCRoutePoint (the engine's data; not in the first commit):
 * the fields the tree reads and writes, with a tagged codec in field order. */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class JCRoutePoint extends JceStruct {
    public JCLatLon latLng_;
    public int point_index_;
    public int offset_distance_;

    @Override
    public void writeTo(JceOutputStream os) {
        if (latLng_ != null) {
            os.write(latLng_, 0);
        }
        os.write(point_index_, 1);
        os.write(offset_distance_, 2);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream is) {
        latLng_ = (JCLatLon) is.read(new JCLatLon(), 0, false);
        point_index_ = is.read(point_index_, 1, false);
        offset_distance_ = is.read(offset_distance_, 2, false);
    }
}
