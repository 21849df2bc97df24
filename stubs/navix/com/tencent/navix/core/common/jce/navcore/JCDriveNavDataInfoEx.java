/* Stand-in for the navigation SDK's JCE wire struct JCDriveNavDataInfoEx (the engine's data; not in the first commit):
 * the fields the tree reads and writes, with a tagged codec in field order. */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class JCDriveNavDataInfoEx extends JceStruct {
    public JCDriveNavDataInfo nav_data_info;
    public ArrayList<JCDriveRoute> routes_;

    @Override
    public void writeTo(JceOutputStream os) {
        if (nav_data_info != null) {
            os.write(nav_data_info, 0);
        }
        if (routes_ != null) {
            os.write(routes_, 1);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream is) {
        nav_data_info = (JCDriveNavDataInfo) is.read(new JCDriveNavDataInfo(), 0, false);
        routes_ = (ArrayList<JCDriveRoute>) is.read(listOf(new JCDriveRoute()), 1, false);
    }

    private static <T> ArrayList<T> listOf(T proto) {
        ArrayList<T> l = new ArrayList<>();
        l.add(proto);
        return l;
    }
}
