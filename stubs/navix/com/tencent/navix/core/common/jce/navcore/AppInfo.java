/* Stand-in for the navigation SDK's JCE wire struct AppInfo (the engine's data; not in the first commit):
 * the fields the tree reads and writes, with a tagged codec in field order. */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class AppInfo extends JceStruct {
    public String developer_key_ = "";
    public String device_id_ = "";
    public String sdk_ver_ = "";

    public AppInfo() {
    }

    public AppInfo(String developer_key_, String device_id_, String sdk_ver_) {
        this.developer_key_ = developer_key_;
        this.device_id_ = device_id_;
        this.sdk_ver_ = sdk_ver_;
    }

    public String getDeveloper_key_() {
        return developer_key_;
    }

    public String getDevice_id_() {
        return device_id_;
    }

    public String getSdk_ver_() {
        return sdk_ver_;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (developer_key_ != null) {
            os.write(developer_key_, 0);
        }
        if (device_id_ != null) {
            os.write(device_id_, 1);
        }
        if (sdk_ver_ != null) {
            os.write(sdk_ver_, 2);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream is) {
        developer_key_ = is.readString(0, false);
        device_id_ = is.readString(1, false);
        sdk_ver_ = is.readString(2, false);
    }
}
