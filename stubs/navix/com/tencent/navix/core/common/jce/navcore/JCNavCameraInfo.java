/* Stand-in for the navigation SDK's JCE wire struct JCNavCameraInfo (the engine's data; not in the first commit):
 * the fields the tree reads and writes, with a tagged codec in field order. */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class JCNavCameraInfo extends JceStruct {
    public int camera_type_;
    public int limit_speed_kmph_;
    public int speed_zone_limit_length_;
    public int distance_;
    public JCRoutePoint route_point_;

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(camera_type_, 0);
        os.write(limit_speed_kmph_, 1);
        os.write(speed_zone_limit_length_, 2);
        os.write(distance_, 3);
        if (route_point_ != null) {
            os.write(route_point_, 4);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream is) {
        camera_type_ = is.read(camera_type_, 0, false);
        limit_speed_kmph_ = is.read(limit_speed_kmph_, 1, false);
        speed_zone_limit_length_ = is.read(speed_zone_limit_length_, 2, false);
        distance_ = is.read(distance_, 3, false);
        route_point_ = (JCRoutePoint) is.read(new JCRoutePoint(), 4, false);
    }
}
