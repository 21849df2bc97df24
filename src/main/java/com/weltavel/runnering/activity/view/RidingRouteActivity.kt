/*
 * Plans a driving route between two points fixed in code as soon as the screen is created, then
 * starts navigation on the first route the planner returns.
 */
package com.weltavel.runnering.activity.view

import android.os.Bundle
import com.tencent.navix.api.model.NavRouteReqParam
import com.tencent.navix.api.model.NavSearchPoint
import com.tencent.navix.api.plan.DriveRoutePlanRequestCallback
import com.tencent.navix.api.plan.RoutePlanRequester

/**
 * 骑行路线页面开始规划导航路线
 */
class RidingRouteActivity : BaseNavActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val activity = this@RidingRouteActivity
    // Start and end are hard-coded, so every launch asks for the same trip.
    val routeParams =
      RoutePlanRequester.newBuilder(NavRouteReqParam.TravelMode.TravelModeDriving).start(
        NavSearchPoint(40.007056, 116.389895)
      ).end(NavSearchPoint(39.513005, 116.416642)).build()
    // Navigation starts only if there is no error, the plan is non-null and it holds at least one
    // route. Otherwise the screen stays open with no navigation and no message.
    navigator.searchRoute(routeParams,DriveRoutePlanRequestCallback { navRoutePlan, error ->
      if(null==error&&null!=navRoutePlan){
        if(null!=navRoutePlan.routeDatas&&navRoutePlan.routeDatas.size>0){
          activity.navigator.startNavigation(navRoutePlan.routeDatas[0].getRouteId())
        }
      }
    })
  }

  companion object
}
