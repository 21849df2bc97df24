/* Stand-in for HDVersionDes of the navigation SDK's pangu map-base library (the tree holds part of it). */
package com.tencent.pangu.mapbase.common.guidance;

public class HDVersionDes {
}
