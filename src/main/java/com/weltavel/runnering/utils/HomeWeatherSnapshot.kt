package com.weltavel.runnering.utils

/**
 * The weather at a position, as fetched at [fetchedAt] (epoch ms) for the home screen's card; it
 * is also stored as JSON per account.
 */
data class HomeWeatherSnapshot(
    val latitude: Double,
    val longitude: Double,
    val fetchedAt: Long,
    val temperature: String,
    val info: String,
    val windDirection: String,
    val windPower: String
) {
    /** Usable for 30 minutes after the fetch, and only with a temperature and a description. */
    fun isUsable(now: Long): Boolean =
        temperature.isNotBlank() && info.isNotBlank() && now - fetchedAt < VALID_MS

    /** For example "晴 25℃ 东北风3级". */
    fun summary(): String = "$info ${temperature}℃ $windDirection$windPower".trim()

    private companion object {
        const val VALID_MS = 30 * 60 * 1000L
    }
}
