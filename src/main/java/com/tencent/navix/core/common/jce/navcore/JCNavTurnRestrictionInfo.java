/*
 * Pairs a JCTurnRestrictionInfo with an integer distance and encodes them in JCE as tag 0 and tag
 * 1. The static cache instance is the template readFrom passes to the stream when decoding tag 0.
 * writeTo leaves tag 0 out when the nested struct is null but always writes distance_, and
 * readFrom treats both tags as optional. display, displaySimple and equals walk the two fields in
 * tag order.
 */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class JCNavTurnRestrictionInfo extends JceStruct implements Cloneable {

    /**
     * One template object created in the static initializer and shared by all instances for
     * decoding tag 0.
     */
    public static JCTurnRestrictionInfo cache_turn_restriction_info_;

    public int distance_;

    public JCTurnRestrictionInfo turn_restriction_info_;

    /**
     * A default instance has no nested struct, so it serialises as tag 1 alone.
     */
    public JCNavTurnRestrictionInfo() {
        this.turn_restriction_info_ = null;
        this.distance_ = 0;
    }

    public void display(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.turn_restriction_info_, "turn_restriction_info_");
        jceDisplayer.display(this.distance_, "distance_");
    }

    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.displaySimple(this.turn_restriction_info_, true);
        jceDisplayer.displaySimple(this.distance_, false);
    }

    /**
     * Field-by-field comparison through JceUtil.equals; null yields false.
     */
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        JCNavTurnRestrictionInfo other = (JCNavTurnRestrictionInfo) obj;
        return JceUtil.equals(this.turn_restriction_info_, other.turn_restriction_info_) && JceUtil.equals(this.distance_, other.distance_);
    }

    /**
     * Returns 0 for every instance after printing a stack trace.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * When tag 1 is absent the current distance_ is passed in and returned unchanged.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.turn_restriction_info_ = (JCTurnRestrictionInfo) jceInputStream.read((JceStruct) cache_turn_restriction_info_, 0, false);
        this.distance_ = jceInputStream.read(this.distance_, 1, false);
    }

    /**
     * Ascending tag order must match readFrom; the null check on tag 0 keeps a missing struct out
     * of the stream.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        JCTurnRestrictionInfo restrictionInfo = this.turn_restriction_info_;
        if (restrictionInfo != null) {
            jceOutputStream.write((JceStruct) restrictionInfo, 0);
        }
        jceOutputStream.write(this.distance_, 1);
    }

    /**
     * Stores the reference without copying, so later changes to the caller's struct show up here.
     */
    public JCNavTurnRestrictionInfo(JCTurnRestrictionInfo turn_restriction_info_, int distance_) {
        this.turn_restriction_info_ = turn_restriction_info_;
        this.distance_ = distance_;
    }

    @Override // com.qq.taf.jce.JceStruct
    public String className() {
        return "navcore.JCNavTurnRestrictionInfo";
    }

    /**
     * Shallow copy; the nested JCTurnRestrictionInfo is shared between clone and original.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public String fullClassName() {
        return "com.tencent.navix.core.common.jce.navcore.JCNavTurnRestrictionInfo";
    }

    public int getDistance_() {
        return this.distance_;
    }

    public JCTurnRestrictionInfo getTurn_restriction_info_() {
        return this.turn_restriction_info_;
    }

    public void setDistance_(int distance_) {
        this.distance_ = distance_;
    }

    public void setTurn_restriction_info_(JCTurnRestrictionInfo turn_restriction_info_) {
        this.turn_restriction_info_ = turn_restriction_info_;
    }

    static {
        // Executed when the class loads, before readFrom can run.
        cache_turn_restriction_info_ = new JCTurnRestrictionInfo();
    }
}
