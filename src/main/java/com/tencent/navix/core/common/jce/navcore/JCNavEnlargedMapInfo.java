/*
 * Carries six values for one enlarged-map entry: a showing flag, a distance, a display text, a
 * pattern URL, a tips flag and an id string. It converts them to and from the JCE tagged binary
 * format as tags 0 to 5. readFrom and writeTo must agree on each tag number and type. display and
 * displaySimple print the fields in the same tag order. readFrom passes each primitive field's
 * current value into its read call, so a freshly constructed instance supplies the starting values
 * that the read can replace.
 */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class JCNavEnlargedMapInfo extends JceStruct implements Cloneable {
    public String display_text_;
    public int distance_to_map_;
    public boolean isShowing_;
    public boolean is_tips_map_;
    public String pattern_url_;
    public String uuid_;

    /**
     * Strings start empty rather than null, so a fresh instance writes tags 2, 3 and 5; only a
     * null string is left out of the output.
     */
    public JCNavEnlargedMapInfo() {
        this.isShowing_ = false;
        this.distance_to_map_ = 0;
        this.display_text_ = "";
        this.pattern_url_ = "";
        this.is_tips_map_ = false;
        this.uuid_ = "";
    }

    @Override
    public void display(StringBuilder sb, int l) {
        JceDisplayer jd = new JceDisplayer(sb, l);
        jd.display(this.isShowing_, "isShowing_");
        jd.display(this.distance_to_map_, "distance_to_map_");
        jd.display(this.display_text_, "display_text_");
        jd.display(this.pattern_url_, "pattern_url_");
        jd.display(this.is_tips_map_, "is_tips_map_");
        jd.display(this.uuid_, "uuid_");
    }

    @Override
    public void displaySimple(StringBuilder sb, int l) {
        JceDisplayer jd = new JceDisplayer(sb, l);
        // Every field but uuid_ passes true here, so the flag is off only for the last field
        // printed.
        jd.displaySimple(this.isShowing_, true);
        jd.displaySimple(this.distance_to_map_, true);
        jd.displaySimple(this.display_text_, true);
        jd.displaySimple(this.pattern_url_, true);
        jd.displaySimple(this.is_tips_map_, true);
        jd.displaySimple(this.uuid_, false);
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        JCNavEnlargedMapInfo t = (JCNavEnlargedMapInfo) o;
        // All six fields must match through JceUtil.equals; for example, the same text with
        // distance 100 against distance 120 returns false.
        if (!(JceUtil.equals(this.isShowing_, t.isShowing_) && JceUtil.equals(this.distance_to_map_, t.distance_to_map_) && JceUtil.equals(this.display_text_, t.display_text_) && JceUtil.equals(this.pattern_url_, t.pattern_url_) && JceUtil.equals(this.is_tips_map_, t.is_tips_map_) && JceUtil.equals(this.uuid_, t.uuid_))) {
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
        // Tag numbers must mirror writeTo: boolean at 0, int at 1, strings at 2, 3 and 5, and
        // boolean at 4. Every read passes false as the required flag.
        this.isShowing_ = _is.read(this.isShowing_, 0, false);
        this.distance_to_map_ = _is.read(this.distance_to_map_, 1, false);
        this.display_text_ = _is.readString(2, false);
        this.pattern_url_ = _is.readString(3, false);
        this.is_tips_map_ = _is.read(this.is_tips_map_, 4, false);
        this.uuid_ = _is.readString(5, false);
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.isShowing_, 0);
        _os.write(this.distance_to_map_, 1);
        // Null strings are skipped rather than written, so a reader of this output sees no tag 2,
        // 3 or 5 for them.
        if (this.display_text_ != null) {
            _os.write(this.display_text_, 2);
        }
        if (this.pattern_url_ != null) {
            _os.write(this.pattern_url_, 3);
        }
        _os.write(this.is_tips_map_, 4);
        if (this.uuid_ != null) {
            _os.write(this.uuid_, 5);
        }
    }

    /**
     * Stores the arguments as given, nulls included; any null string is then omitted by writeTo.
     */
    public JCNavEnlargedMapInfo(boolean isShowing_, int distance_to_map_, String display_text_, String pattern_url_, boolean is_tips_map_, String uuid_) {
        this.isShowing_ = isShowing_;
        this.distance_to_map_ = distance_to_map_;
        this.display_text_ = display_text_;
        this.pattern_url_ = pattern_url_;
        this.is_tips_map_ = is_tips_map_;
        this.uuid_ = uuid_;
    }

    /**
     * Returns the short navcore-qualified name, while fullClassName returns the full Java package
     * name.
     */
    public String className() {
        return "navcore.JCNavEnlargedMapInfo";
    }

    public int getDistance_to_map_() {
        return this.distance_to_map_;
    }

    public void setDistance_to_map_(int distance_to_map_) {
        this.distance_to_map_ = distance_to_map_;
    }

    public boolean getIsShowing_() {
        return this.isShowing_;
    }

    public void setIsShowing_(boolean isShowing_) {
        this.isShowing_ = isShowing_;
    }

    public String getDisplay_text_() {
        return this.display_text_;
    }

    public void setDisplay_text_(String display_text_) {
        this.display_text_ = display_text_;
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public String fullClassName() {
        return "com.tencent.navix.core.common.jce.navcore.JCNavEnlargedMapInfo";
    }

    public String getPattern_url_() {
        return this.pattern_url_;
    }

    public void setPattern_url_(String pattern_url_) {
        this.pattern_url_ = pattern_url_;
    }

    public boolean getIs_tips_map_() {
        return this.is_tips_map_;
    }

    public void setIs_tips_map_(boolean is_tips_map_) {
        this.is_tips_map_ = is_tips_map_;
    }

    public String getUuid_() {
        return this.uuid_;
    }

    public void setUuid_(String uuid_) {
        this.uuid_ = uuid_;
    }
}
