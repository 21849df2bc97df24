/*
 * Shows a bottom-sheet dialog whose BottomSheetBehavior is taken from the content view's parent
 * once the content is set. show() opens the sheet fully expanded. Swiping the sheet hidden
 * dismisses the dialog, and each dismissal resets the sheet to collapsed. setContentView fills
 * sheetBehavior, which show() reads, so it has to run before show().
 */
package com.weltavel.runnering.utils.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class BottomDialog extends BottomSheetDialog {

    /**
     * Stays null until bindBehavior runs, and also if the parent's layout params carry no
     * behavior.
     */
    public BottomSheetBehavior sheetBehavior;

    protected BottomDialog(Context context) {
        super(context);
    }

    /** Bind behavior after view created. */
    public final void bindBehavior(View decorView) {
        final ViewParent parent = decorView.getParent();
        // The cast holds only when the content's parent sits inside a CoordinatorLayout, as the
        // sheet container does after the view is added.
        final CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((ViewGroup) parent).getLayoutParams();
        sheetBehavior = (BottomSheetBehavior) layoutParams.getBehavior();
        if (sheetBehavior == null) return;
        sheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismiss();
                    // Resetting after dismiss keeps the next show() from starting in the hidden
                    // state.
                    getSheetBehavior().setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Binding must follow super.setContentView, because only then does the view have the
        // parent whose params hold the behavior.
        bindBehavior(view);

        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (getSheetBehavior() != null) {
                    getSheetBehavior().setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }
        });
    }

    @Override
    public void show() {
        super.show();
        sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    private BottomSheetBehavior getSheetBehavior() {
        return sheetBehavior;
    }
}
