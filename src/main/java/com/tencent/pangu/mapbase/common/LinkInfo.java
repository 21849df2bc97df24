/*
 * Describes one route link as a mutable bean: a direction, a long id, a RoutePos, a speed limit, a
 * length, a second long id and a status int. equals and hashCode cover all seven fields, and
 * toString prints each of them. Setters store values as given, with no range checks.
 */
package com.tencent.pangu.mapbase.common;

import java.util.Objects;

/**
  * @ClassName LinkInfo
  */
public class LinkInfo {

    private int dir;
    private long linkId;
    private RoutePos linkPos;
    private int limitSpeed;
    private int len;
    private long hashLinkId;
    private int mmStatus;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LinkInfo linkInfo = (LinkInfo) o;
        // The cheap primitive comparisons run first and stop early. linkPos is compared last
        // through Objects.equals, so two null positions match.
        return dir == linkInfo.dir &&
                linkId == linkInfo.linkId &&
                limitSpeed == linkInfo.limitSpeed &&
                len == linkInfo.len &&
                hashLinkId == linkInfo.hashLinkId &&
                mmStatus == linkInfo.mmStatus &&
                Objects.equals(linkPos, linkInfo.linkPos);
    }

    @Override
    public int hashCode() {
        int result = dir;
        // Folds the long by XOR of its upper and lower halves. For example, 0x1_00000002 gives 1
        // XOR 2 = 3.
        result = 31 * result + (int) (linkId ^ (linkId >>> 32));
        result = 31 * result + (linkPos != null ? linkPos.hashCode() : 0);
        result = 31 * result + limitSpeed;
        result = 31 * result + len;
        // hashLinkId is folded the same way as linkId.
        result = 31 * result + (int) (hashLinkId ^ (hashLinkId >>> 32));
        result = 31 * result + mmStatus;
        return result;
    }

    @Override
    public String toString() {
        return "LinkInfo{" +
                "dir=" + dir +
                ", linkId=" + linkId +
                ", linkPos=" + linkPos +
                ", limitSpeed=" + limitSpeed +
                ", len=" + len +
                ", hashLinkId=" + hashLinkId +
                ", mmStatus=" + mmStatus +
                '}';
    }


    public int getDir() {
        return dir;
    }

    public long getHashLinkId() {
        return hashLinkId;
    }

    public int getLen() {
        return len;
    }

    public int getLimitSpeed() {
        return limitSpeed;
    }

    public long getLinkId() {
        return linkId;
    }

    public RoutePos getLinkPos() {
        return linkPos;
    }

    public int getMMStatus() {
      return mmStatus;
    }

    public void setDir(int dir) {
        this.dir = dir;
    }

    public void setHashLinkId(long hashLinkId) {
        this.hashLinkId = hashLinkId;
    }

    public void setLen(int len) {
        this.len = len;
    }

    public void setLimitSpeed(int limitSpeed) {
        this.limitSpeed = limitSpeed;
    }

    public void setLinkId(long linkId) {
        this.linkId = linkId;
    }

    /**
     * Stores the RoutePos reference itself, so changes made to a shared position alter this link's
     * equality and hash.
     */
    public void setLinkPos(RoutePos linkPos) {
        this.linkPos = linkPos;
    }

    public void setMMStatus(int mmStatus) {
      this.mmStatus = mmStatus;
    }
}
