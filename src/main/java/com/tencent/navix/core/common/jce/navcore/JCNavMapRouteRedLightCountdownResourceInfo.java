package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Wire struct with three tagged fields: tag 0 theSuper, tag 1 light_type, tag 2 remain_time.
 * Fields are identified on the wire by tag number, not by name. Keep the numbers the same in
 * readFrom, writeTo and on the producing side, or existing data decodes into the wrong fields.
 */
public final class JCNavMapRouteRedLightCountdownResourceInfo extends JceStruct implements Cloneable {

    /**
     * This static template only tells the stream what type to decode for tag 0. It is shared by
     * every instance and is not a default value for theSuper.
     */
    public static JCNavMapDrawResourceInfo cache_theSuper = new JCNavMapDrawResourceInfo();

    public static int cache_light_type = 0;

    public JCNavMapDrawResourceInfo theSuper = null;

    public int light_type = 0;

    public int remain_time = 0;

    public JCNavMapRouteRedLightCountdownResourceInfo() {

    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(theSuper, "theSuper");
        _ds.display(light_type, "light_type");
        _ds.display(remain_time, "remain_time");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(theSuper, true);
        _ds.displaySimple(light_type, true);
        _ds.displaySimple(remain_time, false);
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        JCNavMapRouteRedLightCountdownResourceInfo _o = (JCNavMapRouteRedLightCountdownResourceInfo) o;
        return JceUtil.equals(theSuper, _o.theSuper) && JceUtil.equals(light_type, _o.light_type) && JceUtil
                .equals(remain_time, _o.remain_time);
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Every tag is optional. The ints pass their current value in as the fallback, so a missing
     * tag leaves the field unchanged; on a fresh object, remain_time stays 0.
     */
    public void readFrom(JceInputStream _is) {
        theSuper = (JCNavMapDrawResourceInfo) _is.read(cache_theSuper, 0, false);

        light_type = _is.read(light_type, 1, false);

        remain_time = _is.read(remain_time, 2, false);

    }

    public void writeTo(JceOutputStream _os) {
        // A null theSuper is left out of the output. Both ints are always written, even when they
        // are 0.
        if (null != theSuper) {
            _os.write(theSuper, 0);
        }

        _os.write(light_type, 1);
        _os.write(remain_time, 2);
    }

    /**
     * Only super.clone() runs here, so the clone shares theSuper with the original instead of
     * copying it.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    public JCNavMapDrawResourceInfo getTheSuper() {
        return theSuper;
    }

    public void setTheSuper(JCNavMapDrawResourceInfo theSuper) {
        this.theSuper = theSuper;
    }


    public int getLight_type() {
        return light_type;
    }

    public void setLight_type(int light_type) {
        this.light_type = light_type;
    }

    public int getRemain_time() {
        return remain_time;
    }

    public void setRemain_time(int remain_time) {
        this.remain_time = remain_time;
    }

    public JCNavMapRouteRedLightCountdownResourceInfo(JCNavMapDrawResourceInfo theSuper, int light_type,
                                                      int remain_time) {
        this.theSuper = theSuper;
        this.light_type = light_type;
        this.remain_time = remain_time;
    }

    @Override
    public String className() {
        return "navcore.JCNavMapRouteRedLightCountdownResourceInfo";
    }

    public String fullClassName() {
        return "com.tencent.navix.core.common.jce.navcore.JCNavMapRouteRedLightCountdownResourceInfo";
    }
}
