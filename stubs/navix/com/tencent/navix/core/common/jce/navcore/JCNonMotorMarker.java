/* Stand-in for the navigation SDK's JCE wire struct JCNonMotorMarker (the engine's data; not in the first commit):
 * the fields the tree reads and writes, with a tagged codec in field order. */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class JCNonMotorMarker extends JceStruct {
    public int distance_;
    public JCLatLon latlon_;
    public int from_;

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(distance_, 0);
        if (latlon_ != null) {
            os.write(latlon_, 1);
        }
        os.write(from_, 2);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream is) {
        distance_ = is.read(distance_, 0, false);
        latlon_ = (JCLatLon) is.read(new JCLatLon(), 1, false);
        from_ = is.read(from_, 2, false);
    }
}
