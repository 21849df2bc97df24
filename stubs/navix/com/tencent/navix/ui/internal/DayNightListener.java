/* Stand-in for DayNightListener of the navigation SDK's guidance UI (not in the first commit): a widget that follows the day/night look. */
package com.tencent.navix.ui.internal;

import com.tencent.navix.api.model.NavDayNightStatus;

public interface DayNightListener {
    void onDayNightStatusChange(NavDayNightStatus status);
}
