/* Stand-in for NavigatorLayer of the navigation SDK (not in the first commit): a layer drawn over a navigation view (the guidance panels), bound to the view's navigator. */
package com.tencent.navix.api.layer;

import android.view.View;

import com.tencent.navix.api.Navigator;

public interface NavigatorLayer<T extends Navigator> {
    View getView();

    void onViewBound(T navigator);

    void onViewUnBound();
}
