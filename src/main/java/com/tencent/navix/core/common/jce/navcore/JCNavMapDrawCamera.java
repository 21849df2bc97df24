/*
 * Holds one camera entry as two ints, a type code and a speed limit, serialized as JCE tags 0 and
 * 1. JCNavMapCameraDrawResourceInfo stores lists of these entries. It also builds a default
 * instance through the no-arg constructor as its list template.
 */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class JCNavMapDrawCamera extends JceStruct implements Cloneable {
    public int limit_speed;
    public int type;

    /**
     * Both fields start at 0, so the default template entry in JCNavMapCameraDrawResourceInfo
     * carries type 0 and limit 0.
     */
    public JCNavMapDrawCamera() {
        this.type = 0;
        this.limit_speed = 0;
    }

    public void display(StringBuilder sb, int l) {
        JceDisplayer jd = new JceDisplayer(sb, l);
        jd.display(this.type, "type");
        jd.display(this.limit_speed, "limit_speed");
    }

    public void displaySimple(StringBuilder sb, int l) {
        JceDisplayer jd = new JceDisplayer(sb, l);
        jd.displaySimple(this.type, true);
        jd.displaySimple(this.limit_speed, false);
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        JCNavMapDrawCamera t = (JCNavMapDrawCamera) o;
        // Two entries are equal only when both ints match; type 1 with limit 60 is not equal to
        // type 1 with limit 80.
        if (!JceUtil.equals(this.type, t.type) || !JceUtil.equals(this.limit_speed, t.limit_speed)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    public void readFrom(JceInputStream _is) {
        // type is tag 0 and limit_speed is tag 1, the reverse of the order in which the fields are
        // declared; writeTo uses the same numbering.
        this.type = _is.read(this.type, 0, false);
        this.limit_speed = _is.read(this.limit_speed, 1, false);
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.type, 0);
        _os.write(this.limit_speed, 1);
    }

    /**
     * Parameter order is type, then limit_speed, matching tags 0 and 1.
     */
    public JCNavMapDrawCamera(int type, int limit_speed) {
        this.type = type;
        this.limit_speed = limit_speed;
    }

    public String className() {
        return "navcore.JCNavMapDrawCamera";
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getLimit_speed() {
        return this.limit_speed;
    }

    public void setLimit_speed(int limit_speed) {
        this.limit_speed = limit_speed;
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * Returns the full Java class name; className above returns the shorter navcore-qualified
     * form.
     */
    public String fullClassName() {
        return "com.tencent.navix.core.common.jce.navcore.JCNavMapDrawCamera";
    }
}
