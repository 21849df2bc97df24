/* Stand-in for SensorSample of the location SDK's app.location.ocs helpers (the tree holds 4 files of this package): one sample of a sensor: type, values, time. */
package app.location.ocs;

public class SensorSample {
    private final int type;
    private final float[] values;
    private final long timestamp;

    public SensorSample(int type, float[] values, long timestamp) {
        this.type = type;
        this.values = values;
        this.timestamp = timestamp;
    }

    public int getType() {
        return type;
    }

    public float[] getValues() {
        return values;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
