/* Stand-in for NavTTSInfo of the navigation SDK (not in the first commit). */
package com.tencent.navix.api.model;

public class NavTTSInfo extends BaseModel {
    private final int beepType;
    private final String content;
    private final int type;

    public NavTTSInfo(int beepType, String content) {
        this(beepType, content, 0);
    }

    public NavTTSInfo(int beepType, String content, int type) {
        this.beepType = beepType;
        this.content = content;
        this.type = type;
    }

    public String getContent() {
        return content;
    }
}
