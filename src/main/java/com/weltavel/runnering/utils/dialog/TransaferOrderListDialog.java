/*
 * Transfer form dialog with a spinner, a reason field and close, cancel and confirm controls.
 * Close and cancel clear the reason and dismiss. Confirm rejects an empty reason with a toast.
 * Otherwise it hands the reason to DialogTransaferOrderListener and leaves the dialog open, so
 * closing it is left to other code.
 */
package com.weltavel.runnering.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.weltavel.runnering.R;
import com.weltavel.runnering.utils.interfaces.DialogTransaferOrderListener;

public class TransaferOrderListDialog extends Dialog {

    private EditText et_reason;
    private TextView tv_cancel;
    private TextView tv_confirm;
    private ImageView iv_close;
    private Spinner s_user_name;
    private Context mContext;
    /**
     * Optional; when null, a valid confirm tap does nothing visible.
     */
    private DialogTransaferOrderListener mListener;
    public TransaferOrderListDialog(@NonNull Context context, DialogTransaferOrderListener listener) {
        super(context, R.style.style_dialog);
        this.mListener = listener;
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_transafer_order_list);
        this.setCanceledOnTouchOutside(true);
        // initView depends on setContentView having run first, or every findViewById lookup
        // returns null.
        initView();
    }

    private void initView() {
        s_user_name = (Spinner) findViewById(R.id.s_user_name);
        et_reason = (EditText) findViewById(R.id.et_reason);
        iv_close = (ImageView) findViewById(R.id.iv_close);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text means a later show of this same instance starts with an empty
                // reason.
                et_reason.setText("");
                dismiss();
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_reason.setText("");
                dismiss();
            }
        });

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty rejects only zero length, so a reason of " " passes this
                // check.
                if(TextUtils.isEmpty(et_reason.getText().toString())) {
                    Toast.makeText(mContext,"请输入原因",Toast.LENGTH_SHORT).show();
                    return;
                }

                if(mListener != null) {
                    // The first argument is a fixed empty string and the reason goes in the
                    // second.
                    mListener.callBackUserIdListener("",et_reason.getText().toString());
                }

            }
        });

    }
}
