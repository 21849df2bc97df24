/* Stand-in for the navigation SDK's JCE wire struct JCTollStationInfo (the engine's data; not in the first commit):
 * the fields the tree reads and writes, with a tagged codec in field order. */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class JCTollStationInfo extends JceStruct {
    public ArrayList<JCTollStationItem> toll_station_items_;

    @Override
    public void writeTo(JceOutputStream os) {
        if (toll_station_items_ != null) {
            os.write(toll_station_items_, 0);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream is) {
        toll_station_items_ = (ArrayList<JCTollStationItem>) is.read(listOf(new JCTollStationItem()), 0, false);
    }

    private static <T> ArrayList<T> listOf(T proto) {
        ArrayList<T> l = new ArrayList<>();
        l.add(proto);
        return l;
    }
}
