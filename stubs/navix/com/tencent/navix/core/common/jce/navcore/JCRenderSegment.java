/* Stand-in for the navigation SDK's JCE wire struct JCRenderSegment (the engine's data; not in the first commit):
 * the fields the tree reads and writes, with a tagged codec in field order. */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class JCRenderSegment extends JceStruct {
    public int type_;
    public int from_;
    public int to_;

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(type_, 0);
        os.write(from_, 1);
        os.write(to_, 2);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream is) {
        type_ = is.read(type_, 0, false);
        from_ = is.read(from_, 1, false);
        to_ = is.read(to_, 2, false);
    }
}
