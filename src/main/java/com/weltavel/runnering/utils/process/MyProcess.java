/*
 * Keeps at most one ProcessDialog in a static field. Showing reuses it for the same activity and
 * replaces it for another one; dismissing always clears the field.
 */
package com.weltavel.runnering.utils.process;

import android.app.Activity;
import android.content.Context;

/** One ProcessDialog at a time for the screens of the old BaseActivity. */
public final class MyProcess {

    private static ProcessDialog dialog;

    private MyProcess() {
    }

    public static void showProcessDialog(Context context) {
        // No dialog is shown for an activity that is already finishing.
        if (context instanceof Activity && ((Activity) context).isFinishing()) return;
        if (dialog != null && dialog.getContext() != null && dialog.isShowing()) {
            // If a dialog is already showing for the same owner, a second call does nothing; a
            // dialog owned by another context is closed and replaced.
            if (dialog.getOwnerActivity() == context) return;
            dialog.dismiss();
        }
        dialog = new ProcessDialog(context);
        if (context instanceof Activity) dialog.setOwnerActivity((Activity) context);
        dialog.show();
    }

    public static void dismissProcessDialog() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        dialog = null;
    }
}
