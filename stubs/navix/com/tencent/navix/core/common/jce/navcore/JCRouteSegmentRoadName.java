/* Stand-in for the navigation SDK's JCE wire struct JCRouteSegmentRoadName (the engine's data; not in the first commit):
 * the fields the tree reads and writes, with a tagged codec in field order. */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class JCRouteSegmentRoadName extends JceStruct {
    public int from_;
    public int to_;
    public JCLatLon point_;
    public String name_ = "";
    public int offset_distance_;
    public int funcclass_;
    public int form_;
    public int grade_;
    public int length_;

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(from_, 0);
        os.write(to_, 1);
        if (point_ != null) {
            os.write(point_, 2);
        }
        if (name_ != null) {
            os.write(name_, 3);
        }
        os.write(offset_distance_, 4);
        os.write(funcclass_, 5);
        os.write(form_, 6);
        os.write(grade_, 7);
        os.write(length_, 8);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream is) {
        from_ = is.read(from_, 0, false);
        to_ = is.read(to_, 1, false);
        point_ = (JCLatLon) is.read(new JCLatLon(), 2, false);
        name_ = is.readString(3, false);
        offset_distance_ = is.read(offset_distance_, 4, false);
        funcclass_ = is.read(funcclass_, 5, false);
        form_ = is.read(form_, 6, false);
        grade_ = is.read(grade_, 7, false);
        length_ = is.read(length_, 8, false);
    }
}
