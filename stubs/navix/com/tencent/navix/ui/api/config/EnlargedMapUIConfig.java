/* Stand-in for EnlargedMapUIConfig of the navigation SDK's guidance UI (not in the first commit): where and how the enlarged junction map shows. */
package com.tencent.navix.ui.api.config;

public final class EnlargedMapUIConfig {
    private final float aspectRatio;
    private final int marginStart;
    private final int marginTop;
    private final int marginEnd;
    private final int[] roundCorners;
    private final boolean progressBarEnable;

    private EnlargedMapUIConfig(Builder b) {
        aspectRatio = b.aspectRatio;
        marginStart = b.marginStart;
        marginTop = b.marginTop;
        marginEnd = b.marginEnd;
        roundCorners = b.roundCorners.clone();
        progressBarEnable = b.progressBarEnable;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static Builder builder(EnlargedMapUIConfig from) {
        Builder b = new Builder();
        b.aspectRatio = from.aspectRatio;
        b.marginStart = from.marginStart;
        b.marginTop = from.marginTop;
        b.marginEnd = from.marginEnd;
        b.roundCorners = from.roundCorners.clone();
        b.progressBarEnable = from.progressBarEnable;
        return b;
    }

    /** Width over height. */
    public float getAspectRatio() {
        return aspectRatio;
    }

    public int getMarginStart() {
        return marginStart;
    }

    public int getMarginTop() {
        return marginTop;
    }

    public int getMarginEnd() {
        return marginEnd;
    }

    public int getRoundCornerLeftTop() {
        return roundCorners[0];
    }

    public int getRoundCornerRightTop() {
        return roundCorners[1];
    }

    public int getRoundCornerLeftBottom() {
        return roundCorners[2];
    }

    public int getRoundCornerRightBottom() {
        return roundCorners[3];
    }

    public boolean isProgressBarEnable() {
        return progressBarEnable;
    }

    public static final class Builder {
        private float aspectRatio = 1f;
        private int marginStart;
        private int marginTop;
        private int marginEnd;
        private int[] roundCorners = new int[4];
        private boolean progressBarEnable = true;

        public Builder setAspectRatio(float aspectRatio) {
            this.aspectRatio = aspectRatio;
            return this;
        }

        public Builder setRoundCorners(int leftTop, int rightTop, int leftBottom, int rightBottom) {
            this.roundCorners = new int[]{leftTop, rightTop, leftBottom, rightBottom};
            return this;
        }

        public EnlargedMapUIConfig build() {
            return new EnlargedMapUIConfig(this);
        }
    }
}
