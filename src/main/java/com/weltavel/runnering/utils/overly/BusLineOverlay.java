package com.weltavel.runnering.utils.overly;

/**
 * 用于显示公共汽车线路的Overlay。
 */
public class BusLineOverlay {

}
