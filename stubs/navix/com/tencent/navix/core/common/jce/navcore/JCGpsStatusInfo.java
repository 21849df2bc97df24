/* Stand-in for the navigation SDK's JCE wire struct JCGpsStatusInfo (the engine's data; not in the first commit):
 * the fields the tree reads and writes, with a tagged codec in field order. */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class JCGpsStatusInfo extends JceStruct {
    public int change_status_;
    public String tips_ = "";

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(change_status_, 0);
        if (tips_ != null) {
            os.write(tips_, 1);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream is) {
        change_status_ = is.read(change_status_, 0, false);
        tips_ = is.readString(1, false);
    }
}
