/* Stand-in for NavigatorLayerViewBase of the navigation SDK's guidance UI (not in the first commit): the base of the
   driving guidance layers, which also show the enlarged junction maps. */
package com.tencent.navix.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.navix.api.navigator.NavigatorDrive;
import com.tencent.navix.core.view.EnlargedAwareLayer;
import com.tencent.navix.ui.api.NavigatorLayerViewDriveApi;

public abstract class NavigatorLayerViewBase extends NavigatorLayerView<NavigatorDrive>
        implements NavigatorLayerViewDriveApi, EnlargedAwareLayer {
    public NavigatorLayerViewBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
