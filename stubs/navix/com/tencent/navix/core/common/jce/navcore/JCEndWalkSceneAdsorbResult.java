/* Stand-in for the navigation SDK's JCE wire struct JCEndWalkSceneAdsorbResult (the engine's data; not in the first commit):
 * the fields the tree reads and writes, with a tagged codec in field order. */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class JCEndWalkSceneAdsorbResult extends JceStruct {
    public int distance_;
    public int walk_scene_;
    public JCWalkSceneTips pop_tips_;
    public JCWalkSceneTips bub_tips_;

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(distance_, 0);
        os.write(walk_scene_, 1);
        if (pop_tips_ != null) {
            os.write(pop_tips_, 2);
        }
        if (bub_tips_ != null) {
            os.write(bub_tips_, 3);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream is) {
        distance_ = is.read(distance_, 0, false);
        walk_scene_ = is.read(walk_scene_, 1, false);
        pop_tips_ = (JCWalkSceneTips) is.read(new JCWalkSceneTips(), 2, false);
        bub_tips_ = (JCWalkSceneTips) is.read(new JCWalkSceneTips(), 3, false);
    }
}
