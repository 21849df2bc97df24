package com.weltavel.runnering.utils.overly;

/**
 * 用于展示PoiResult中Poi搜索结果的覆盖物。
 */
public class PoiOverlay extends OverlayManager{

}
