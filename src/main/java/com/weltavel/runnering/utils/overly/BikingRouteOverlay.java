package com.weltavel.runnering.utils.overly;

/**
 * 用于显示骑行线路的Overlay。
 */
public class BikingRouteOverlay {

}
