/* Stand-in for the navigation SDK's JCE wire struct JCCustomRouteReason (the engine's data; not in the first commit):
 * the fields the tree reads and writes, with a tagged codec in field order. */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class JCCustomRouteReason extends JceStruct {
    public int customer_state_;
    public ArrayList<JCRouteFilterLink> filter_links_;

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(customer_state_, 0);
        if (filter_links_ != null) {
            os.write(filter_links_, 1);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream is) {
        customer_state_ = is.read(customer_state_, 0, false);
        filter_links_ = (ArrayList<JCRouteFilterLink>) is.read(listOf(new JCRouteFilterLink()), 1, false);
    }

    private static <T> ArrayList<T> listOf(T proto) {
        ArrayList<T> l = new ArrayList<>();
        l.add(proto);
        return l;
    }
}
