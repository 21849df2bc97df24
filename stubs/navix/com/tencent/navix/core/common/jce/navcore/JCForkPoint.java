/* Stand-in for the navigation SDK's JCE wire struct JCForkPoint (the engine's data; not in the first commit):
 * the fields the tree reads and writes, with a tagged codec in field order. */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class JCForkPoint extends JceStruct {
    public JCLatLon latlon_;
    public int point_index_;
    public String fork_route_id_ = "";

    @Override
    public void writeTo(JceOutputStream os) {
        if (latlon_ != null) {
            os.write(latlon_, 0);
        }
        os.write(point_index_, 1);
        if (fork_route_id_ != null) {
            os.write(fork_route_id_, 2);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream is) {
        latlon_ = (JCLatLon) is.read(new JCLatLon(), 0, false);
        point_index_ = is.read(point_index_, 1, false);
        fork_route_id_ = is.readString(2, false);
    }
}
