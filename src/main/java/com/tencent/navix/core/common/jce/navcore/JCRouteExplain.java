/*
 * Describes one explanation item attached to a route. It holds a from_/to_ int pair, a priority,
 * an icon switch, type and category codes, title and content text, a list of JCLatLon points and a
 * list of detail id strings. readFrom and writeTo map these to Jce tags 0 to 9 in constructor
 * order. Every tag is optional on read, and writeTo leaves out the four reference fields when they
 * are null. The static one-element cache lists tell the reader which element type to decode for
 * the two list tags.
 */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class JCRouteExplain extends JceStruct implements Cloneable {
    public static int cache_category_;
    /**
     * Type prototypes for list tags 8 and 6; each holds one sample element, so the reader knows to
     * decode strings and JCLatLon structs respectively.
     */
    public static ArrayList<String> cache_detail_ids_;
    public static ArrayList<JCLatLon> cache_points_;
    public static int cache_type_;
    /**
     * Starts at the UnkonwExplanationInfo category code, which a fresh object keeps when tag 9 is
     * missing from its input.
     */
    public int category_ = DriveRouteExplainCategory.UnkonwExplanationInfo.value();
    public String content_ = "";
    public ArrayList<String> detail_ids_ = null;
    /**
     * from_ and to_ start at -1 and priority at 9999; a fresh object keeps these values when tags
     * 0 to 2 are absent.
     */
    public int from_ = -1;
    /**
     * Null until set or read; readFrom also gives null when tag 6 is absent, and writeTo then
     * omits the tag.
     */
    public ArrayList<JCLatLon> points_ = null;
    public int priority = 9999;
    public boolean show_icon_ = false;
    public String title_ = "";
    public int to_ = -1;
    public int type_ = DriveRouteExplainType.DriveRouteExplainType_Unknown.value();

    static {
        // Each prototype list gets one element at class load; the element, not the list, carries
        // the type the reader needs.
        cache_points_ = new ArrayList();
        cache_points_.add(new JCLatLon());
        cache_detail_ids_ = new ArrayList();
        cache_detail_ids_.add("");
    }

    public JCRouteExplain() {
    }

    /**
     * Lists are stored by reference, so later changes to the caller's list show up in this object
     * and in its next writeTo.
     */
    public JCRouteExplain(int from_, int to_, int priority, boolean show_icon_, int type_, String content_, ArrayList<JCLatLon> points_, String title_, ArrayList<String> detail_ids_, int category_) {
        this.from_ = from_;
        this.to_ = to_;
        this.priority = priority;
        this.show_icon_ = show_icon_;
        this.type_ = type_;
        this.content_ = content_;
        this.points_ = points_;
        this.title_ = title_;
        this.detail_ids_ = detail_ids_;
        this.category_ = category_;
    }

    @Override
    public String className() {
        return "navcore.JCRouteExplain";
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        }
        catch (CloneNotSupportedException cloneNotSupportedException) {
            return null;
        }
    }

    @Override
    public void display(StringBuilder stringBuilder, int indent) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, indent);
        jceDisplayer.display(this.from_, "from_");
        jceDisplayer.display(this.to_, "to_");
        jceDisplayer.display(this.priority, "priority");
        jceDisplayer.display(this.show_icon_, "show_icon_");
        jceDisplayer.display(this.type_, "type_");
        jceDisplayer.display(this.content_, "content_");
        jceDisplayer.display(this.points_, "points_");
        jceDisplayer.display(this.title_, "title_");
        jceDisplayer.display(this.detail_ids_, "detail_ids_");
        jceDisplayer.display(this.category_, "category_");
    }

    @Override
    public void displaySimple(StringBuilder stringBuilder, int indent) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, indent);
        jceDisplayer.displaySimple(this.from_, true);
        jceDisplayer.displaySimple(this.to_, true);
        jceDisplayer.displaySimple(this.priority, true);
        jceDisplayer.displaySimple(this.show_icon_, true);
        jceDisplayer.displaySimple(this.type_, true);
        jceDisplayer.displaySimple(this.content_, true);
        jceDisplayer.displaySimple(this.points_, true);
        jceDisplayer.displaySimple(this.title_, true);
        jceDisplayer.displaySimple(this.detail_ids_, true);
        // Only category_, the last value, passes false, so no separator trails the line.
        jceDisplayer.displaySimple(this.category_, false);
    }

    @Override
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        JCRouteExplain other = (JCRouteExplain)object;
        // The two lists are compared through JceUtil.equals like the scalar fields, after the five
        // primitive fields have matched.
        return JceUtil.equals(this.from_, other.from_) && JceUtil.equals(this.to_, other.to_) && JceUtil.equals(this.priority, other.priority) && JceUtil.equals(this.show_icon_, other.show_icon_) && JceUtil.equals(this.type_, other.type_) && JceUtil.equals(this.content_, other.content_) && JceUtil.equals(this.points_, other.points_) && JceUtil.equals(this.title_, other.title_) && JceUtil.equals(this.detail_ids_, other.detail_ids_) && JceUtil.equals(this.category_, other.category_);
    }

    public String fullClassName() {
        return "com.tencent.navix.core.common.jce.navcore.JCRouteExplain";
    }

    public int getCategory_() {
        return this.category_;
    }

    public String getContent_() {
        return this.content_;
    }

    public ArrayList<String> getDetail_ids_() {
        return this.detail_ids_;
    }

    public int getFrom_() {
        return this.from_;
    }

    public ArrayList<JCLatLon> getPoints_() {
        return this.points_;
    }

    public int getPriority() {
        return this.priority;
    }

    public boolean getShow_icon_() {
        return this.show_icon_;
    }

    public String getTitle_() {
        return this.title_;
    }

    public int getTo_() {
        return this.to_;
    }

    public int getType_() {
        return this.type_;
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return 0;
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Primitive tags 0 to 4 and 9 fall back to the current field values when absent. Example:
        // on a fresh object, input with only tag 5 = "x" leaves from_ and to_ at -1, priority at
        // 9999 and both codes at their starting values.
        this.from_ = jceInputStream.read(this.from_, 0, false);
        this.to_ = jceInputStream.read(this.to_, 1, false);
        this.priority = jceInputStream.read(this.priority, 2, false);
        this.show_icon_ = jceInputStream.read(this.show_icon_, 3, false);
        this.type_ = jceInputStream.read(this.type_, 4, false);
        // Absent string tags 5 and 7 come back null, replacing the "" defaults.
        this.content_ = jceInputStream.readString(5, false);
        // An absent list tag gives null; a present one is decoded as JCLatLon elements, following
        // the prototype's single element.
        this.points_ = (ArrayList)jceInputStream.read(cache_points_, 6, false);
        this.title_ = jceInputStream.readString(7, false);
        // Same for tag 8: the prototype's single "" element makes the reader decode strings.
        this.detail_ids_ = (ArrayList)jceInputStream.read(cache_detail_ids_, 8, false);
        this.category_ = jceInputStream.read(this.category_, 9, false);
    }

    public void setCategory_(int category_) {
        this.category_ = category_;
    }

    public void setContent_(String content_) {
        this.content_ = content_;
    }

    public void setDetail_ids_(ArrayList<String> detail_ids_) {
        this.detail_ids_ = detail_ids_;
    }

    public void setFrom_(int from_) {
        this.from_ = from_;
    }

    public void setPoints_(ArrayList<JCLatLon> points_) {
        this.points_ = points_;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setShow_icon_(boolean show_icon_) {
        this.show_icon_ = show_icon_;
    }

    public void setTitle_(String title_) {
        this.title_ = title_;
    }

    public void setTo_(int to_) {
        this.to_ = to_;
    }

    public void setType_(int type_) {
        this.type_ = type_;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.from_, 0);
        jceOutputStream.write(this.to_, 1);
        jceOutputStream.write(this.priority, 2);
        jceOutputStream.write(this.show_icon_, 3);
        jceOutputStream.write(this.type_, 4);
        // The four reference fields are written only when non-null, so a null produced by a
        // missing tag 5 to 8 stays missing on the next write.
        if (this.content_ != null) {
            jceOutputStream.write(this.content_, 5);
        }
        if (this.points_ != null) {
            jceOutputStream.write(this.points_, 6);
        }
        if (this.title_ != null) {
            jceOutputStream.write(this.title_, 7);
        }
        if (this.detail_ids_ != null) {
            jceOutputStream.write(this.detail_ids_, 8);
        }
        // category_ is an int and is always written, last, so the tags go out in ascending order
        // as readFrom consumes them.
        jceOutputStream.write(this.category_, 9);
    }
}
