/*
 * Shows the notification-permission layout and treats its three buttons alike. Each one closes the
 * dialog first and then hands the tapped view to the listener, so the listener must tell them
 * apart from the view it gets.
 */
package com.weltavel.runnering.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.weltavel.runnering.R;
import com.weltavel.runnering.utils.interfaces.ViewClickListener;

/**
 * Asks to allow the notification listener. Close (iv_close), "已开启" (btn_again) and "去开启"
 * (tv_right) close the dialog and are reported to the listener.
 */
public class PermissionDialog extends Dialog {

    private ViewClickListener listener;

    public PermissionDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_notification_permission);
        // Outside touches do not close it. Back still can, and in that case the listener hears
        // nothing.
        setCanceledOnTouchOutside(false);
        // Dismissed before reporting, so the listener runs with this dialog already closing.
        View.OnClickListener report = v -> {
            dismiss();
            if (listener != null) listener.clickViewListener(v);
        };
        findViewById(R.id.iv_close).setOnClickListener(report);
        findViewById(R.id.btn_again).setOnClickListener(report);
        findViewById(R.id.tv_right).setOnClickListener(report);
    }

    public void setListener(ViewClickListener listener) {
        this.listener = listener;
    }
}
