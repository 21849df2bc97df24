/*
 * A confirmation dialog whose message depends on type. setType may run before or after the view
 * exists, and updateMessage is called both from setType and from onCreate, so the text is right
 * either way.
 */
package com.weltavel.runnering.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.weltavel.runnering.R;
import com.weltavel.runnering.utils.interfaces.ViewClickListener;

/**
 * Asks to confirm accepting (type 1) or refusing (type 2) a transferred order; the confirm button
 * (tv_finish_order) goes to the ViewClickListener.
 */
public class DialogTakeOrder extends Dialog {

    private final ViewClickListener listener;
    /**
     * 1 means accept and any other value means refuse; the default is accept.
     */
    private int type = 1;

    public DialogTakeOrder(Context context, ViewClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_two_buttons);
        findViewById(R.id.tv_dialog_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_finish_order).setOnClickListener(v -> {
            // The listener is told before the dialog closes, while cancel only closes it.
            if (listener != null) listener.clickViewListener(v);
            dismiss();
        });
        updateMessage();
    }

    public void setType(int type) {
        this.type = type;
        updateMessage();
    }

    private void updateMessage() {
        TextView message = findViewById(R.id.tv_dialog_message);
        // Before onCreate the message view does not exist yet; onCreate calls this again once it
        // does.
        if (message == null) return;
        message.setText(type == 1 ? "接受请求之后,需完成订单,中途不能再次转出,确定接单吗?" : "确认拒绝接单请求吗?");
    }
}
