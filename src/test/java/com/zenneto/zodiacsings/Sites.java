package com.zenneto.zodiacsings;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import org.robolectric.shadows.ShadowWebView;

import java.util.function.BooleanSupplier;

import sites.SiteServer;

/** Starts the sites' stand-in and waits for the app's requests to be answered on the main looper. */
class Sites {

    static void start() throws Exception {
        SiteServer.start();
    }

    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("the answer did not come", done.getAsBoolean());
    }

    /** Waits for the WebView to be given a page and returns it. */
    static String pageIn(WebView view) throws InterruptedException {
        idleUntil(() -> shadowOf(view).getLastLoadDataWithBaseURL() != null);
        ShadowWebView.LoadDataWithBaseURL page = shadowOf(view).getLastLoadDataWithBaseURL();
        return page.data;
    }
}
