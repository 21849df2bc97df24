/*
 * A prompt on the shared two-button layout that an outside touch does not close. Cancel only
 * closes it; confirm launches the system location settings and then closes.
 */
package com.weltavel.runnering.utils.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Window;
import android.widget.TextView;

import com.weltavel.runnering.R;

/** Tells that GPS is off; confirm opens the system location settings. */
public class OpenGPSDialog extends Dialog {

    public OpenGPSDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_two_buttons);
        setCanceledOnTouchOutside(false);
        ((TextView) findViewById(R.id.tv_dialog_message)).setText("GPS定位未开启，接单和配送需要定位，请先开启GPS");
        TextView confirm = findViewById(R.id.tv_finish_order);
        confirm.setText("去开启");
        findViewById(R.id.tv_dialog_cancel).setOnClickListener(v -> dismiss());
        confirm.setOnClickListener(v -> {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            // NEW_TASK lets startActivity work when getContext() is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                getContext().startActivity(intent);
            } catch (ActivityNotFoundException ignored) {
                getContext().startActivity(new Intent(Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
            // Runs after the settings activity has been started, so the dialog is gone when the
            // user comes back.
            dismiss();
        });
    }
}
