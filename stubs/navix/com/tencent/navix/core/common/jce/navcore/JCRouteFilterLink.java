/* Stand-in for the navigation SDK's JCE wire struct JCRouteFilterLink (the engine's data; not in the first commit):
 * the fields the tree reads and writes, with a tagged codec in field order. */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class JCRouteFilterLink extends JceStruct {
    public int filter_type;
    public JCLatLon lat_lon_;
    public String link_id_ = "";

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(filter_type, 0);
        if (lat_lon_ != null) {
            os.write(lat_lon_, 1);
        }
        if (link_id_ != null) {
            os.write(link_id_, 2);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream is) {
        filter_type = is.read(filter_type, 0, false);
        lat_lon_ = (JCLatLon) is.read(new JCLatLon(), 1, false);
        link_id_ = is.readString(2, false);
    }
}
