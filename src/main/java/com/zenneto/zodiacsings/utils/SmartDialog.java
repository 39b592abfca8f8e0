/*
 * Keeps one static ProgressDialog. showProgressDialog does nothing while one is showing, and
 * hideProgressDialog dismisses it and drops the reference, so the next show builds a new dialog on
 * the caller's context.
 */
package com.zenneto.zodiacsings.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One shared progress dialog for the whole app.
 */
public class SmartDialog {

    private static ProgressDialog progressDialog;

    public static void showProgressDialog(Context context) {
        if (progressDialog != null && progressDialog.isShowing()) {
            return;
        }
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Loading...");
        // Cancelable, so the user can close it; isShowing is then false, and the next show builds
        // a new one.
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    public static void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }
}
