package com.zenneto.zodiacsings.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class SmartImage {

    /**
     * Decodes an image from the assets folder, or returns null when it cannot be read.
     */
    public Bitmap getBitmapFromAsset(Context context, String path) {
        try {
            InputStream stream = context.getAssets().open(path);
            try {
                return BitmapFactory.decodeStream(stream);
            } finally {
                stream.close();
            }
        } catch (IOException e) {
            return null;
        }
    }
}
