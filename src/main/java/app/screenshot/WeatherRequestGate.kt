/*
 * Controls home weather requests. It allows at most one pending request, identified by an
 * incrementing token, and at most one start per 30 seconds. A snapshot is cached and returned only
 * while usable for the supplied time. Callers pass the token from tryBeginRequest to
 * completeRequest, or call cancelRequest; a token from before a cancel or a newer begin is
 * rejected.
 */
package app.screenshot

import com.weltavel.runnering.utils.HomeWeatherSnapshot

class WeatherRequestGate {
    private var snapshot: HomeWeatherSnapshot? = null
    private var lastRequestAt: Long? = null
    private var requestToken: Long = 0
    private var pending: Boolean = false

    /**
     * Returns null for invalid coordinates, a pending request, a usable cached snapshot, or a
     * start less than 30000 ms after the last one. With a start at 0, a call at 29999 gets null
     * and one at 30000 gets a token.
     */
    fun tryBeginRequest(lat: Double, lon: Double, homeModelLoadAt: Long, now: Long): Long? {
        if (!WeatherGateHelper.isValidCoordinate(lat, lon) || pending || getUsableSnapshot(homeModelLoadAt) != null) {
            return null
        }
        lastRequestAt?.let {
            if (now - it < 30_000) {
                return null
            }
        }
        lastRequestAt = now
        pending = true
        requestToken += 1
        return requestToken
    }

    /**
     * Cancelling a pending request clears the throttle, so the next begin can start at once. The
     * token bump rejects any late completion.
     */
    fun cancelRequest() {
        if (pending) {
            lastRequestAt = null
        }
        pending = false
        requestToken += 1
    }

    /**
     * Only the current token is accepted while pending. True is returned even for a null or
     * unusable result, which leaves the cached snapshot unchanged.
     */
    fun completeRequest(token: Long, result: HomeWeatherSnapshot?, now: Long): Boolean {
        if (!pending || token != requestToken) return false
        pending = false
        if (result != null && result.isUsable(now)) {
            snapshot = result
        }
        return true
    }

    fun getUsableSnapshot(homeModelLoadAt: Long): HomeWeatherSnapshot? {
        return snapshot?.takeIf { it.isUsable(homeModelLoadAt) }
    }

    fun isPending() = pending

    fun setSnapshot(snapshot: HomeWeatherSnapshot?, homeModelLoadAt: Long) {
        this.snapshot = snapshot?.takeIf { it.isUsable(homeModelLoadAt) }
    }

    companion object WeatherGateHelper {
        fun isValidCoordinate(lat: Double, lon: Double): Boolean {
            // Rejects NaN or infinite values, out-of-range values, either coordinate exactly 0.0,
            // and Double.MIN_VALUE, the smallest positive double.
            return lat.isFinite() &&
                lon.isFinite() &&
                lat in -90.0..90.0 &&
                lon in -180.0..180.0 &&
                lat != 0.0 &&
                lon != 0.0 &&
                lat != Double.MIN_VALUE &&
                lon != Double.MIN_VALUE
        }

        fun buildCacheKey(userId: String, apiHost: String): String? {
            val key = userId.trim()
            // A blank ID or the literal "null" in any case gives no key. Otherwise user " 42 " on
            // host "h" gives "homeWeather_h_42".
            if (key.isEmpty() || key.equals("null", ignoreCase = true)) return null
            return "homeWeather_${apiHost}_$key"
        }
    }
}
