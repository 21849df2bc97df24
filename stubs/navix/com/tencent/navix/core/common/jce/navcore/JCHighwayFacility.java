/* Stand-in for the navigation SDK's JCE wire struct JCHighwayFacility (the engine's data; not in the first commit):
 * the fields the tree reads and writes, with a tagged codec in field order. */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class JCHighwayFacility extends JceStruct {
    public int facility_type_;
    public String name_ = "";
    public int distance_;

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(facility_type_, 0);
        if (name_ != null) {
            os.write(name_, 1);
        }
        os.write(distance_, 2);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream is) {
        facility_type_ = is.read(facility_type_, 0, false);
        name_ = is.readString(1, false);
        distance_ = is.read(distance_, 2, false);
    }
}
