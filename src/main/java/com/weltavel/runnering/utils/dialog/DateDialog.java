/*
 * A title-less dialog that collects a date range through its listener. It never picks dates
 * itself: it reports which field was tapped and waits for the caller to fill it in. Its views
 * exist only after onCreate, and setBeginTime and setEndTime force that with create(), so dates
 * can be set before the dialog is shown.
 */
package com.weltavel.runnering.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.widget.TextView;

import com.weltavel.runnering.R;

/**
 * Date range filter: tapping the begin or end field asks the listener for a date (type 1 or 2),
 * which comes back through setBeginTime/setEndTime; the search button reports type 3 and closes
 * the dialog once both dates are set.
 */
public class DateDialog extends Dialog {

    public interface TimeClickListener {
        /** 1 begin field, 2 end field, 3 search. */
        void timeClick(int type);
    }

    private TimeClickListener timeClickListener;
    private TextView beginView;
    private TextView endView;

    public DateDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_date_range);
        setCanceledOnTouchOutside(true);
        beginView = findViewById(R.id.tv_begin_time);
        endView = findViewById(R.id.tv_end_time);
        beginView.setOnClickListener(v -> report(1));
        endView.setOnClickListener(v -> report(2));
        findViewById(R.id.tv_search_time).setOnClickListener(v -> {
            // Completeness is read before report(3), so the listener sees the fields as they are.
            // If either field is empty, the dialog stays open and keeps what was entered.
            boolean complete = !TextUtils.isEmpty(beginView.getText()) && !TextUtils.isEmpty(endView.getText());
            report(3);
            if (complete) {
                // The fields are cleared before dismissing, so a later show starts with an empty
                // range.
                beginView.setText("");
                endView.setText("");
                dismiss();
            }
        });
    }

    private void report(int type) {
        if (timeClickListener != null) timeClickListener.timeClick(type);
    }

    public void setTimeClick(TimeClickListener timeClickListener) {
        this.timeClickListener = timeClickListener;
    }

    public void setBeginTime(String time) {
        // create() runs onCreate on the first call only, so beginView is set by the time it is
        // used here.
        create();
        beginView.setText(time);
    }

    public void setEndTime(String time) {
        create();
        endView.setText(time);
    }
}
