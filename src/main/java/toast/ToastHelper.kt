package toast

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.widget.Toast

/**
 * Shows short toasts on the application context, from any thread. init must run once, from the
 * Application, before the first show.
 */
class ToastHelper private constructor(private val app: Application) {

    private val mainHandler = Handler(Looper.getMainLooper())

    fun show(message: CharSequence?) {
        if (message.isNullOrEmpty()) return
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(app, message, Toast.LENGTH_SHORT).show()
        } else {
            mainHandler.post { Toast.makeText(app, message, Toast.LENGTH_SHORT).show() }
        }
    }

    companion object {
        private var instance: ToastHelper? = null

        @JvmStatic
        fun init(application: Application) {
            instance = ToastHelper(application)
        }

        @JvmStatic
        fun getInstance(): ToastHelper =
            instance ?: throw IllegalStateException("ToastHelper.init was not called")
    }
}
