/* Stand-in for BaseConfig of the LBS base library (JCE config structs): the SDK's identity for the native LBS
   library. */
package com.tencent.lbs.lib.jce.qmaplbs;

public class BaseConfig {
    public String developerKey = "";
    public String deviceId = "";
    public String packageName = "";
    public String signUrl = "";
}
