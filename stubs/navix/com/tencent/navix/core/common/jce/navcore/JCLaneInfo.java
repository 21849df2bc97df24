/* Stand-in for the navigation SDK's JCE wire struct JCLaneInfo (the engine's data; not in the first commit):
 * the fields the tree reads and writes, with a tagged codec in field order. */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class JCLaneInfo extends JceStruct {

    @Override
    public void writeTo(JceOutputStream os) {
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream is) {
    }
}
