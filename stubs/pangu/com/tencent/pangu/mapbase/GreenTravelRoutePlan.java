/* Stand-in for GreenTravelRoutePlan of the navigation SDK's pangu map-base library (the tree holds part of it). */
package com.tencent.pangu.mapbase;

public class GreenTravelRoutePlan {
}
