/* Stand-in for the navigation SDK's JCE wire struct JCTollStationItem (the engine's data; not in the first commit):
 * the fields the tree reads and writes, with a tagged codec in field order. */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class JCTollStationItem extends JceStruct {
    public String en_station_name_ = "";
    public String ex_station_name_ = "";
    public int fee_;

    @Override
    public void writeTo(JceOutputStream os) {
        if (en_station_name_ != null) {
            os.write(en_station_name_, 0);
        }
        if (ex_station_name_ != null) {
            os.write(ex_station_name_, 1);
        }
        os.write(fee_, 2);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream is) {
        en_station_name_ = is.readString(0, false);
        ex_station_name_ = is.readString(1, false);
        fee_ = is.read(fee_, 2, false);
    }
}
