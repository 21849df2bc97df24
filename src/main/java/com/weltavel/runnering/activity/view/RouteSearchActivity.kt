/*
 * Shows an AMap navigation view that plans a cycling route between two coordinates passed in the
 * launching intent, then starts guidance along it. onCreate registers the activity as a listener
 * on the shared AMapNavi instance and on its view, then requests the ride route. The SDK answers
 * asynchronously: onCalculateRouteSuccess starts navigation and onNaviCancel closes the activity.
 * Most listener callbacks are left empty. The view's lifecycle is driven from the activity's own
 * callbacks, and onDestroy releases the navigation engine.
 */
package com.weltavel.runnering.activity.view

import android.app.Activity
import android.os.Bundle

import com.amap.api.navi.AMapNavi
import com.amap.api.navi.AMapNaviListener
import com.amap.api.navi.AMapNaviView
import com.amap.api.navi.AMapNaviViewListener
import com.amap.api.navi.ParallelRoadListener
import com.amap.api.navi.enums.AMapNaviParallelRoadStatus
import com.amap.api.navi.model.AMapCalcRouteResult
import com.amap.api.navi.model.AMapLaneInfo
import com.amap.api.navi.model.AMapModelCross
import com.amap.api.navi.model.AMapNaviCameraInfo
import com.amap.api.navi.model.AMapNaviCross
import com.amap.api.navi.model.AMapNaviLocation
import com.amap.api.navi.model.AMapNaviRouteNotifyData
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo
import com.amap.api.navi.model.AMapServiceAreaInfo
import com.amap.api.navi.model.AimLessModeCongestionInfo
import com.amap.api.navi.model.AimLessModeStat
import com.amap.api.navi.model.NaviInfo
import com.amap.api.navi.model.NaviLatLng
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.route.RouteSearch
import com.weltavel.runnering.R

/**
 * Acts as its own navigation, view and parallel-road listener, so every SDK callback arrives on
 * this instance.
 */
class RouteSearchActivity : Activity(), AMapNaviViewListener, AMapNaviListener,
    ParallelRoadListener{
    private var mStartPoint: LatLonPoint? = null
    private var mEndPoint: LatLonPoint? = null
    private var mRouteSearch: RouteSearch? = null
    private var mAMapNavi: AMapNavi? = null
    private var mAMapNaviView: AMapNaviView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_route_search)
        mAMapNaviView = findViewById(R.id.navi_view) as AMapNaviView
        // The navi view is a map view, so it must receive the saved state and every later
        // lifecycle call (onResume, onPause, onDestroy) from the activity.
        mAMapNaviView?.onCreate(savedInstanceState)
        // AMapNavi is a process-wide instance obtained with the application context so it does not
        // hold this activity; onDestroy releases it again.
        mAMapNavi= AMapNavi.getInstance(applicationContext)
        // Both listeners must be registered before the route is calculated, or the success
        // callback that starts navigation would be missed.
        mAMapNavi?.addAMapNaviListener(this)
        mAMapNavi?.addParallelRoadListener(this)
        // Turns on the SDK's built-in voice prompts, so onGetNavigationText does not need to speak
        // the guidance itself.
        mAMapNavi?.setUseInnerVoice(true,true)
        mAMapNavi?.setEmulatorNaviSpeed(75)
        //初始化 Point
        val start_point = NaviLatLng(intent.getDoubleExtra("start_lat",0.0),intent.getDoubleExtra
        ("start_lng",0.0))
        val end_point= NaviLatLng(intent.getDoubleExtra("end_lat",0.0),intent.getDoubleExtra
        ("end_lng",0.0))
        mAMapNaviView?.setAMapNaviViewListener(this)
        // Starts an asynchronous cycling route calculation; the result comes back through one of
        // the onCalculateRouteSuccess or onCalculateRouteFailure overloads.
        mAMapNavi?.calculateRideRoute(start_point,end_point)

    }
    override fun showCross(aMapNaviCross: AMapNaviCross) {
    }

    override fun updateAimlessModeCongestionInfo(aimLessModeCongestionInfo: AimLessModeCongestionInfo) {
    }

    override fun onInitNaviFailure() {
    }

    override fun updateAimlessModeStatistics(aimLessModeStat: AimLessModeStat) {
    }

    override fun hideCross() {
    }

    override fun onScanViewButtonClick() {
    }

    override fun onGpsOpenStatus(b: Boolean) {
    }

    override fun showLaneInfo(aMapLaneInfo: AMapLaneInfo) {
    }

    override fun onNaviTurnClick() {
    }

    override fun onCalculateRouteSuccess(ints: IntArray) {
    }

    override fun onNaviBackClick(): Boolean {
        return false
    }

    /**
     * Begins guidance with navigation type 1 as soon as a route is ready, so the user never picks
     * among alternatives.
     */
    override fun onCalculateRouteSuccess(aMapCalcRouteResult: AMapCalcRouteResult) {
        mAMapNavi?.startNavi(1)
    }

    override fun OnUpdateTrafficFacility(aMapNaviTrafficFacilityInfo: AMapNaviTrafficFacilityInfo) {
    }

    override fun onLockMap(b: Boolean) {
    }

    override fun onNaviRouteNotify(aMapNaviRouteNotifyData: AMapNaviRouteNotifyData) {
    }

    override fun onNaviViewLoaded() {
    }

    /**
     * Failure callbacks do nothing, so if route calculation fails the activity stays open with an
     * idle map.
     */
    override fun onCalculateRouteFailure(i: Int) {
    }

    override fun notifyParallelRoad(aMapNaviParallelRoadStatus: AMapNaviParallelRoadStatus) {
    }

    override fun showLaneInfo(aMapLaneInfos: Array<out AMapLaneInfo>, bytes: ByteArray, bytes1: ByteArray) {
    }

    override fun updateCameraInfo(aMapNaviCameraInfos: Array<out AMapNaviCameraInfo>) {
    }

    override fun onLocationChange(aMapNaviLocation: AMapNaviLocation) {
    }

    override fun onGetNavigationText(i: Int, s: String) {
    }

    override fun onTrafficStatusUpdate() {
    }

    override fun onMapTypeChanged(i: Int) {
    }

    override fun onArriveDestination() {
    }

    override fun updateIntervalCameraInfo(aMapNaviCameraInfo: AMapNaviCameraInfo, aMapNaviCameraInfo1: AMapNaviCameraInfo, i: Int) {
    }

    override fun onNaviInfoUpdate(naviInfo: NaviInfo) {
    }

    override fun onNaviSetting() {
    }

    override fun showModeCross(aMapModelCross: AMapModelCross) {
    }

    override fun notifyParallelRoad(i: Int) {
    }

    override fun onArrivedWayPoint(i: Int) {
    }

    override fun onServiceAreaUpdate(aMapServiceAreaInfos: Array<out AMapServiceAreaInfo>) {
    }

    override fun onNaviViewShowMode(i: Int) {
    }

    override fun onGpsSignalWeak(b: Boolean) {
    }

    override fun onInitNaviSuccess() {
    }

    override fun onNextRoadClick() {
    }

    override fun hideLaneInfo() {
    }

    override fun onGetNavigationText(s: String) {
    }

    override fun onStartNavi(i: Int) {
    }

    override fun onCalculateRouteFailure(aMapCalcRouteResult: AMapCalcRouteResult) {
    }

    override fun onReCalculateRouteForYaw() {
    }

    override fun onEndEmulatorNavi() {
    }

    override fun onReCalculateRouteForTrafficJam() {
    }

    override fun onPlayRing(i: Int) {
    }

    override fun OnUpdateTrafficFacility(aMapNaviTrafficFacilityInfos: Array<out AMapNaviTrafficFacilityInfo>) {
    }

    override fun hideModeCross() {
    }

    /**
     * Closing the activity on cancel leads to onDestroy, which stops and destroys the navigation
     * engine.
     */
    override fun onNaviCancel() {
        finish()
    }

    override fun onNaviMapMode(i: Int) {
    }

    override fun onResume() {
        super.onResume()
        mAMapNaviView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        mAMapNaviView?.onPause()
    }
    /**
     * Stopping navigation before AMapNavi.destroy matters because destroy discards the shared
     * instance; the next getInstance call creates a fresh one, which no longer has this activity's
     * listeners.
     */
    override fun onDestroy() {
        super.onDestroy()
        mAMapNaviView?.onDestroy()
        mAMapNavi?.stopNavi()
        AMapNavi.destroy()
    }


}
