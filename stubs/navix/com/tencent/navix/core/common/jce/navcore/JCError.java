/* Stand-in for the navigation SDK's JCE wire struct JCError (the engine's data; not in the first commit):
 * the fields the tree reads and writes, with a tagged codec in field order. */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class JCError extends JceStruct {
    public int code_;
    public String msg_ = "";

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(code_, 0);
        if (msg_ != null) {
            os.write(msg_, 1);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream is) {
        code_ = is.read(code_, 0, false);
        msg_ = is.readString(1, false);
    }
}
