/* Stand-in for LocationInfo of the location SDK's app.location.ocs helpers (the tree holds 4 files of this package). */
package app.location.ocs;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/** One cached fix as the route service reads it (JCE struct). */
public class LocationInfo extends JceStruct {
    private int deltaAngle;
    private int deltaSpeed;
    private int gpsAcc;
    private int gpsDir;
    private int gpsSpeed;
    private int lat;
    private int lon;
    private int mainConfidence;
    private int motion;
    private int phoneDir;
    private int triggerBackFlag;
    private int gpsQuality;
    private int indoor;
    private int srcType;
    private long gpsTimestamp;

    public void setDeltaAngle(int v) {
        this.deltaAngle = v;
    }

    public void setDeltaSpeed(int v) {
        this.deltaSpeed = v;
    }

    public void setGpsAcc(int v) {
        this.gpsAcc = v;
    }

    public void setGpsDir(int v) {
        this.gpsDir = v;
    }

    public void setGpsSpeed(int v) {
        this.gpsSpeed = v;
    }

    public void setLat(int v) {
        this.lat = v;
    }

    public void setLon(int v) {
        this.lon = v;
    }

    public void setMainConfidence(int v) {
        this.mainConfidence = v;
    }

    public void setMotion(int v) {
        this.motion = v;
    }

    public void setPhoneDir(int v) {
        this.phoneDir = v;
    }

    public void setTriggerBackFlag(int v) {
        this.triggerBackFlag = v;
    }

    public void setGpsQuality(int v) {
        this.gpsQuality = v;
    }

    public void setIndoor(int v) {
        this.indoor = v;
    }

    public void setSrcType(int v) {
        this.srcType = v;
    }

    public void setGpsTimestamp(long v) {
        this.gpsTimestamp = v;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(deltaAngle, 0);
        os.write(deltaSpeed, 1);
        os.write(gpsAcc, 2);
        os.write(gpsDir, 3);
        os.write(gpsSpeed, 4);
        os.write(lat, 5);
        os.write(lon, 6);
        os.write(mainConfidence, 7);
        os.write(motion, 8);
        os.write(phoneDir, 9);
        os.write(triggerBackFlag, 10);
        os.write(gpsQuality, 11);
        os.write(indoor, 12);
        os.write(srcType, 13);
        os.write(gpsTimestamp, 14);
    }

    @Override
    public void readFrom(JceInputStream is) {
        deltaAngle = is.read(deltaAngle, 0, false);
        deltaSpeed = is.read(deltaSpeed, 1, false);
        gpsAcc = is.read(gpsAcc, 2, false);
        gpsDir = is.read(gpsDir, 3, false);
        gpsSpeed = is.read(gpsSpeed, 4, false);
        lat = is.read(lat, 5, false);
        lon = is.read(lon, 6, false);
        mainConfidence = is.read(mainConfidence, 7, false);
        motion = is.read(motion, 8, false);
        phoneDir = is.read(phoneDir, 9, false);
        triggerBackFlag = is.read(triggerBackFlag, 10, false);
        gpsQuality = is.read(gpsQuality, 11, false);
        indoor = is.read(indoor, 12, false);
        srcType = is.read(srcType, 13, false);
        gpsTimestamp = is.read(gpsTimestamp, 14, false);
    }
}
