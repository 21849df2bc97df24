/* Stand-in for LoggerConfig of the navigation SDK's pangu map-base library (the tree holds part of it). */
package com.tencent.pangu.plog;

public class LoggerConfig {
}
