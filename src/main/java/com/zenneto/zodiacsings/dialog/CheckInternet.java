package com.zenneto.zodiacsings.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.zenneto.zodiacsings.R;

/**
 * Tells the user that there is no connection. Callers set the window up before show().
 */
public class CheckInternet extends Dialog {

    public CheckInternet(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView message = new TextView(getContext());
        message.setText(R.string.no_internet);
        int padding = (int) (24 * getContext().getResources().getDisplayMetrics().density);
        message.setPadding(padding, padding, padding, padding);
        setContentView(message);
    }
}
