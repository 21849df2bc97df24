/*
 * Bundles a nested base draw resource, a list of JCNavMapDrawCamera entries, a remaining distance
 * and a text string, serialized as JCE tags 0 to 3. Two static templates, cache_theSuper and
 * cache_cameras, are passed to the stream by readFrom for tags 0 and 1. A static block puts one
 * default camera into the list template. writeTo skips null fields. The no-arg constructor leaves
 * theSuper and cameras null, so a fresh instance writes only tags 2 and 3.
 */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class JCNavMapCameraDrawResourceInfo extends JceStruct implements Cloneable {
    /**
     * Static list shared by all instances and passed as the template when reading tag 1. After
     * class loading it holds exactly one default camera. Because generic types are erased at run
     * time, that element is the only run-time sign of the element type.
     */
    public static ArrayList<JCNavMapDrawCamera> cache_cameras = new ArrayList<>();
    public static JCNavMapDrawResourceInfo cache_theSuper = new JCNavMapDrawResourceInfo();
    public ArrayList<JCNavMapDrawCamera> cameras;
    public int remain_distance;
    public String snap_text;
    public JCNavMapDrawResourceInfo theSuper;

    static {
        // Adds the single template element that the read for tag 1 is given.
        cache_cameras.add(new JCNavMapDrawCamera());
    }

    public JCNavMapCameraDrawResourceInfo() {
        this.theSuper = null;
        this.cameras = null;
        this.remain_distance = 0;
        this.snap_text = "";
    }

    public void display(StringBuilder sb, int l) {
        JceDisplayer jd = new JceDisplayer(sb, l);
        jd.display(this.theSuper, "theSuper");
        jd.display(this.cameras, "cameras");
        jd.display(this.remain_distance, "remain_distance");
        jd.display(this.snap_text, "snap_text");
    }

    public void displaySimple(StringBuilder sb, int l) {
        JceDisplayer jd = new JceDisplayer(sb, l);
        jd.displaySimple(this.theSuper, true);
        jd.displaySimple(this.cameras, true);
        jd.displaySimple(this.remain_distance, true);
        jd.displaySimple(this.snap_text, false);
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        JCNavMapCameraDrawResourceInfo t = (JCNavMapCameraDrawResourceInfo) o;
        // Compares theSuper, then the camera list through JceUtil.equals, then remain_distance and
        // snap_text. Any single difference returns false.
        if (!(JceUtil.equals(this.theSuper, t.theSuper) && JceUtil.equals(this.cameras, t.cameras) && JceUtil.equals(this.remain_distance, t.remain_distance) && JceUtil.equals(this.snap_text, t.snap_text))) {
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
        this.theSuper = (JCNavMapDrawResourceInfo) _is.read(cache_theSuper, 0, false);
        // Uses a raw ArrayList cast because the read result is typed only as the template's
        // general type. The list's element type comes from the camera held in cache_cameras.
        this.cameras = (ArrayList) _is.read(cache_cameras, 1, false);
        this.remain_distance = _is.read(this.remain_distance, 2, false);
        this.snap_text = _is.readString(3, false);
    }

    public void writeTo(JceOutputStream _os) {
        if (this.theSuper != null) {
            _os.write(this.theSuper, 0);
        }
        // An empty but non-null list is still written; only a null list leaves tag 1 out.
        if (this.cameras != null) {
            _os.write(this.cameras, 1);
        }
        _os.write(this.remain_distance, 2);
        if (this.snap_text != null) {
            _os.write(this.snap_text, 3);
        }
    }

    /**
     * Keeps the caller's list reference itself rather than a copy, so later changes to that list
     * show up in this instance.
     */
    public JCNavMapCameraDrawResourceInfo(JCNavMapDrawResourceInfo theSuper, ArrayList<JCNavMapDrawCamera> cameras, int remain_distance, String snap_text) {
        this.theSuper = theSuper;
        this.cameras = cameras;
        this.remain_distance = remain_distance;
        this.snap_text = snap_text;
    }

    public String className() {
        return "navcore.JCNavMapCameraDrawResourceInfo";
    }

    public ArrayList<JCNavMapDrawCamera> getCameras() {
        return this.cameras;
    }

    public void setCameras(ArrayList<JCNavMapDrawCamera> cameras) {
        this.cameras = cameras;
    }

    public int getRemain_distance() {
        return this.remain_distance;
    }

    public void setRemain_distance(int remain_distance) {
        this.remain_distance = remain_distance;
    }

    public JCNavMapDrawResourceInfo getTheSuper() {
        return this.theSuper;
    }

    public void setTheSuper(JCNavMapDrawResourceInfo theSuper) {
        this.theSuper = theSuper;
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public String fullClassName() {
        return "com.tencent.navix.core.common.jce.navcore.JCNavMapCameraDrawResourceInfo";
    }

    public String getSnap_text() {
        return this.snap_text;
    }

    public void setSnap_text(String snap_text) {
        this.snap_text = snap_text;
    }
}
