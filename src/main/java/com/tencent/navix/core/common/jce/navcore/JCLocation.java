/*
 * Carries one located position, with its motion and source data, as a Jce struct that sends
 * fifteen fields on tags 0 to 14. writeTo and readFrom use the same tag order, and every field is
 * optional on read. latLng_ is written only when it is set. The static cache_latLng_ instance is
 * what readFrom hands to the stream as the template for the nested JCLatLon. display and
 * displaySimple print the same fields in tag order for logging.
 */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 定位点
 */
public final class JCLocation extends JceStruct implements Cloneable {

    /**
     * Shared static template passed to the stream when reading tag 0, so the stream knows to
     * decode a JCLatLon there; it is the same object for every JCLocation.
     */
    public static JCLatLon cache_latLng_ = new JCLatLon();
    public static int cache_provider_ = 0;

    /**
     * Null until it is set or read; while it is null, writeTo leaves tag 0 out of the output.
     */
    public JCLatLon latLng_ = null;

    // 速度
    public float speed_ = 0;

    // 精度半径
    public float accuracy_ = 0;

    // 运动方向
    public float course_ = -1;

    // 手机朝向角度
    public float phone_dir_ = -1;

    // 位置海拔高度
    public float altitude_ = 0;

    // 时间戳
    public long timestamp_ = 0;

    // 是否室内
    public int indoor_ = 0;

    // 定位源
    public int provider_ = LocationProviderType.GPS.value();

    // 运动状态
    public int motion_ = 0;

    // 运动状态置信度
    public int motion_confidence_ = 0;

    // 是否GPS模拟点
    public boolean is_simulated_ = false;

    public static int cache_fusionType = 0;
    /**
     * Defaults to the code of LocationFusionType_Unknown; it travels on tag 12 and keeps this
     * value when a stream omits that tag.
     */
    public int fusionType = LocationFusionType.LocationFusionType_Unknown.value();
    // 定位来源
    public int src_type_ = 0;

    // 当用户返回前台的时候是否强制trigger一次DR，1强制Trigger，0普通的定位点
    public int trigger_back_flag_ = 0;

    /**
     * Leaves every field at its declared default: latLng_ null, course_ and phone_dir_ at -1,
     * provider_ at the GPS code, fusionType at the unknown code, and the rest zero or false.
     */
    public JCLocation() {
    }

    @Override
    public void display(StringBuilder sb, int l) {
        JceDisplayer _ds = new JceDisplayer(sb, l);
        _ds.display(latLng_, "latLng_");
        _ds.display(speed_, "speed_");
        _ds.display(accuracy_, "accuracy_");
        _ds.display(course_, "course_");
        _ds.display(phone_dir_, "phone_dir_");
        _ds.display(altitude_, "altitude_");
        _ds.display(timestamp_, "timestamp_");
        _ds.display(indoor_, "indoor_");
        _ds.display(provider_, "provider_");
        _ds.display(motion_, "motion_");
        _ds.display(motion_confidence_, "motion_confidence_");
        _ds.display(is_simulated_, "is_simulated_");
        _ds.display(fusionType, "fusionType");
        _ds.display(src_type_, "src_type_");
        _ds.display(trigger_back_flag_, "trigger_back_flag_");
    }

    /**
     * Prints values only, each followed by a separator except trigger_back_flag_, whose false flag
     * ends the output without one.
     */
    @Override
    public void displaySimple(StringBuilder sb, int l) {
        JceDisplayer _ds = new JceDisplayer(sb, l);
        _ds.displaySimple(latLng_, true);
        _ds.displaySimple(speed_, true);
        _ds.displaySimple(accuracy_, true);
        _ds.displaySimple(course_, true);
        _ds.displaySimple(phone_dir_, true);
        _ds.displaySimple(altitude_, true);
        _ds.displaySimple(timestamp_, true);
        _ds.displaySimple(indoor_, true);
        _ds.displaySimple(provider_, true);
        _ds.displaySimple(motion_, true);
        _ds.displaySimple(motion_confidence_, true);
        _ds.displaySimple(is_simulated_, true);
        _ds.displaySimple(fusionType, true);
        _ds.displaySimple(src_type_, true);
        _ds.displaySimple(trigger_back_flag_, false);
    }

    /**
     * Returns false for null; otherwise casts to JCLocation and requires all fifteen fields to
     * match, comparing latLng_ through JceUtil.equals on the nested structs.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        JCLocation that = (JCLocation) o;
        return (JceUtil.equals(latLng_, that.latLng_)
                && JceUtil.equals(speed_, that.speed_)
                && JceUtil.equals(accuracy_, that.accuracy_)
                && JceUtil.equals(course_, that.course_)
                && JceUtil.equals(phone_dir_, that.phone_dir_)
                && JceUtil.equals(altitude_, that.altitude_)
                && JceUtil.equals(timestamp_, that.timestamp_)
                && JceUtil.equals(indoor_, that.indoor_)
                && JceUtil.equals(provider_, that.provider_)
                && JceUtil.equals(motion_, that.motion_)
                && JceUtil.equals(motion_confidence_, that.motion_confidence_)
                && JceUtil.equals(is_simulated_, that.is_simulated_)
                && JceUtil.equals(fusionType, that.fusionType)
                && JceUtil.equals(src_type_, that.src_type_)
                && JceUtil.equals(trigger_back_flag_, that.trigger_back_flag_));
    }

    @Override
    public int hashCode() {
        // Prints the stack trace of a locally thrown exception on every call and then returns 0,
        // so all instances share one hash value.
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    /**
     * Every tag is optional. When a tag is absent, the primitive reads return the field's current
     * value, so a stream without tag 3 leaves course_ at -1 on a fresh object.
     */
    @Override
    public void readFrom(JceInputStream _is) {
        // Reads the nested JCLatLon at tag 0, using cache_latLng_ as the type template, and casts
        // the result.
        this.latLng_ = (JCLatLon) _is.read(cache_latLng_, 0, false);
        this.speed_ = _is.read(speed_, 1, false);
        this.accuracy_ = _is.read(accuracy_, 2, false);
        this.course_ = _is.read(course_, 3, false);
        this.phone_dir_ = _is.read(phone_dir_, 4, false);
        this.altitude_ = _is.read(altitude_, 5, false);
        this.timestamp_ = _is.read(timestamp_, 6, false);
        this.indoor_ = _is.read(indoor_, 7, false);
        this.provider_ = _is.read(provider_, 8, false);
        this.motion_ = _is.read(motion_, 9, false);
        this.motion_confidence_ = _is.read(motion_confidence_, 10, false);
        this.is_simulated_ = _is.read(is_simulated_, 11, false);
        this.fusionType = _is.read(fusionType, 12, false);
        this.src_type_ = _is.read(src_type_, 13, false);
        this.trigger_back_flag_ = _is.read(trigger_back_flag_, 14, false);
    }

    /**
     * Writes tags 0 to 14 in the order readFrom reads them; changing a tag number on one side but
     * not the other would misplace fields for any peer.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        // Skipping tag 0 for a null latLng_ matches readFrom treating that tag as optional.
        if (latLng_ != null) {
            _os.write(latLng_, 0);
        }
        _os.write(speed_, 1);
        _os.write(accuracy_, 2);
        _os.write(course_, 3);
        _os.write(phone_dir_, 4);
        _os.write(altitude_, 5);
        _os.write(timestamp_, 6);
        _os.write(indoor_, 7);
        _os.write(provider_, 8);
        _os.write(motion_, 9);
        _os.write(motion_confidence_, 10);
        _os.write(is_simulated_, 11);
        _os.write(fusionType, 12);
        _os.write(src_type_, 13);
        _os.write(trigger_back_flag_, 14);
    }

    /**
     * Assigns every field from the arguments. fusionType is first set to the unknown code and then
     * replaced by the fusionType argument, so the argument always wins.
     */
    public JCLocation(JCLatLon latLng_, float speed_, float accuracy_,
                      float course_, float phone_dir_, float altitude_, long timestamp_, int indoor_,
                      int provider_, int motion_, int motion_confidence_, boolean is_simulated_, int fusionType, int src_type_, int trigger_back_flag_) {
        super();
        this.fusionType = LocationFusionType.LocationFusionType_Unknown.value();
        this.latLng_ = latLng_;
        this.speed_ = speed_;
        this.accuracy_ = accuracy_;
        this.course_ = course_;
        this.phone_dir_ = phone_dir_;
        this.altitude_ = altitude_;
        this.timestamp_ = timestamp_;
        this.indoor_ = indoor_;
        this.provider_ = provider_;
        this.motion_ = motion_;
        this.motion_confidence_ = motion_confidence_;
        this.is_simulated_ = is_simulated_;
        this.fusionType = fusionType;
        this.src_type_ = src_type_;
        this.trigger_back_flag_ = trigger_back_flag_;
    }

    /**
     * Short Jce name of the struct, without the Java package that fullClassName returns.
     */
    @Override
    public String className() {
        return "navcore.JCLocation";
    }

    /**
     * Returns super.clone(), or null if that throws CloneNotSupportedException.
     */
    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    public String fullClassName() {
        return "com.tencent.navix.core.common.jce.navcore.JCLocation";
    }

    /**
     * The getters and setters below read and write the public fields directly with no checks, so a
     * value such as a negative accuracy_ is stored as given.
     */
    public float getAccuracy_() {
        return accuracy_;
    }

    public float getAltitude_() {
        return altitude_;
    }

    public float getCourse_() {
        return course_;
    }

    public int getFusionType() {
        return fusionType;
    }

    public int getIndoor_() {
        return indoor_;
    }

    public boolean getIs_simulated_() {
        return is_simulated_;
    }

    public JCLatLon getLatLng_() {
        return latLng_;
    }

    public int getMotion_() {
        return motion_;
    }

    public int getMotion_confidence_() {
        return motion_confidence_;
    }

    public float getPhone_dir_() {
        return phone_dir_;
    }

    public int getProvider_() {
        return provider_;
    }

    public float getSpeed_() {
        return speed_;
    }

    public int getSrc_type_() {
        return src_type_;
    }

    public long getTimestamp_() {
        return timestamp_;
    }

    public int getTrigger_back_flag_() {
        return trigger_back_flag_;
    }

    public void setAccuracy_(float accuracy_) {
        this.accuracy_ = accuracy_;
    }

    public void setAltitude_(float altitude_) {
        this.altitude_ = altitude_;
    }

    public void setCourse_(float course_) {
        this.course_ = course_;
    }

    public void setFusionType(int fusionType) {
        this.fusionType = fusionType;
    }

    public void setIndoor_(int indoor_) {
        this.indoor_ = indoor_;
    }

    public void setIs_simulated_(boolean is_simulated_) {
        this.is_simulated_ = is_simulated_;
    }

    /**
     * Passing null makes writeTo omit tag 0.
     */
    public void setLatLng_(JCLatLon latLng_) {
        this.latLng_ = latLng_;
    }

    public void setMotion_(int motion_) {
        this.motion_ = motion_;
    }

    public void setMotion_confidence_(int motion_confidence_) {
        this.motion_confidence_ = motion_confidence_;
    }

    public void setPhone_dir_(float phone_dir_) {
        this.phone_dir_ = phone_dir_;
    }

    public void setProvider_(int provider_) {
        this.provider_ = provider_;
    }

    public void setSpeed_(float speed_) {
        this.speed_ = speed_;
    }

    public void setSrc_type_(int src_type_) {
        this.src_type_ = src_type_;
    }

    public void setTimestamp_(long timestamp_) {
        this.timestamp_ = timestamp_;
    }

    public void setTrigger_back_flag_(int trigger_back_flag_) {
        this.trigger_back_flag_ = trigger_back_flag_;
    }
}
