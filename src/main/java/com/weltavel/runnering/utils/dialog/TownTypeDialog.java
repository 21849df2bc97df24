/*
 * Two-option picker dialog that forwards the tapped option's view to a ViewClickListener and then
 * closes. Tapping outside also closes it, without calling the listener. The listener is expected
 * to tell the tv_self_town and tv_all_town choices apart by the view's id, since both taps call
 * the same callback method.
 */
package com.weltavel.runnering.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.weltavel.runnering.R;
import com.weltavel.runnering.utils.interfaces.ViewClickListener;

/**
 * @description:选择镇的的分派范围
 */
public class TownTypeDialog extends Dialog {
    /**
     * May be null; then a tap on either option only dismisses the dialog.
     */
    private ViewClickListener mViewClickListener;
    private Activity context;

    public TownTypeDialog(Activity context, ViewClickListener mViewClickListener) {
        // R.style.style_dialog is applied at construction, before onCreate inflates the layout.
        super(context, R.style.style_dialog);
        this.context = context;
        this.mViewClickListener = mViewClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_chose_pic);
        this.setCanceledOnTouchOutside(true);
        // Must run after setContentView, because findViewById looks only inside the inflated
        // dialog_chose_pic layout.
        getViews();
    }


    private void getViews() {
        TextView ItenCancelPhoto = (TextView) findViewById(R.id.tv_self_town);
        TextView ItenAlbum = (TextView) findViewById(R.id.tv_all_town);

        ItenCancelPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mViewClickListener != null) {
                    // The listener is called before dismiss.
                    mViewClickListener.clickViewListener(view);
                }
                dismiss();
            }
        });

        ItenAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mViewClickListener != null) {
                    mViewClickListener.clickViewListener(view);
                }
                dismiss();
            }
        });

    }

}
