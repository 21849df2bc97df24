/*
 * A bare dialog around dialog_process. It has no title and a transparent window, so only the
 * layout's own content shows. Neither Back nor an outside touch closes it, so only code, such as
 * MyProcess.dismissProcessDialog, does.
 */
package com.weltavel.runnering.utils.process;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import com.weltavel.runnering.R;

/** Spinner with "加载中..." shown while a request runs; Back and outside touches do not close it. */
public class ProcessDialog extends Dialog {

    public ProcessDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_process);
        if (getWindow() != null) getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
