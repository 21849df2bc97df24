/* Stand-in for ComponentEnablable of the navigation SDK's guidance UI (not in the first commit): a guidance widget that can be switched off as a whole. */
package com.tencent.navix.ui.internal;

public interface ComponentEnablable {
    void enable(boolean enabled);

    void setViewVisibility(int visibility);
}
