/* Stand-in for NavModeListener of the navigation SDK's guidance UI (not in the first commit): a widget that follows the view's navigation mode. */
package com.tencent.navix.ui.internal;

import com.tencent.navix.api.model.NavMode;

public interface NavModeListener {
    void onNavModeChange(NavMode navMode, boolean followed);
}
