/*
 * Launches the app under Robolectric; it is run on purpose rather than as a test. It starts
 * SiteServer, then resolves the launcher activity through the package manager, as Android does on
 * launch. It draws the window into a PNG file and prints every visible, non-empty text. NATIVE
 * graphics mode is what makes the drawn bitmap show real rendering.
 */
package com.zenneto.zodiacsings;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): starts the sites' stand-in, launches the launcher activity as Android would, saves a screenshot
 * to target/screenshot.png and prints the texts on screen. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        sites.SiteServer.start();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.zenneto.zodiacsings");
        // No activity class is named here: the first activity answering MAIN/LAUNCHER for the
        // package is loaded by its class name, so changing the launcher in the manifest changes
        // what starts. setup() carries the activity through create, start, resume and becoming
        // visible.
        Activity activity = Robolectric.buildActivity(
                Class.forName(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()
                        .queryIntentActivities(launch, 0).get(0).activityInfo.name).asSubclass(Activity.class),
                launch).setup().get();
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's size after layout; a zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screenshot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + activity.getClass().getSimpleName() + ", screenshot: " + file.getAbsolutePath());
        printTexts(root);
    }

    private static void printTexts(View view) {
        // An invisible or gone view is skipped together with all its children, so only text a user
        // could see is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
