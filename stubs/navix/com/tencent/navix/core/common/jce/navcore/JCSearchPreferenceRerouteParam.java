/* Stand-in for the navigation SDK's JCE wire struct JCSearchPreferenceRerouteParam (the engine's data; not in the first commit):
 * the fields the tree reads and writes, with a tagged codec in field order. */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class JCSearchPreferenceRerouteParam extends JceStruct {
    public int reroute_reason_;
    public int no_highway_;
    public int highway_;
    public int no_toll_;
    public int big_road_;
    public int short_time_;
    public int traffic_;
    public String history_loc_info_ = "";

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(reroute_reason_, 0);
        os.write(no_highway_, 1);
        os.write(highway_, 2);
        os.write(no_toll_, 3);
        os.write(big_road_, 4);
        os.write(short_time_, 5);
        os.write(traffic_, 6);
        if (history_loc_info_ != null) {
            os.write(history_loc_info_, 7);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream is) {
        reroute_reason_ = is.read(reroute_reason_, 0, false);
        no_highway_ = is.read(no_highway_, 1, false);
        highway_ = is.read(highway_, 2, false);
        no_toll_ = is.read(no_toll_, 3, false);
        big_road_ = is.read(big_road_, 4, false);
        short_time_ = is.read(short_time_, 5, false);
        traffic_ = is.read(traffic_, 6, false);
        history_loc_info_ = is.readString(7, false);
    }
}
