package com.weltavel.runnering.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltavel.runnering.R;

/** Dialogs of the older screens, built in code. */
public class DialogCreator {

    /**
     * The "signed in elsewhere" dialog: the message, then a re-login button (id jmui_cancel_btn)
     * and a set-password button (id jmui_commit_btn). A tap closes it and reaches listener.
     */
    public static Dialog createLogoutStatusDialog(Context context, String message, final View.OnClickListener listener) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (context.getResources().getDisplayMetrics().density * 16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView text = new TextView(context);
        text.setText(message);
        text.setGravity(Gravity.CENTER);
        text.setPadding(0, 0, 0, pad);
        root.addView(text);
        LinearLayout buttons = new LinearLayout(context);
        buttons.addView(button(context, dialog, R.id.jmui_cancel_btn, "重新登录", listener),
                new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(button(context, dialog, R.id.jmui_commit_btn, "修改密码", listener),
                new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        dialog.setContentView(root);
        return dialog;
    }

    private static Button button(Context context, final Dialog dialog, int id, String label,
                                 final View.OnClickListener listener) {
        Button button = new Button(context);
        button.setId(id);
        button.setText(label);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onClick(v);
            }
        });
        return button;
    }
}
