/* Stand-in for the navigation SDK's JCE wire struct JCEnlargedMap (the engine's data; not in the first commit):
 * the fields the tree reads and writes, with a tagged codec in field order. */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class JCEnlargedMap extends JceStruct {
    public JCRoutePoint route_point_;
    public int type_;
    public String arrow_url_ = "";
    public String pattern_url_ = "";
    public boolean isvalid_;

    @Override
    public void writeTo(JceOutputStream os) {
        if (route_point_ != null) {
            os.write(route_point_, 0);
        }
        os.write(type_, 1);
        if (arrow_url_ != null) {
            os.write(arrow_url_, 2);
        }
        if (pattern_url_ != null) {
            os.write(pattern_url_, 3);
        }
        os.write(isvalid_, 4);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream is) {
        route_point_ = (JCRoutePoint) is.read(new JCRoutePoint(), 0, false);
        type_ = is.read(type_, 1, false);
        arrow_url_ = is.readString(2, false);
        pattern_url_ = is.readString(3, false);
        isvalid_ = is.read(isvalid_, 4, false);
    }
}
