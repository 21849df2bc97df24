/*
 * Lets a picture pager report which page was tapped, along with its view.
 */
package callback

import android.view.View

/** A tap on a page of a picture pager. */
interface AdapterCallback {
    fun onItemClick(position: Int, view: View)
}
