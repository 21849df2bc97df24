/* Stand-in for the navigation SDK's JCE wire struct JCNonMotorRoutePlan (the engine's data; not in the first commit):
 * the fields the tree reads and writes, with a tagged codec in field order. */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class JCNonMotorRoutePlan extends JceStruct {
    public int errcode_;
    public int info_type_;
    public String session_id_ = "";
    public ArrayList<JCNonMotorRoute> routes_;

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(errcode_, 0);
        os.write(info_type_, 1);
        if (session_id_ != null) {
            os.write(session_id_, 2);
        }
        if (routes_ != null) {
            os.write(routes_, 3);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream is) {
        errcode_ = is.read(errcode_, 0, false);
        info_type_ = is.read(info_type_, 1, false);
        session_id_ = is.readString(2, false);
        routes_ = (ArrayList<JCNonMotorRoute>) is.read(listOf(new JCNonMotorRoute()), 3, false);
    }

    private static <T> ArrayList<T> listOf(T proto) {
        ArrayList<T> l = new ArrayList<>();
        l.add(proto);
        return l;
    }
}
