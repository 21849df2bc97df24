/*
 * Subclasses use navigator only after onCreate has run, because before that the lateinit fields
 * are unset and reading them throws. The lifecycle methods pass resume and pause on to the layer
 * root, and onDestroy undoes the setup from onCreate in reverse order.
 */
package com.weltavel.runnering.activity.view

import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.screenshot.MapNavInitializer
import com.tencent.navix.api.NavigatorZygote
import com.tencent.navix.api.layer.NavigatorLayerRootDrive
import com.tencent.navix.api.navigator.NavigatorDrive
import com.tencent.navix.core.common.NavComponentFactory
import com.tencent.navix.ui.NavigatorLayerViewDriveClassic

/**
 * Base of the in-app driving navigation screens: starts the navigation SDK, supplies its driving [navigator] and shows
 * the navigator's map view under the SDK's driving guidance panels, bound to it for the screen's life.
 */
open class BaseNavActivity : AppCompatActivity() {
  lateinit var navigator: NavigatorDrive
  private lateinit var layerRoot: NavigatorLayerRootDrive
  private lateinit var guidance: NavigatorLayerViewDriveClassic

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Runs first so the navigation SDK is set up before any navigator or layer is created from it.
    MapNavInitializer.initNavigator(this)
    navigator = NavigatorZygote.with(this).navigator(NavigatorDrive::class.java)
    layerRoot = NavComponentFactory.createInstance(NavigatorLayerRootDrive::class.java, Bundle(), this)
    setContentView(layerRoot.view)
    // The classic driving guidance is added as a layer over the root's map view.
    guidance = NavigatorLayerViewDriveClassic(this)
    layerRoot.addViewLayer(guidance)
    // The navigator is bound last, once the root is on screen and holds its guidance layer.
    navigator.bindView(layerRoot)
  }

  override fun onResume() {
    super.onResume()
    layerRoot.onResume()
  }

  override fun onPause() {
    // On pause, the map layer is paused before the activity, the reverse of the order used on
    // resume.
    layerRoot.onPause()
    super.onPause()
  }

  override fun onDestroy() {
    // Any navigation still running stops before the view is unbound and its layer removed.
    if (navigator.isNavigating) navigator.stopNavigation()
    navigator.unbindView(layerRoot)
    layerRoot.removeViewLayer(guidance)
    // The SDK keeps one view per travel mode, so it is taken off this screen for the next one.
    (layerRoot.view.parent as? ViewGroup)?.removeView(layerRoot.view)
    super.onDestroy()
  }
}
