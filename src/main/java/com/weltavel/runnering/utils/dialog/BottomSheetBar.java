/*
 * Wraps a BottomSheetDialog that holds a comment box and a send button. The constructor inflates
 * the layout once. It wires the send button to onSendClick and gives the text box a watcher that
 * forwards every edit to clickView. show resets the box each time, so one instance can be shown
 * again. Subclasses change where the send tap goes by overriding onSendClick.
 */
package com.weltavel.runnering.utils.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.weltavel.runnering.R;

/**
 * Comment bar sliding up from the bottom: a text box and a send button (tv_comment). The send
 * button is reported to the ClickView, which reads getCommentText() and dismisses the bar.
 */
public class BottomSheetBar {

    public interface ClickView {
        /** The send button (tv_comment) was tapped. */
        void setClick(View v);

        /** The text in the box changed. */
        void callBack(String content);
    }

    private final BottomSheetDialog dialog;
    private final EditText commentView;
    private ClickView clickView;

    /**
     * Reachable only from this package and subclasses; other code gets an instance from
     * delegation, and each instance inflates its own view tree and dialog.
     */
    protected BottomSheetBar(Context context) {
        dialog = new BottomSheetDialog(context);
        View content = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_sheet_bar, null);
        dialog.setContentView(content);
        commentView = content.findViewById(R.id.et_comment);
        content.findViewById(R.id.tv_comment).setOnClickListener(this::onSendClick);
        commentView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // clickView may be set after construction or never, so each edit checks for it.
                // callBack receives the untrimmed text.
                if (clickView != null) clickView.callBack(s.toString());
            }
        });
    }

    public static BottomSheetBar delegation(Context context) {
        return new BottomSheetBar(context);
    }

    /** Shows the bar with an empty box; hint is the box's hint, cancelOutside lets a touch outside close it. */
    public void show(String hint, boolean cancelOutside) {
        // Clears text left from the previous show, because the same EditText is reused.
        commentView.setText("");
        commentView.setHint(hint);
        dialog.setCanceledOnTouchOutside(cancelOutside);
        dialog.show();
        // Focus moves to the box after show so typing can start at once.
        commentView.requestFocus();
    }

    public void setClickView(ClickView clickView) {
        this.clickView = clickView;
    }

    public String getCommentText() {
        // Trimmed, so input of only spaces comes back as an empty string, while callBack gets the
        // raw text.
        return commentView.getText().toString().trim();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Hook that subclasses override to route the tap elsewhere; here it does nothing until a
     * clickView is set.
     */
    protected void onSendClick(View v) {
        if (clickView != null) clickView.setClick(v);
    }
}
