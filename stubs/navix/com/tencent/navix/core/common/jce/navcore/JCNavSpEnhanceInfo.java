/* Stand-in for the navigation SDK's JCE wire struct JCNavSpEnhanceInfo (the engine's data; not in the first commit):
 * the fields the tree reads and writes, with a tagged codec in field order. */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class JCNavSpEnhanceInfo extends JceStruct {
    public int type_;
    public String display_text_ = "";

    public int getType_() {
        return type_;
    }

    public String getDisplay_text_() {
        return display_text_;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(type_, 0);
        if (display_text_ != null) {
            os.write(display_text_, 1);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream is) {
        type_ = is.read(type_, 0, false);
        display_text_ = is.readString(1, false);
    }
}
