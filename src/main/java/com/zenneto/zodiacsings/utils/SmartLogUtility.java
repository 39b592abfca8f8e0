package com.zenneto.zodiacsings.utils;

import android.util.Log;

/**
 * SmartLogUtility handles the logging for all the methods.
 */
public class SmartLogUtility {

    /**
     * Used for printing debug messages
     *
     * @param message
     */
    //=============================================================
    public static void logD(String message) {
        // Every message logs under the fixed tag "test", whoever the caller, so filter by that tag
        // to see them.
        Log.d("test", message);

    }

    //==========================================================


    /**
     * Used for printing info messages
     *
     * @param TAG
     * @param message
     */
    //==========================================================
    public static void logI(String TAG,String message) {
        // The tag comes from the caller and goes straight to Log.
        Log.i(TAG, message);

    }
    //==========================================================

    /**
     * Used for printing error messages
     *
     * @param TAG
     * @param message
     */
    public static void logE(String TAG,String message) {
        Log.e(TAG, message);

    }
}
