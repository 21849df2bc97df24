/* Stand-in for the navigation SDK's JCE wire struct JCSwitchParallelRoadRerouteParam (the engine's data; not in the first commit):
 * the fields the tree reads and writes, with a tagged codec in field order. */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class JCSwitchParallelRoadRerouteParam extends JceStruct {
    public int reroute_reason_;
    public int user_hint_type_;
    public String history_loc_info_ = "";

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(reroute_reason_, 0);
        os.write(user_hint_type_, 1);
        if (history_loc_info_ != null) {
            os.write(history_loc_info_, 2);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream is) {
        reroute_reason_ = is.read(reroute_reason_, 0, false);
        user_hint_type_ = is.read(user_hint_type_, 1, false);
        history_loc_info_ = is.readString(2, false);
    }
}
