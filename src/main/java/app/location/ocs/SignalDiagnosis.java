/*
 * Collects sensor samples, satellite sets and GPS fixes into four lists and, at most once a
 * minute, turns them into an error code and a diagnosis text. Each add method returns at once
 * while DiagnosisConfig.enabled is false. Otherwise it appends under the instance lock and calls
 * checkSignal(). checkSignal() first only arms its timer. Once 60 seconds of uptime have passed,
 * it checks sample counts, runs checkCod(), checkSpeed() and checkElevation(), and clears all
 * lists. Later checks overwrite errorCode, while the message accumulates every finding.
 */
package app.location.ocs;

import android.os.SystemClock;

import com.tencent.map.fusionlocation.GsvSignalSatelliteInfo;
import com.tencent.map.geolocation.databus.data.LocationSignalImpl;

import java.util.ArrayList;
import java.util.List;

public class SignalDiagnosis {

    public List<SensorSample> speedSamples;

    public List<SensorSample> codSamples;

    public List<LocationSignalImpl> gpsSignals;

    public List<GsvSignalSet> gsvSignals;

    public String diagnosis;

    public int errorCode;

    /**
     * Uptime in milliseconds of the last check; 0 means the window is not yet armed.
     */
    public long lastCheckTime;

    /**
     * Volatile so that the double-checked lazy init in getInstance() does not publish a partly
     * built instance to another thread.
     */
    public static volatile SignalDiagnosis instance;

    public SignalDiagnosis() {
        speedSamples = new ArrayList<>();
        codSamples = new ArrayList<>();
        gpsSignals = new ArrayList<>();
        gsvSignals = new ArrayList<>();
        diagnosis = "";
        errorCode = 0;
        lastCheckTime = 0L;
    }

    public static SignalDiagnosis getInstance() {
        if(instance == null) {
            synchronized (SignalDiagnosis.class) {
                if (instance == null) {
                    instance = new SignalDiagnosis();
                }
            }
        }

        return instance;
    }

    public synchronized void addSensorData(SensorSample sample) {
        if(!DiagnosisConfig.enabled) {
            return;
        }
        // Type 38 samples feed the cod checks and type 37 samples feed the speed checks. Any other
        // type is dropped but still triggers a check.
        if(sample.getType() == 38) {
            codSamples.add(sample);
        } else if(sample.getType() == 37){
            speedSamples.add(sample);
        }
        checkSignal();
    }

    public synchronized void addGsvSignals(GsvSignalSet gsvs) {
        if(!DiagnosisConfig.enabled) {
            return;
        }
        gsvSignals.add(gsvs);
        checkSignal();
    }

    public synchronized void addGpsSignal(LocationSignalImpl gps) {
        if(!DiagnosisConfig.enabled) {
            return;
        }
        gpsSignals.add(gps);
        checkSignal();
    }

    public String getErrorMessage() {
        return diagnosis;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /**
     * 分析是否有异常。最多1分钟检测一次
     */
    public final void checkSignal() {
        // The first call only records the time. A negative difference, where uptime is below the
        // stored value, re-arms the timer too. Within 60 s nothing is evaluated and the lists keep
        // growing.
        if(lastCheckTime == 0L || SystemClock.uptimeMillis() - lastCheckTime < 0) {
            lastCheckTime = SystemClock.uptimeMillis();
            return;
        } else if(SystemClock.uptimeMillis() - lastCheckTime < 60 * 1000) {
            return;
        }
        // errorCode restarts at 0 for each window, and every check below may overwrite it.
        errorCode = 0;
        String errorMessage = "";
        // Count thresholds are 595 of an expected 600 for cod and speed samples, and 0.9 × 60 = 54
        // for satellite sets and GPS fixes. For example, 500 cod samples give errorCode 1 and
        // "cod=500/600;".
        if(codSamples.size() < 595) {
            errorCode = 1;
            errorMessage += "cod="+codSamples.size()+"/600;";
        }
        if(speedSamples.size() < 595) {
            errorCode = 1;
            errorMessage += "spd="+speedSamples.size()+"/600;";
        }
        if(gsvSignals.size() < 0.9f*60) {
            errorCode = 1;
            errorMessage += "gsv="+gsvSignals.size()+"/60;";
        }
        if(gpsSignals.size() < 0.9f*60) {
            errorCode = 1;
            errorMessage += "gps="+gpsSignals.size()+"/60;";
        }
        // The content checks run in this order, so a code set by checkSpeed() overrides one from
        // checkCod(). checkElevation() only adds text.
        String codCheck = checkCod();
        if(!StringUtils.isEmpty(codCheck)) {
            errorMessage += codCheck;
        }
        String speedCheck = checkSpeed();
        if(!StringUtils.isEmpty(speedCheck)) {
            errorMessage += speedCheck;
        }

        String elevationCheck = checkElevation();
        if(!StringUtils.isEmpty(elevationCheck)) {
            errorMessage += elevationCheck;
        }

        Logger.info(SignalDiagnosis.class.getSimpleName(), "checkSignal: cur=" + SystemClock .uptimeMillis()
                + " last=" + lastCheckTime + " errorCode=" + errorCode + " errormsg=" + errorMessage
        + " spd="+speedSamples.size()+" cod="+codSamples.size()+" gps="+gpsSignals.size()+" gsv="+gsvSignals.size());

        // The buffers are cleared after every evaluation, so each window judges only data gathered
        // since the last check.
        speedSamples.clear();
        codSamples.clear();
        gpsSignals.clear();
        gsvSignals.clear();
        // A non-empty message is prefixed with the current uptime, e.g. "120000 spd=10/600;". A
        // window with no findings leaves an empty string.
        diagnosis = !StringUtils.isEmpty(errorMessage) ? SystemClock.uptimeMillis() + " " + errorMessage : errorMessage;
        lastCheckTime = SystemClock.uptimeMillis();

    }

    /**
     * Reads the first value of each speed sample and skips samples that are null or have no
     * values. Both extremes start at 0, so maxSpeed only rises for positive values and minSpeed
     * only falls for negative ones.
     */
    public final String checkSpeed() {
        float maxSpeed = 0.0f;
        float minSpeed = 0.0f;
        boolean isSpeedZeroing = true;
        String errorMsg = "";
        for (SensorSample sample : speedSamples) {
            if (sample != null && sample.getValues() != null && sample.getValues().length >= 1) {
                if (sample.getValues()[0] != 0.0f) {
                    isSpeedZeroing = false;
                }
                if (sample.getValues()[0] > maxSpeed) {
                    maxSpeed = sample.getValues()[0];
                }
                if (sample.getValues()[0] < minSpeed) {
                    minSpeed = sample.getValues()[0];
                }
            }
        }
        // This flag is also true when no sample qualified, so an empty speed list still runs the
        // distance test.
        if (isSpeedZeroing) {
            // 所有速度更新为0时，再判断运动距离
            // 计算速度为0期间的移动距离，超过阈值时记为异常
            if (gpsSignals.size() > 2) {
                // Needs at least three fixes, and only the first and last are compared. A
                // straight-line displacement over 200 m while every speed is 0 sets errorCode 2.
                // This message replaces the text rather than appending to it.
                double distance = GeoUtils.distance(gpsSignals.get(0).getLatitude(),
                        gpsSignals.get(0).getLongitude(),
                        gpsSignals.get(gpsSignals.size() - 1).getLatitude(),
                        gpsSignals.get(gpsSignals.size() - 1).getLongitude());
                if (distance > 200.0) {
                    errorCode = 2;
                    errorMsg = "Speed is 0 within " + distance + "m;";
                }
            }
        }
        // The limits are 160 above and -30 below. For example, a sample of 170 yields code 3 and
        // "Speed invalid 170.0;".
        if (maxSpeed > 40f * 4) {
            errorCode = 3;
            errorMsg += "Speed invalid " + maxSpeed + ";";
        }

        if (minSpeed < -30f * 1) {
            errorCode = 3;
            errorMsg += "Speed invalid " + minSpeed + ";";
        }
        return errorMsg;
    }

    /**
     * Only samples with at least six values are checked. incorrectCod stays true unless one of
     * them has a non-zero timestamp, which covers an empty list as well. In that case only "cod
     * invalid;" with code 1 is reported, and the other findings are skipped.
     */
    public final String checkCod() {
        float min = 0.0f;
        boolean incorrectCod = true;
        boolean incorrectCod2 = false;
        boolean isPitchZeroing = true;
        boolean isYawZeroing = true;
        String errorMsg = "";
        for (SensorSample sample : codSamples) {
            if (sample != null && sample.getValues() != null && sample.getValues().length >= 6) {
                if (sample.getTimestamp() != 0) {
                    incorrectCod = false;
                }
                // check x,y
                if (sample.getValues()[1] > 65.52
                        || sample.getValues()[1] < 0.0f) {
                    // Values 0 and 1 must lie within 0 to 65.52. min records the out-of-range
                    // value seen last, not the smallest one.
                    incorrectCod2 = true;
                    min = sample.getValues()[1];
                }
                if (sample.getValues()[0] > 65.52
                        || sample.getValues()[0] < 0.0f) {
                    incorrectCod2 = true;
                    min = sample.getValues()[0];
                }
                // check pitch and yaw
                if (isYawZeroing) {
                    // Once a non-zero value is seen, the flag stays false for the rest of the
                    // loop. Value 2 is tested for yaw and value 3 for pitch.
                    isYawZeroing &= sample.getValues()[2] == 0.0;
                }
                if (isPitchZeroing) {
                    isPitchZeroing &= sample.getValues()[3] == 0.0;
                }
                // Value 3 outside ±20 also counts as out of range and is reported in the same xy
                // message.
                if (sample.getValues()[3] > 20.0f
                        || sample.getValues()[3] < -20f) {
                    incorrectCod2 = true;
                    min = sample.getValues()[3];
                }
            }
        }
        if (incorrectCod) {
            errorCode = 1;
            errorMsg += "cod invalid;";
        } else {
            // Pitch, yaw and range findings may all be appended; the range finding's code 3 wins
            // when present.
            if (isPitchZeroing) {
                // pitch全部为0时，输出为pitch
                errorCode = 2;
                errorMsg += "pitch is 0;";
            }
            if (isYawZeroing) {
                errorCode = 2;
                errorMsg += "yaw is 0;";
            }
            if (incorrectCod2) {
                errorCode = 3;
                errorMsg += "xy out of range " + min + ";";
            }
        }
        return errorMsg;
    }

    /**
     * Scans satellite entries set by set and stops at the first elevation outside 0 to 90, so at
     * most one value is reported. Null sets, empty sets and null entries are skipped, and
     * errorCode is left unchanged.
     */
    public final String checkElevation() {
        String errorMsg = "";
        for (GsvSignalSet gsvSignalSet : gsvSignals) {
            if (gsvSignalSet == null) {
                continue;
            }
            if(gsvSignalSet.getSatelliteInfos() == null || gsvSignalSet.getSatelliteInfos().isEmpty()) {
                continue;
            }
            for(GsvSignalSatelliteInfo satelliteInfo : gsvSignalSet.getSatelliteInfos()) {
                if (satelliteInfo == null) {
                    continue;
                }
                if (satelliteInfo.getElevation() < 0 || satelliteInfo.getElevation() > 90) {
                    errorMsg += "invalid elevation:" + satelliteInfo.getElevation();
                    break;
                }
            }
            if (!errorMsg.isEmpty()) {
                break;
            }
        }
        return errorMsg;
    }

    /**
     * Empties the buffers and results but keeps lastCheckTime, so the next evaluation still
     * follows the previous timing window.
     */
    public synchronized void reset() {
        speedSamples.clear();
        codSamples.clear();
        gpsSignals.clear();
        gsvSignals.clear();
        diagnosis = "";
        errorCode = 0;
        Logger.info(SignalDiagnosis.class.getSimpleName(), "stop");
    }

}
