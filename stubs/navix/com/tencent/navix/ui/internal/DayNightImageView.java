/* Stand-in for DayNightImageView of the navigation SDK (its class is not in the first commit; the tree under com/tencent/navix is a partial copy of this SDK). */
package com.tencent.navix.ui.internal;

public class DayNightImageView {
}
