/* Stand-in for the navigation SDK's JCE wire struct JCReportEvent (the engine's data; not in the first commit):
 * the fields the tree reads and writes, with a tagged codec in field order. */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class JCReportEvent extends JceStruct {
    public int event_type_;
    public int code_;
    public String params_ = "";

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(event_type_, 0);
        os.write(code_, 1);
        if (params_ != null) {
            os.write(params_, 2);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream is) {
        event_type_ = is.read(event_type_, 0, false);
        code_ = is.read(code_, 1, false);
        params_ = is.readString(2, false);
    }
}
