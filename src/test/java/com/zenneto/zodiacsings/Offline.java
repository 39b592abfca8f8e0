/*
 * Clears the active network on Robolectric's shadow ConnectivityManager, so app code that reads
 * the active network info finds none and behaves as if the device were offline.
 */
package com.zenneto.zodiacsings;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import org.robolectric.RuntimeEnvironment;

/** Takes the device's network away. */
class Offline {

    static void disconnect() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
    }
}
