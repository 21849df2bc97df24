/*
 * Immutable holder for the tips shown around walking at the destination: a distance, a scene type
 * and two title and content text pairs, one for a popup and one for a bubble. The constructor sets
 * all six values once, the getters read them back, and toString prints them for logging.
 */
package com.tencent.navix.api.model;

public class NavDestinationWalkSceneTips extends BaseModel {

    private final int distance;
    private final int sceneType;
    private final String popupTitle;
    private final String popupContent;
    private final String bubbleTitle;
    private final String bubbleContent;

    /**
     * Stores each argument as given. The strings may be null and the ints are not range-checked,
     * so callers receive exactly what the producer passed.
     */
    public NavDestinationWalkSceneTips(
            int distance,
            int sceneType,
            String popupTitle,
            String popupContent,
            String bubbleTitle,
            String bubbleContent
    ) {
        this.distance = distance;
        this.sceneType = sceneType;
        this.popupTitle = popupTitle;
        this.popupContent = popupContent;
        this.bubbleTitle = bubbleTitle;
        this.bubbleContent = bubbleContent;
    }

    public String getBubbleContent() {
        return bubbleContent;
    }

    public String getBubbleTitle() {
        return bubbleTitle;
    }

    public int getDistance() {
        return distance;
    }

    public String getPopupContent() {
        return popupContent;
    }

    public String getPopupTitle() {
        return popupTitle;
    }

    public int getSceneType() {
        return sceneType;
    }

    @Override
    public String toString() {
        return "NavDestinationWalkSceneTips{" +
                "distance=" + distance +
                ", sceneType=" + sceneType +
                ", popupTitle='" + popupTitle + '\'' +
                ", popupContent='" + popupContent + '\'' +
                ", bubbleTitle='" + bubbleTitle + '\'' +
                ", bubbleContent='" + bubbleContent + '\'' +
                '}';
    }
}
