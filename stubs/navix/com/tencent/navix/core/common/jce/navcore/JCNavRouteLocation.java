/* Stand-in for the navigation SDK's JCE wire struct JCNavRouteLocation (the engine's data; not in the first commit):
 * the fields the tree reads and writes, with a tagged codec in field order. */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class JCNavRouteLocation extends JceStruct {
    public JCLocation orig_location_;
    public JCLocation adsorb_location_;
    public int point_idx_;
    public int seg_idx_;
    public boolean is_smart_mock_;
    public int next_intersection_idx;

    @Override
    public void writeTo(JceOutputStream os) {
        if (orig_location_ != null) {
            os.write(orig_location_, 0);
        }
        if (adsorb_location_ != null) {
            os.write(adsorb_location_, 1);
        }
        os.write(point_idx_, 2);
        os.write(seg_idx_, 3);
        os.write(is_smart_mock_, 4);
        os.write(next_intersection_idx, 5);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream is) {
        orig_location_ = (JCLocation) is.read(new JCLocation(), 0, false);
        adsorb_location_ = (JCLocation) is.read(new JCLocation(), 1, false);
        point_idx_ = is.read(point_idx_, 2, false);
        seg_idx_ = is.read(seg_idx_, 3, false);
        is_smart_mock_ = is.read(is_smart_mock_, 4, false);
        next_intersection_idx = is.read(next_intersection_idx, 5, false);
    }
}
