/*
 * Carries the endpoint strings the navigation core is configured with, each with a built-in
 * default, and serializes them in the JCE tagged format. writeTo emits each non-null string under
 * tags 0 to 10, and readFrom reads the same tags, all optional, back into the fields. Declaration
 * order differs from tag order, while the constructor and the write, read, display and equals
 * methods follow tag order, so a field's place on the wire is fixed by its tag alone.
 */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * All eleven fields are plain strings with no nested structs, so unlike the other structs here it
 * needs no static prototypes for decoding.
 */
public final class JCUrlConfig extends JceStruct implements Cloneable {

    /**
     * 诱导
     **/
    public String guidance_url = "https://gateway.navservice.example/nav/guidance";

    /**
     * Written under tag 0, the first tag, even though guidance_url is declared above it.
     */
    public String drive_route_url = "https://gateway.navservice.example/nav/route";

    /**
     * 导航态同步动态信息
     **/
    public String drive_traffic_url = "https://gateway.navservice.example/nav/traffic";

    /**
     * 上传回传点
     **/
    public String upload_location_url = "https://gateway.navservice.example/nav/trackupload";

    /**
     * 步行导航
     **/
    public String walk_route_url = "https://gateway.navservice.example/direction/nav/walk";

    /**
     * Written under tag 4.
     */
    public String action_url = "https://gateway.navservice.example/nav/actionupload";

    /**
     * Like replaced_enlarged_map_url, this default is a bare host with no path; it is written
     * under tag 5.
     */
    public String reflux_url = "https://sso.navservice.example";

    /**
     * 走后台的放大图
     **/
    public String replaced_enlarged_map_url = "https://vectors.navservice.example";

    /**
     * ETC专车道
     **/
    public String toll_station_url = "https://gateway.navservice.example/nav/etctoll";

    /**
     * 请求实时路口红绿灯信息
     **/
    public String traffic_light_url = "https://gateway.navservice.example/nav/traffic/light_sync";

    /**
     * 请求实时非机动车红绿灯信息
     **/
    public String non_motor_traffic_light_url = "https://gateway.navservice.example/nav/traffic/moto_light_sync";

    /**
     * Keeps every built-in default; a later readFrom overwrites every field, including those whose
     * tags the stream lacks.
     */
    public JCUrlConfig() {
    }

    /**
     * Parameters follow tag order 0 to 10, not declaration order: guidance_url is declared first
     * but is the tenth parameter, matching its tag 9. Every parameter is a String, so a call that
     * follows declaration order still compiles and silently puts each URL in the wrong field.
     */
    public JCUrlConfig(String drive_route_url, String drive_traffic_url, String upload_location_url, String walk_route_url, String action_url, String reflux_url, String replaced_enlarged_map_url, String toll_station_url, String traffic_light_url, String guidance_url, String non_motor_traffic_light_url) {
        this.drive_route_url = drive_route_url;
        this.drive_traffic_url = drive_traffic_url;
        this.upload_location_url = upload_location_url;
        this.walk_route_url = walk_route_url;
        this.action_url = action_url;
        this.reflux_url = reflux_url;
        this.replaced_enlarged_map_url = replaced_enlarged_map_url;
        this.toll_station_url = toll_station_url;
        this.traffic_light_url = traffic_light_url;
        this.guidance_url = guidance_url;
        this.non_motor_traffic_light_url = non_motor_traffic_light_url;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Each URL is written only when non-null, so a field set to null is left out of the stream
        // rather than sent empty, and the reader then sees that tag as absent.
        if (null != this.drive_route_url) {
            _os.write(this.drive_route_url, 0);
        }
        if (null != this.drive_traffic_url) {
            _os.write(this.drive_traffic_url, 1);
        }
        if (null != this.upload_location_url) {
            _os.write(this.upload_location_url, 2);
        }
        if (null != this.walk_route_url) {
            _os.write(this.walk_route_url, 3);
        }
        if (null != this.action_url) {
            _os.write(this.action_url, 4);
        }
        if (null != this.reflux_url) {
            _os.write(this.reflux_url, 5);
        }
        if (null != this.replaced_enlarged_map_url) {
            _os.write(this.replaced_enlarged_map_url, 6);
        }
        if (null != this.toll_station_url) {
            _os.write(this.toll_station_url, 7);
        }
        if (null != this.traffic_light_url) {
            _os.write(this.traffic_light_url, 8);
        }
        // guidance_url sits at tag 9 although it is declared first; its place in the stream comes
        // from this number, not from field order.
        if (null != this.guidance_url) {
            _os.write(this.guidance_url, 9);
        }
        if (null != this.non_motor_traffic_light_url) {
            // Tag 10 is the highest in use; another endpoint would need the next unused tag plus
            // matching lines in readFrom, display, displaySimple and equals.
            _os.write(this.non_motor_traffic_light_url, 10);
        }
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // Output follows tag order, so guidance_url appears tenth, not first.
        _ds.display(this.drive_route_url, "drive_route_url");
        _ds.display(this.drive_traffic_url, "drive_traffic_url");
        _ds.display(this.upload_location_url, "upload_location_url");
        _ds.display(this.walk_route_url, "walk_route_url");
        _ds.display(this.action_url, "action_url");
        _ds.display(this.reflux_url, "reflux_url");
        _ds.display(this.replaced_enlarged_map_url, "replaced_enlarged_map_url");
        _ds.display(this.toll_station_url, "toll_station_url");
        _ds.display(this.traffic_light_url, "traffic_light_url");
        _ds.display(this.guidance_url, "guidance_url");
        _ds.display(this.non_motor_traffic_light_url, "non_motor_traffic_light_url");
    }

    /**
     * Values only, with no field names, in the same tag order as display.
     */
    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.drive_route_url, true);
        _ds.displaySimple(this.drive_traffic_url, true);
        _ds.displaySimple(this.upload_location_url, true);
        _ds.displaySimple(this.walk_route_url, true);
        _ds.displaySimple(this.action_url, true);
        _ds.displaySimple(this.reflux_url, true);
        _ds.displaySimple(this.replaced_enlarged_map_url, true);
        _ds.displaySimple(this.toll_station_url, true);
        _ds.displaySimple(this.traffic_light_url, true);
        _ds.displaySimple(this.guidance_url, true);
        // false on the last value leaves no trailing separator.
        _ds.displaySimple(this.non_motor_traffic_light_url, false);
    }

    @Override
    public boolean equals(Object _o) {
        if (null == _o) {
            return false;
        }
        JCUrlConfig _t = (JCUrlConfig) _o;
        // Compares all eleven URLs with JceUtil.equals in tag order; the first mismatch ends the
        // check, and a null argument returns false.
        return (JceUtil.equals(this.drive_route_url, _t.drive_route_url))
                && (JceUtil.equals(this.drive_traffic_url, _t.drive_traffic_url))
                && (JceUtil.equals(this.upload_location_url, _t.upload_location_url))
                && (JceUtil.equals(this.walk_route_url, _t.walk_route_url))
                && (JceUtil.equals(this.action_url, _t.action_url))
                && (JceUtil.equals(this.reflux_url, _t.reflux_url))
                && (JceUtil.equals(this.replaced_enlarged_map_url, _t.replaced_enlarged_map_url))
                && (JceUtil.equals(this.toll_station_url, _t.toll_station_url))
                && (JceUtil.equals(this.traffic_light_url, _t.traffic_light_url))
                && (JceUtil.equals(this.guidance_url, _t.guidance_url))
                && (JceUtil.equals(this.non_motor_traffic_light_url, _t.non_motor_traffic_light_url));
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Every read is optional and readString is given no fallback, so a stream that omits a tag
        // does not leave the built-in URL in that field; the defaults hold only for objects that
        // were never filled by readFrom.
        this.drive_route_url = _is.readString(0, false);
        this.drive_traffic_url = _is.readString(1, false);
        this.upload_location_url = _is.readString(2, false);
        this.walk_route_url = _is.readString(3, false);
        this.action_url = _is.readString(4, false);
        this.reflux_url = _is.readString(5, false);
        this.replaced_enlarged_map_url = _is.readString(6, false);
        this.toll_station_url = _is.readString(7, false);
        this.traffic_light_url = _is.readString(8, false);
        this.guidance_url = _is.readString(9, false);
        this.non_motor_traffic_light_url = _is.readString(10, false);
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    @Override
    public String className() {
        // className gives the short module-qualified name, while fullClassName gives the Java
        // package path.
        return "navcore.JCUrlConfig";
    }

    public String fullClassName() {
        return "com.tencent.navix.core.common.jce.navcore.JCUrlConfig";
    }

    /**
     * Getters and setters pass the field through unchanged; a setter given null makes writeTo drop
     * that tag.
     */
    public String getDrive_route_url() {
        return this.drive_route_url;
    }

    public void setDrive_route_url(String drive_route_url) {
        this.drive_route_url = drive_route_url;
    }

    public String getDrive_traffic_url() {
        return this.drive_traffic_url;
    }

    public void setDrive_traffic_url(String drive_traffic_url) {
        this.drive_traffic_url = drive_traffic_url;
    }

    public String getUpload_location_url() {
        return this.upload_location_url;
    }

    public void setUpload_location_url(String upload_location_url) {
        this.upload_location_url = upload_location_url;
    }

    public String getWalk_route_url() {
        return this.walk_route_url;
    }

    public void setWalk_route_url(String walk_route_url) {
        this.walk_route_url = walk_route_url;
    }

    public String getAction_url() {
        return this.action_url;
    }

    public void setAction_url(String action_url) {
        this.action_url = action_url;
    }

    public String getReflux_url() {
        return this.reflux_url;
    }

    public void setReflux_url(String reflux_url) {
        this.reflux_url = reflux_url;
    }

    public String getReplaced_enlarged_map_url() {
        return this.replaced_enlarged_map_url;
    }

    public void setReplaced_enlarged_map_url(String replaced_enlarged_map_url) {
        this.replaced_enlarged_map_url = replaced_enlarged_map_url;
    }

    public String getToll_station_url() {
        return this.toll_station_url;
    }

    public void setToll_station_url(String toll_station_url) {
        this.toll_station_url = toll_station_url;
    }

    public String getTraffic_light_url() {
        return this.traffic_light_url;
    }

    public void setTraffic_light_url(String traffic_light_url) {
        this.traffic_light_url = traffic_light_url;
    }

    public String getGuidance_url() {
        return this.guidance_url;
    }

    public void setGuidance_url(String guidance_url) {
        this.guidance_url = guidance_url;
    }

    public String getNon_motor_traffic_light_url() {
        return this.non_motor_traffic_light_url;
    }

    public void setNon_motor_traffic_light_url(String non_motor_traffic_light_url) {
        this.non_motor_traffic_light_url = non_motor_traffic_light_url;
    }
}
