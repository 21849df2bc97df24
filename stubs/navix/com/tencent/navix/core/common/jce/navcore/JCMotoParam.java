/* Stand-in for the navigation SDK's JCE wire struct JCMotoParam (the engine's data; not in the first commit):
 * the fields the tree reads and writes, with a tagged codec in field order. */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class JCMotoParam extends JceStruct {
    public int moto_type_;
    public int engine_displacement_;
    public int energy_type_;

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(moto_type_, 0);
        os.write(engine_displacement_, 1);
        os.write(energy_type_, 2);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream is) {
        moto_type_ = is.read(moto_type_, 0, false);
        engine_displacement_ = is.read(engine_displacement_, 1, false);
        energy_type_ = is.read(energy_type_, 2, false);
    }
}
