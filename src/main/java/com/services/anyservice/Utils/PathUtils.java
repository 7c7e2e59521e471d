package com.services.anyservice.Utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PathUtils {

    /**
     * Writes the bitmap as a JPEG to a new file in the app's cache folder and returns that file.
     * The name is made from the current time, so each call gives a file of its own. A write error
     * is only printed, and the file is returned as it is.
     */
    public static File bitmapToFile(Context context, Bitmap bitmap) {
        File file = new File(context.getCacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }
}
