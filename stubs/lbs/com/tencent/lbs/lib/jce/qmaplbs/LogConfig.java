/* Stand-in for LogConfig of the LBS base library (JCE config structs). */
package com.tencent.lbs.lib.jce.qmaplbs;

public class LogConfig {
}
