/*
 * Wipes every cookie and all web storage that the app's WebViews keep, for every site at once, and
 * asks for the cookie change to be written to disk right away.
 */
package account

import android.webkit.CookieManager
import android.webkit.WebStorage

/**
 * Clears what a signed-in session leaves outside the "runner" store: the web pages' cookies and
 * their local storage. Screens call it when they log the runner out.
 */
object LogoutHelper {

    @JvmStatic
    fun clear() {
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()
        WebStorage.getInstance().deleteAllData()
    }
}
