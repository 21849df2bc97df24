/* Stand-in for the navigation SDK's JCE wire struct JCNavMapDrawResourceInfo (the engine's data; not in the first commit):
 * the fields the tree reads and writes, with a tagged codec in field order. */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class JCNavMapDrawResourceInfo extends JceStruct {
    public String uuid_ = "";
    public int type_;

    @Override
    public void writeTo(JceOutputStream os) {
        if (uuid_ != null) {
            os.write(uuid_, 0);
        }
        os.write(type_, 1);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream is) {
        uuid_ = is.readString(0, false);
        type_ = is.read(type_, 1, false);
    }
}
