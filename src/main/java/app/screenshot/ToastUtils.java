/*
 * Shows short toasts from a string resource or from text.
 */
package app.screenshot;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void showToast(Context context, int resId) {
        // A null context shows nothing.
        if (context == null) {
            return;
        }
        try {
            // Uses the application context so the toast holds no reference to an activity. Any
            // exception is printed and not rethrown.
            Toast.makeText(context.getApplicationContext(), resId, Toast.LENGTH_SHORT)
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showToast(Context context, String text) {
        if (context == null) {
            return;
        }
        try {
            Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT)
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
