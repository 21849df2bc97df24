/*
 * Reuses BottomSheetBar's sheet, text box and text watcher, but sends the send-button tap to the
 * ReasonClickView given at construction. A ClickView set later still receives text changes but not
 * the send tap.
 */
package com.weltavel.runnering.utils.dialog;

import android.content.Context;
import android.view.View;

import com.weltavel.runnering.utils.interfaces.ReasonClickView;

/** The comment bar of BottomSheetBar for a reason: its send button goes to a ReasonClickView. */
public class BottomSheetReasonBar extends BottomSheetBar {

    private ReasonClickView reasonClickView;

    public BottomSheetReasonBar(Context context, ReasonClickView reasonClickView) {
        super(context);
        this.reasonClickView = reasonClickView;
    }

    @Override
    protected void onSendClick(View v) {
        if (reasonClickView != null) reasonClickView.reasonSetClick(v);
    }
}
