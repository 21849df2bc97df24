/* Stand-in for NavDataListener of the navigation SDK's guidance UI (not in the first commit): a widget that shows the driving guidance data. */
package com.tencent.navix.ui.internal;

import com.tencent.navix.api.model.NavDriveDataInfo;

public interface NavDataListener extends NavDataInfoListener<NavDriveDataInfo> {
}
