/* Stand-in for LogConfig of the LBS base library (JCE config structs): how one native log is written. */
package com.tencent.lbs.lib.jce.qmaplbs;

public class LogConfig {
    public int logType;
    public String logDir = "";
    public boolean writeFile;
    public boolean compress;
    public boolean printConsole;
    public int maxFileSize;
    public int keepHours;
    public int level;
}
