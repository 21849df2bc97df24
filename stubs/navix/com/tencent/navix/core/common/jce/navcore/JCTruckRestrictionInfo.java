/* Stand-in for the navigation SDK's JCE wire struct JCTruckRestrictionInfo (the engine's data; not in the first commit):
 * the fields the tree reads and writes, with a tagged codec in field order. */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class JCTruckRestrictionInfo extends JceStruct {
    public int type_;
    public JCLatLon route_point_;
    public float limit_width_;
    public float limit_height_;
    public float limit_length_;
    public float limit_weight_;
    public String roadname_ = "";

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(type_, 0);
        if (route_point_ != null) {
            os.write(route_point_, 1);
        }
        os.write(limit_width_, 2);
        os.write(limit_height_, 3);
        os.write(limit_length_, 4);
        os.write(limit_weight_, 5);
        if (roadname_ != null) {
            os.write(roadname_, 6);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream is) {
        type_ = is.read(type_, 0, false);
        route_point_ = (JCLatLon) is.read(new JCLatLon(), 1, false);
        limit_width_ = is.read(limit_width_, 2, false);
        limit_height_ = is.read(limit_height_, 3, false);
        limit_length_ = is.read(limit_length_, 4, false);
        limit_weight_ = is.read(limit_weight_, 5, false);
        roadname_ = is.readString(6, false);
    }
}
