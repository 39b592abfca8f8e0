package com.zenneto.zodiacsings;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.webkit.WebView;

import com.sun.net.httpserver.HttpServer;
import com.zenneto.zodiacsings.utils.SmartDialog;

import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.util.function.BooleanSupplier;

import sites.SiteServer;

/** Starts the sites' stand-in and waits for the app's requests to be answered on the main looper. */
class Sites {

    static void start() throws Exception {
        SiteServer.start();
        // The app shares one progress dialog in a static field: close the one an earlier test left.
        SmartDialog.hideProgressDialog();
    }

    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("the answer did not come", done.getAsBoolean());
    }

    /** Waits for the progress dialog to be closed, as at the end of a request that opened or found it open. */
    static void progressEnds() throws InterruptedException {
        idleUntil(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog instanceof ProgressDialog && !dialog.isShowing();
        });
    }

    /** Runs the steps while every site answers 503 Service Unavailable. */
    static void down(Steps steps) throws Exception {
        answering(503, steps);
    }

    /** Runs the steps while every site answers an empty page. */
    static void blank(Steps steps) throws Exception {
        answering(200, steps);
    }

    private static void answering(int status, Steps steps) throws Exception {
        SiteServer.stop();
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        failing.createContext("/", exchange -> {
            byte[] page = "<html><body></body></html>".getBytes();
            exchange.sendResponseHeaders(status, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        failing.start();
        try {
            steps.run();
        } finally {
            failing.stop(0);
            SiteServer.start();
        }
    }

    interface Steps {
        void run() throws Exception;
    }

    /** Waits for the WebView to be given a page other than the one it has now, and returns it. */
    static String nextPage(WebView view) throws InterruptedException {
        Object before = shadowOf(view).getLastLoadDataWithBaseURL();
        idleUntil(() -> shadowOf(view).getLastLoadDataWithBaseURL() != before);
        return shadowOf(view).getLastLoadDataWithBaseURL().data;
    }

    /** Waits for the WebView to be given a page and returns it. */
    static String pageIn(WebView view) throws InterruptedException {
        idleUntil(() -> shadowOf(view).getLastLoadDataWithBaseURL() != null);
        return shadowOf(view).getLastLoadDataWithBaseURL().data;
    }
}
