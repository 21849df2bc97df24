/* Stand-in for the navigation SDK's JCE wire struct JCTruckParam (the engine's data; not in the first commit):
 * the fields the tree reads and writes, with a tagged codec in field order. */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class JCTruckParam extends JceStruct {
    public float length_;
    public float width_;
    public float height_;
    public float weight_;
    public float load_;
    public float axload_;
    public int axcnt_;
    public int plate_color_;
    public int trail_type_;
    public int truck_type_;
    public int energy_type_;
    public int func_type_;
    public int emission_standard_;
    public int pass_type;
    public boolean will_ignore_weight_;
    public boolean need_experience_route_;

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(length_, 0);
        os.write(width_, 1);
        os.write(height_, 2);
        os.write(weight_, 3);
        os.write(load_, 4);
        os.write(axload_, 5);
        os.write(axcnt_, 6);
        os.write(plate_color_, 7);
        os.write(trail_type_, 8);
        os.write(truck_type_, 9);
        os.write(energy_type_, 10);
        os.write(func_type_, 11);
        os.write(emission_standard_, 12);
        os.write(pass_type, 13);
        os.write(will_ignore_weight_, 14);
        os.write(need_experience_route_, 15);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream is) {
        length_ = is.read(length_, 0, false);
        width_ = is.read(width_, 1, false);
        height_ = is.read(height_, 2, false);
        weight_ = is.read(weight_, 3, false);
        load_ = is.read(load_, 4, false);
        axload_ = is.read(axload_, 5, false);
        axcnt_ = is.read(axcnt_, 6, false);
        plate_color_ = is.read(plate_color_, 7, false);
        trail_type_ = is.read(trail_type_, 8, false);
        truck_type_ = is.read(truck_type_, 9, false);
        energy_type_ = is.read(energy_type_, 10, false);
        func_type_ = is.read(func_type_, 11, false);
        emission_standard_ = is.read(emission_standard_, 12, false);
        pass_type = is.read(pass_type, 13, false);
        will_ignore_weight_ = is.read(will_ignore_weight_, 14, false);
        need_experience_route_ = is.read(need_experience_route_, 15, false);
    }
}
