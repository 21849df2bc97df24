/* Stand-in for the navigation SDK's JCE wire struct JCRecommendRouteInfo (the engine's data; not in the first commit):
 * the fields the tree reads and writes, with a tagged codec in field order. */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class JCRecommendRouteInfo extends JceStruct {
    public String curr_route_id_ = "";
    public String recommend_route_id_ = "";
    public int recommend_type_;
    public String recommend_text_ = "";
    public String broadcast_text_ = "";

    @Override
    public void writeTo(JceOutputStream os) {
        if (curr_route_id_ != null) {
            os.write(curr_route_id_, 0);
        }
        if (recommend_route_id_ != null) {
            os.write(recommend_route_id_, 1);
        }
        os.write(recommend_type_, 2);
        if (recommend_text_ != null) {
            os.write(recommend_text_, 3);
        }
        if (broadcast_text_ != null) {
            os.write(broadcast_text_, 4);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream is) {
        curr_route_id_ = is.readString(0, false);
        recommend_route_id_ = is.readString(1, false);
        recommend_type_ = is.read(recommend_type_, 2, false);
        recommend_text_ = is.readString(3, false);
        broadcast_text_ = is.readString(4, false);
    }
}
