/* Stand-in for the navigation SDK's JCE wire struct JCLaneItem (the engine's data; not in the first commit):
 * the fields the tree reads and writes, with a tagged codec in field order. */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class JCLaneItem extends JceStruct {
    public String lane_name_ = "";
    public boolean recommend_;

    @Override
    public void writeTo(JceOutputStream os) {
        if (lane_name_ != null) {
            os.write(lane_name_, 0);
        }
        os.write(recommend_, 1);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream is) {
        lane_name_ = is.readString(0, false);
        recommend_ = is.read(recommend_, 1, false);
    }
}
