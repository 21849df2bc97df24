/*
 * Reuses the two-button layout, makes its input visible, and passes on a reason only when the
 * trimmed text is not empty. The listener is read when confirm is tapped, so it may be set before
 * or after the dialog is created.
 */
package com.weltavel.runnering.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.weltavel.runnering.R;

/** Asks for the reason of a cancellation; a non-empty reason goes to the listener on confirm. */
public class EditDialog extends Dialog {

    public interface EditDialogConfirmListener {
        void cancelOrderReason(String reason);
    }

    private EditDialogConfirmListener listener;

    public EditDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_two_buttons);
        ((TextView) findViewById(R.id.tv_dialog_message)).setText("请输入取消原因");
        EditText input = findViewById(R.id.et_dialog_input);
        input.setVisibility(View.VISIBLE);
        input.setHint("取消原因");
        findViewById(R.id.tv_dialog_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_finish_order).setOnClickListener(v -> {
            String reason = input.getText().toString().trim();
            // Blank text, or text of only spaces, shows an error on the box and keeps the dialog
            // open.
            if (TextUtils.isEmpty(reason)) {
                input.setError("请输入取消原因");
                return;
            }
            if (listener != null) listener.cancelOrderReason(reason);
            // Cleared so that reopening the same dialog starts empty.
            input.setText("");
            dismiss();
        });
    }

    public void setListener(EditDialogConfirmListener listener) {
        this.listener = listener;
    }
}
