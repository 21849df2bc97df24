/* Stand-in for SnapshotConfig of the navigation SDK (not in the first commit): how the navigation view takes
   periodic snapshots of the map and its layers. */
package com.tencent.navix.api.config;

import android.graphics.Bitmap;

public final class SnapshotConfig {
    private final int width;
    private final int height;
    private final int interval;
    private final PixelQuality pixelQuality;
    private final BitmapCornerShape cornerShape;
    private final OutputType outputType;
    private final Bitmap.CompressFormat format;
    private final int compressQuality;

    private SnapshotConfig(Builder b) {
        width = b.width;
        height = b.height;
        interval = b.interval;
        pixelQuality = b.pixelQuality;
        cornerShape = b.cornerShape;
        outputType = b.outputType;
        format = b.format;
        compressQuality = b.compressQuality;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /** Width in px; 0 for the default size. */
    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** Time between snapshots, in ms. */
    public int getInterval() {
        return interval;
    }

    public PixelQuality getPixelQuality() {
        return pixelQuality;
    }

    public BitmapCornerShape getCornerShape() {
        return cornerShape;
    }

    public OutputType getOutputType() {
        return outputType;
    }

    public Bitmap.CompressFormat getFormat() {
        return format;
    }

    public int getCompressQuality() {
        return compressQuality;
    }

    public static final class Builder {
        private int width;
        private int height;
        private int interval = 1000;
        private PixelQuality pixelQuality = PixelQuality.LOW;
        private BitmapCornerShape cornerShape = BitmapCornerShape.RECTANGLE;
        private OutputType outputType = OutputType.BITMAP;
        private Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
        private int compressQuality = 100;

        public SnapshotConfig build() {
            return new SnapshotConfig(this);
        }
    }

    public enum PixelQuality {
        LOW, HIGH
    }

    public enum BitmapCornerShape {
        RECTANGLE, ROUND
    }

    public enum OutputType {
        BITMAP, BYTE_ARRAY
    }

    public interface SnapshotCallback {
        void onSnapshot(SnapshotResult result);
    }

    public static final class SnapshotResult {
        public Status status;
        public boolean changed;
        public byte[] bytes;
        public Bitmap bitmap;
        public long timestamp;

        public enum Status {
            SUCCESS, DATA_NOT_CHANGE, AUTH_ERROR, MAP_VIEW_TYPE_INCOMPATIBLE, MAP_BACKGROUND, MAP_SNAPSHOT_ERROR, INTERNAL_ERROR;

            private String message = name();

            public void setMessage(String message) {
                this.message = message;
            }
        }
    }
}
