/* Stand-in for the navigation SDK's JCE wire struct JCNavSpeedMonitorZoneInfo (the engine's data; not in the first commit):
 * the fields the tree reads and writes, with a tagged codec in field order. */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class JCNavSpeedMonitorZoneInfo extends JceStruct {
    public boolean inMonitorZone_;
    public int limit_speed_;
    public int start_idx_;
    public int end_idx_;
    public int average_speed_;
    public int distance_to_zone_end_;
    public int status_;

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(inMonitorZone_, 0);
        os.write(limit_speed_, 1);
        os.write(start_idx_, 2);
        os.write(end_idx_, 3);
        os.write(average_speed_, 4);
        os.write(distance_to_zone_end_, 5);
        os.write(status_, 6);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream is) {
        inMonitorZone_ = is.read(inMonitorZone_, 0, false);
        limit_speed_ = is.read(limit_speed_, 1, false);
        start_idx_ = is.read(start_idx_, 2, false);
        end_idx_ = is.read(end_idx_, 3, false);
        average_speed_ = is.read(average_speed_, 4, false);
        distance_to_zone_end_ = is.read(distance_to_zone_end_, 5, false);
        status_ = is.read(status_, 6, false);
    }
}
