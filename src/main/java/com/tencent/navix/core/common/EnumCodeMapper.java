/*
 * Converts three SDK enum types into fixed integer codes: TTS mode, day/night status and location
 * provider. The enum's class is matched with an exact getClass() comparison, and then each
 * constant is mapped explicitly. A null input, any other enum type or an unmatched constant yields
 * -1.
 */
package com.tencent.navix.core.common;

import com.tencent.navix.api.model.NavDayNightStatus;
import com.tencent.navix.api.model.NavGpsLocation;
import com.tencent.navix.api.model.NavTTSMode;

public class EnumCodeMapper
{
    public static int toCode(Enum enm)
    {
        if (enm == null) return -1;
        // Codes are assigned per constant rather than taken from declaration order: CONCISE maps
        // to 2 and SILENT to 3, so a new mode needs its own explicit code here.
        if (enm.getClass() == NavTTSMode.class) {
            NavTTSMode mode = (NavTTSMode) enm;
            if (mode == NavTTSMode.MODE_TTS_NORMAL) return 1;
            if (mode == NavTTSMode.MODE_TTS_SILENT) return 3;
            if (mode == NavTTSMode.MODE_TTS_CONCISE) return 2;
        }
        if (enm.getClass() == NavDayNightStatus.class) {
            NavDayNightStatus status = (NavDayNightStatus) enm;
            if (status == NavDayNightStatus.DAY) return 1;
            if (status == NavDayNightStatus.NIGHT) return 2;
        }
        if (enm.getClass() == NavGpsLocation.LocationProvider.class) {
            NavGpsLocation.LocationProvider locationProvider = (NavGpsLocation.LocationProvider) enm;
            switch (locationProvider) {
                case GPS:
                    return 0;
                case NETWORK:
                    return 1;
                case GPS_DR:
                    return 4;
                case LOW_CONF:
                    return 2;
                case NETWORK_DR:
                    return 3;
                default:
                    return -1;
            }
        }
        return -1;
    }
}
