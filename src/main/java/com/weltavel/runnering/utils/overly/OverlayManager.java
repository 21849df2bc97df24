package com.weltavel.runnering.utils.overly;

/**
 *这个类管理了路绘器的覆盖物
 */
public abstract class OverlayManager {

}
