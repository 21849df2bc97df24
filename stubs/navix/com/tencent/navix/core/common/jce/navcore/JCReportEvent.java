/* Stand-in for the navigation SDK's JCE wire struct JCReportEvent (the engine's data; not in the first commit):
 * the fields the tree reads and writes, with a tagged codec in field order. */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class JCReportEvent extends JceStruct {
    public int event_type_;
    public String code_ = "";
    public Map<String, String> params_;

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(event_type_, 0);
        if (code_ != null) {
            os.write(code_, 1);
        }
        if (params_ != null) {
            os.write(params_, 2);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream is) {
        event_type_ = is.read(event_type_, 0, false);
        code_ = is.readString(1, false);
        params_ = (Map<String, String>) is.read(new HashMap<>(Collections.singletonMap("", "")), 2, false);
    }
}
