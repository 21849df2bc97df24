/* Stand-in for the navigation SDK's JCE wire struct JCParallelRoadStatus (the engine's data; not in the first commit):
 * the fields the tree reads and writes, with a tagged codec in field order. */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class JCParallelRoadStatus extends JceStruct {
    public int currentRoadType_;
    public int firstHintType_;
    public int secHintType_;

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(currentRoadType_, 0);
        os.write(firstHintType_, 1);
        os.write(secHintType_, 2);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream is) {
        currentRoadType_ = is.read(currentRoadType_, 0, false);
        firstHintType_ = is.read(firstHintType_, 1, false);
        secHintType_ = is.read(secHintType_, 2, false);
    }
}
