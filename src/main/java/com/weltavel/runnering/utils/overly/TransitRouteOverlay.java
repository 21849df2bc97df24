package com.weltavel.runnering.utils.overly;

/**
 * 用于显示公交线路的Overlay
 */
public class TransitRouteOverlay extends OverlayManager{

}
