// Stand-in for PhotoView 1.x's PhotoViewAttacher (chrisbanes PhotoView 1.x, not served here): its tap listener.
package uk.co.senab.photoview;

import android.view.View;

/**
 * Unlike the library class, this one attaches no zoom handling.
 */
public class PhotoViewAttacher {
    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }
}
