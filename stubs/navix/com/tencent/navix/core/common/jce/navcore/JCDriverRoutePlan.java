/* Stand-in for the navigation SDK's JCE wire struct JCDriverRoutePlan (the engine's data; not in the first commit):
 * the fields the tree reads and writes, with a tagged codec in field order. */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Writes tags 0 to 5 in field order and skips null references. readFrom treats every tag as
 * optional and decodes the route list through listOf, a one-element list whose item is the element
 * prototype.
 */
public final class JCDriverRoutePlan extends JceStruct {
    public String session_id_ = "";
    public String session_id_v2_ = "";
    public ArrayList<JCDriveRoute> drive_routes_;
    public int end_adsorb_ext_len_;
    public boolean is_chengkexuanlu_working;
    public JCCustomRouteReason custom_route_reason_;

    @Override
    public void writeTo(JceOutputStream os) {
        if (session_id_ != null) {
            os.write(session_id_, 0);
        }
        if (session_id_v2_ != null) {
            os.write(session_id_v2_, 1);
        }
        if (drive_routes_ != null) {
            os.write(drive_routes_, 2);
        }
        os.write(end_adsorb_ext_len_, 3);
        os.write(is_chengkexuanlu_working, 4);
        if (custom_route_reason_ != null) {
            os.write(custom_route_reason_, 5);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream is) {
        session_id_ = is.readString(0, false);
        session_id_v2_ = is.readString(1, false);
        drive_routes_ = (ArrayList<JCDriveRoute>) is.read(listOf(new JCDriveRoute()), 2, false);
        end_adsorb_ext_len_ = is.read(end_adsorb_ext_len_, 3, false);
        is_chengkexuanlu_working = is.read(is_chengkexuanlu_working, 4, false);
        custom_route_reason_ = (JCCustomRouteReason) is.read(new JCCustomRouteReason(), 5, false);
    }

    private static <T> ArrayList<T> listOf(T proto) {
        ArrayList<T> l = new ArrayList<>();
        l.add(proto);
        return l;
    }
}
