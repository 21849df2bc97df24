/*
 * Shows other runners' positions as grouped markers on a Tencent map and keeps the camera on the
 * device's location. initData must run before initMap because initMap reads the RxPermissions
 * instance it creates. Location tracking starts only if both location permissions are already
 * granted. Each location fix, and each onActivityStatus call, asks the RunnerApiClient for the
 * feed. The JSON reply arrives in render, which centres the camera and hands the runner list to
 * showMarkers. showMarkers builds one marker view per exact coordinate through createMarkerView,
 * and createMarkerView styles each row with resolveStatusStyle.
 */
package com.weltavel.runnering.fragment.view

import android.Manifest
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import com.weltavel.runnering.R
import com.weltavel.runnering.activity.App
import com.weltavel.runnering.activity.model.KnightMapModel
import com.weltavel.runnering.activity.model.KnightMapModel.DataBean.TownRunnerLocationBean
import com.weltavel.runnering.databinding.FragmentKnightMapStatusBinding
import com.weltavel.runnering.fragment.KtMvpBaseFragment
import com.tencent.map.fusionlocation.model.TencentGeoLocation
import com.tencent.navix.api.NavigatorZygote
import com.tencent.navix.api.location.GeoLocationObserver
import com.tencent.navix.api.location.LocationApi
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.Marker
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions

import app.order.RunnerApiClient
import app.network.GsonUtils
import app.screenshot.MapNavInitializer

import com.tbruyelle.rxpermissions3.RxPermissions

import org.json.JSONObject

class KnightMapStatusFragment : KtMvpBaseFragment(), RunnerApiClient.PageCallback {

    private lateinit var binding: FragmentKnightMapStatusBinding

    private var map: TencentMap? = null
    private var locationApi: LocationApi? = null
    private var currentLatLng: LatLng? = null
    private var mapReady = false
    /**
     * Markers currently on the map, kept so that each showMarkers call can remove the previous set
     * before drawing the new one.
     */
    private val markers = mutableListOf<Marker>()
    private var permissions: RxPermissions? = null
    private var presenter: RunnerApiClient? = null

    /**
     * Each fix stores the position for the recentre button, moves the camera there and requests
     * the feed again, so the markers are refreshed on every location update.
     */
    private val locationObserver = object : GeoLocationObserver() {
        override fun onGeoLocationChanged(geoLocation: TencentGeoLocation?) {
            super.onGeoLocationChanged(geoLocation)
            val lat = geoLocation?.location?.latitude
            val lng = geoLocation?.location?.longitude
            // A fix without a location leaves the camera, the stored position and the markers as
            // they were.
            if (null != lat) {
                currentLatLng = LatLng(lat, lng!!)
                map?.moveCamera(CameraUpdateFactory.newLatLng(currentLatLng))
                presenter?.loadFeed()
            }
        }
    }


    override fun getLayoutId(): Int = R.layout.fragment_knight_map_status

    override fun initView(view: View): View {
        binding = view.let { FragmentKnightMapStatusBinding.bind(it) }
        return binding.root
    }

    override fun onActivityStatus(isVisibleToUser: Boolean) {
        // A new client is created and bound on every call, and the old one is not reused.
        presenter = RunnerApiClient().apply {
            bindPageCallback(this@KnightMapStatusFragment)
        }
        presenter?.loadFeed()
    }

    override fun initData() {
        permissions = RxPermissions(this)
        MapNavInitializer.initNavigator(requireContext())
        initMap()
        // Does nothing until the first location fix has set currentLatLng.
        binding.imageView.setOnClickListener {
            currentLatLng?.let { latLng ->
                map?.moveCamera(CameraUpdateFactory.newLatLng(latLng))
            }
        }
    }

    fun initMap() {
        map = binding.mapView.map
        map?.moveCamera(CameraUpdateFactory.zoomTo(15F))
        // Returning true consumes the click, so only the raise-to-top step runs.
        map?.setOnMarkerClickListener {
            it.setOnTop()
            true
        }
        map?.setOnMapLoadedCallback {
            mapReady = true
        }
        // Both coarse and fine permission must already be granted, because no request is made
        // here; without them locationApi stays null and no observer is registered.
        if (permissions!!.isGranted(
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
            && permissions!!.isGranted(
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        ) {
            MapNavInitializer.initNavigator(requireContext())
            locationApi = NavigatorZygote.with(requireContext())
                .locationApi()
            // Registered with the same observer instance that onDestroy removes.
            locationApi?.addLocationObserver(locationObserver, 30000)
        }
    }

    fun showMarkers(knightStatusList: List<TownRunnerLocationBean>) {
        // Before the map exists the call is ignored and the existing markers stay in place.
        val map = map ?: return
        markers.forEach { it.remove() }
        markers.clear()

        // Entries whose lat or lng is missing, not numeric, infinite, NaN or out of range are
        // dropped. A latitude of exactly 0.0 is also dropped.
        knightStatusList
            .mapNotNull { status ->
                val lat = status.lat?.toDoubleOrNull()
                val lng = status.lng?.toDoubleOrNull()
                if (lat == null || lng == null || lat == 0.0) {
                    null
                } else if (
                    lat.isInfinite() || lat.isNaN()
                    || lng.isInfinite() || lng.isNaN()
                    || lat !in -90.0..90.0
                    || lng !in -180.0..180.0
                ) {
                    null
                } else {
                    (lat to lng) to status
                }
            }
            .groupBy({ it.first }, { it.second })
            .forEach { (latLng, group) ->
                markers.add(
                    map.addMarker(
                        MarkerOptions(LatLng(latLng.first, latLng.second))
                            .icon(BitmapDescriptorFactory.fromView(createMarkerView(group)))
                            .alpha(0.8f)
                            .fastLoad(false)
                            .draggable(false)
                            .flat(true)
                            .clockwise(false)
                            .rotation(0f)
                    )
                )
            }
    }

    /**
     * Inflates a detached marker layout and adds one row per runner. The background depends only
     * on whether the group has more than one member.
     */
    fun createMarkerView(knightStatusGroup: List<TownRunnerLocationBean>): View {
        val context = requireContext()
        val inflater = LayoutInflater.from(context)
        val markerView = inflater.inflate(R.layout.item_marker_waybill, null)
        val background = markerView.findViewById<View>(R.id.view_markerBill)
        val container = markerView.findViewById<LinearLayout>(R.id.ll_markerBillKnight)
        val knightStatesImage = markerView.findViewById<ImageView>(R.id.img_markerBillKnightStates)

        background.setBackgroundResource(
            if (knightStatusGroup.size > 1) R.drawable.top_line_marker_big
            else R.drawable.top_line_marker_small
        )

        // The marker icon shows the busy image if any runner in the group resolves to a working
        // style, and the rest image otherwise.
        var hasWorking = false
        knightStatusGroup.forEach { knightStatus ->
            val collaborationStatus = resolveStatusStyle(knightStatus.run_type, knightStatus.is_disable)
            if (collaborationStatus.isWorking) {
                hasWorking = true
            }
            val itemView = inflater.inflate(R.layout.item_marker_knight_item, container, false)
            val statusText = itemView.findViewById<TextView>(R.id.tv_markerBillKnightName)
            val status = itemView.findViewById<TextView>(R.id.tv_markerBillKnightStatus)

            statusText.text = knightStatus.username ?: ""
            status.text = collaborationStatus.text
            status.setTextColor(
                ContextCompat.getColor(
                    context,
                    collaborationStatus.textColor
                )
            )
            status.setBackgroundResource(collaborationStatus.background)
            container.addView(itemView)
        }
        knightStatesImage.setImageResource(
            if (hasWorking) R.mipmap.real_time_order_knight_state_busy
            else R.mipmap.real_time_order_knight_state_rest
        )

        return markerView
    }

    /**
     * Order matters here: an isDisable of "2" takes precedence over any runType. For example,
     * runType "2" with isDisable "2" gives the disabled style with isWorking false. Only runType
     * "2" on an entry that is not disabled counts as working. Anything else, including null, gives
     * the unknown style.
     */
    fun resolveStatusStyle(runType: String?, isDisable: String?): KnightStatusStyle {
        return when {
            isDisable == "2" -> KnightStatusStyle(
                text = "已禁用",
                textColor = R.color.black_l_level,
                background = R.drawable.shape_knightstatus_busy_radius4dp,
                isWorking = false
            )
            runType == "1" -> KnightStatusStyle(
                text = "休息中",
                textColor = R.color.black_l_level,
                background = R.drawable.shape_knightstatus_busy_radius4dp,
                isWorking = false
            )
            runType == "2" -> KnightStatusStyle(
                text = "工作中",
                textColor = R.color.white,
                background = R.drawable.shape_knightstatus_leisure_radius4dp,
                isWorking = true
            )
            else -> KnightStatusStyle(
                text = "状态未知",
                textColor = R.color.black_l_level,
                background = R.drawable.shape_knightstatus_busy_radius4dp,
                isWorking = false
            )
        }
    }

    /**
     * MapView needs each host lifecycle event forwarded to it. These overrides pass them through
     * alongside the fragment's own.
     */
    override fun onStart() {
        binding.mapView.onStart()
        super.onStart()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.mapView.onDestroy()
        // Stops location callbacks so that they no longer move the camera or trigger feed loads
        // after destruction.
        locationApi?.removeLocationObserver(locationObserver)
    }

    override fun onStop() {
        binding.mapView.onStop()
        super.onStop()
    }

    override fun onResume() {
        binding.mapView.onResume()
        super.onResume()
    }

    override fun onPause() {
        binding.mapView.onPause()
        super.onPause()
    }

    override fun onError(throwable: Throwable) {
    }

    override fun render(result: String?) {
        //此处处理自己完成的业务请求回调数据
        try {
            // Only a reply with code 1 is parsed into the model. Any other code, or a parse
            // exception, leaves the map unchanged.
            val jsonResult = JSONObject(result)
            val statusCode = jsonResult.optInt("code")
            if (statusCode == 1) {
                val mapModel = GsonUtils.fromJson(result, KnightMapModel::class.java)
                if (mapModel != null) {
                    mapModel.data?.let { knight ->
                        val latLng = if (App.latitude != 0.0) LatLng(App.latitude, App.longitude)
                        else LatLng(knight.town_location.latitude.toDouble(), knight.town_location.longitude.toDouble())
                        map?.moveCamera(CameraUpdateFactory.newLatLng(latLng))
                        val knightStatusList = knight.town_runner_location
                        showMarkers(knightStatusList)
                    }
                }
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Display attributes for one runner row: label, text colour resource, background drawable
     * resource, and whether the runner counts toward the busy icon.
     */
    data class KnightStatusStyle(
        val text: String,
        @ColorRes val textColor: Int,
        @DrawableRes val background: Int,
        val isWorking: Boolean
    )

    companion object Factory {
        fun create(): KnightMapStatusFragment {
            return KnightMapStatusFragment()
        }
    }
}
