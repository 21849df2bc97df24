package com.weltavel.runnering.utils.overly;

/**
 *用于显示步行路线的覆盖物。
 */
public class WalkingRouteOverlay extends OverlayManager{

}
