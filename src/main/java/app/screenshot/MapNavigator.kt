/*
 * Launches an external navigation app with riding directions to a destination, choosing the app by
 * a type string. Type "1" builds a baidumap: URI after converting the coordinates with
 * gcj02ToBd09, and type "2" builds an amapuri: URI bound to one package with the coordinates as
 * given. navigate wraps both in one try, so a failed launch becomes a toast asking the user to
 * install the matching app.
 */
package app.screenshot

import android.content.Context
import android.content.Intent
import android.net.Uri
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

object MapNavigator {

    /**
     * GCJ-02 (Google/高德/腾讯地图) 转 BD-09 (百度地图)
     */
    fun gcj02ToBd09(lng: Double, lat: Double): DoubleArray {
        val xPi = Math.PI * 3000.0 / 180.0
        val x = lng
        val y = lat
        val z = Math.sqrt(x * x + y * y) + 0.00002 * sin(y * xPi)
        val theta = atan2(y, x) + 0.000003 * cos(x * xPi)
        val bdLng = z * cos(theta) + 0.0065
        val bdLat = z * sin(theta) + 0.006
        // The result keeps the argument order, longitude at index 0 and latitude at index 1.
        return doubleArrayOf(bdLng, bdLat)
    }

    private fun openBaiduMap(context: Context, address: String, lat: Double, lon: Double) {
        // Longitude is passed first to match gcj02ToBd09, which is why the URI below reads bd09[1]
        // as latitude and bd09[0] as longitude.
        val bd09 = gcj02ToBd09(lon, lat)
        val intent = Intent()
        intent.setData(
            Uri.parse("baidumap://map/direction?destination=latlng:${bd09[1]},${bd09[0]}|name:$address&mode=riding&src=${context.packageName}")
        )
        context.startActivity(intent)
    }

    private fun openAmap(context: Context, dname: String, dlat: Double, dlon: Double) {
        val stringBuffer = StringBuffer("amapuri://route/plan/?sourceApplication=")
            .append("跑腿端")
            .append("&dlat=").append(dlat)
            .append("&dlon=").append(dlon)
            .append("&dname=$dname")
            .append("&dev=").append(0)
            .append("&style=").append(2)
            .append("&t=3").append("&rideType=elebike")
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(stringBuffer.toString()))
        // Binding the intent to one package makes startActivity throw ActivityNotFoundException
        // when that app is absent, which navigate catches.
        intent.setPackage("com.autonavi.minimap")
        context.startActivity(intent)
    }
    fun navigate(context: Context, address: String, lat: Double, lon: Double,type: String) {
        try {
            // Any type other than "1" or "2" opens nothing and shows no toast.
            if (type == "1") {
                openBaiduMap(context,address, lat, lon)
            }
            if (type == "2") {
                openAmap(context,address, lat, lon)
            }
        } catch (e: Exception) {
            if (type == "1") {
                ToastUtils.showToast(context, "请先安装百度地图客户端")
            }
            if (type == "2") {
                ToastUtils.showToast(context, "请先安装高德地图客户端")
            }
        }
    }
}
