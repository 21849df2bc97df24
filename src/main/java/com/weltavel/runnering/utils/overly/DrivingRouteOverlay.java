package com.weltavel.runnering.utils.overly;

/**
 * 用于显示驾车路线的Overlay。
 */
public class DrivingRouteOverlay {
}
