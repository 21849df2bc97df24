/* Stand-in for ReportEventListener of the navigation SDK (not in the first commit): gets the engine's report
   events. */
package com.tencent.navix.core.common.reporter;

import com.tencent.navix.core.common.jce.navcore.JCReportEvent;

public interface ReportEventListener {
    void onReportEvent(JCReportEvent event);
}
