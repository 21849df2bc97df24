package com.weltavel.runnering.activity.view

import android.os.Bundle
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.screenshot.MapNavInitializer
import com.tencent.navix.api.NavigatorZygote
import com.tencent.navix.api.layer.NavigatorLayerRootWalk
import com.tencent.navix.api.model.NavNonMotorRoute
import com.tencent.navix.api.model.NavRouteReqParam
import com.tencent.navix.api.model.NavSearchPoint
import com.tencent.navix.api.navigator.NavigatorWalk
import com.tencent.navix.api.plan.RoutePlanRequestCallback
import com.tencent.navix.api.plan.RoutePlanRequester
import com.tencent.navix.core.common.NavComponentFactory
import com.tencent.navix.ui.NavigatorLayerView
import com.tencent.navix.ui.NonMotorNavigatorLayerView

/**
 * In-app walking navigation to a pickup or drop-off point: plans a walking route from (startLat, startLng) to
 * (endLat, endLng) through the navigation SDK and starts guidance on its first route, shown on the walking
 * navigation view under the SDK's walking guidance panels. A plan that fails shows its message and closes the screen.
 */
class WalkingActivity : AppCompatActivity() {
  lateinit var navigator: NavigatorWalk
  private lateinit var layerRoot: NavigatorLayerRootWalk
  private lateinit var guidance: NonMotorNavigatorLayerView<NavigatorWalk>

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    MapNavInitializer.initNavigator(this)
    navigator = NavigatorZygote.with(this).navigator(NavigatorWalk::class.java)
    layerRoot = NavComponentFactory.createInstance(NavigatorLayerRootWalk::class.java, Bundle(), this)
    setContentView(layerRoot.view)
    guidance = NonMotorNavigatorLayerView(this, NavigatorLayerView.NavScene.Walk)
    layerRoot.addViewLayer(guidance)
    navigator.bindView(layerRoot)

    val start = NavSearchPoint(intent.getDoubleExtra("startLat", 0.0), intent.getDoubleExtra("startLng", 0.0))
    val end = NavSearchPoint(intent.getDoubleExtra("endLat", 0.0), intent.getDoubleExtra("endLng", 0.0))
    val routeParams = RoutePlanRequester.newBuilder(NavRouteReqParam.TravelMode.TravelModeWalking).start(start).end(end).build()
    navigator.searchRoute(routeParams, RoutePlanRequestCallback<NavNonMotorRoute> { plan, error ->
      if (error == null && plan != null && plan.routeDatas.isNotEmpty()) {
        navigator.startNavigation(plan.routeDatas[0].routeId)
      } else {
        Toast.makeText(this, error?.message ?: "", Toast.LENGTH_SHORT).show()
        finish()
      }
    })
  }

  override fun onResume() {
    super.onResume()
    layerRoot.onResume()
  }

  override fun onPause() {
    layerRoot.onPause()
    super.onPause()
  }

  override fun onDestroy() {
    if (navigator.isNavigating) navigator.stopNavigation()
    navigator.unbindView(layerRoot)
    layerRoot.removeViewLayer(guidance)
    // The SDK keeps one view per travel mode, so it is taken off this screen for the next one.
    (layerRoot.view.parent as? ViewGroup)?.removeView(layerRoot.view)
    super.onDestroy()
  }
}
