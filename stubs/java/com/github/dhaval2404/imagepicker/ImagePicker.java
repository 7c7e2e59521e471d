/*
 * A small stand-in for the ImagePicker library (com.github.dhaval2404.imagepicker), which can't be
 * had here: no registry this project reaches serves it. Written from its callers in the app, with
 * only the members they call.
 *
 * start() opens the system's image picker (ACTION_GET_CONTENT for image/*) with
 * startActivityForResult and REQUEST_CODE. The callers' onActivityResult reads
 * data.getData().getPath() and decodes that file, so what they need back is a file:// Uri of the
 * picked picture (the real library copies the pick into a file and answers with its file:// Uri).
 * Cropping and compressing are not done here: crop() and compress(int) only keep the chain the
 * callers write (the callers re-encode the decoded picture themselves).
 */
package com.github.dhaval2404.imagepicker;

import android.app.Activity;
import android.content.Intent;

public class ImagePicker {

    /** The request code the picker is started with. */
    public static final int REQUEST_CODE = 2404;

    /** Kotlin's companion object, as Java callers reach it: ImagePicker.Companion.with(activity). */
    public static final Companion Companion = new Companion();

    public static final class Companion {

        private Companion() {
        }

        public Builder with(Activity activity) {
            return new Builder(activity);
        }
    }

    public static class Builder {
        private final Activity activity;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder crop() {
            return this;
        }

        /** maxSize in kilobytes. */
        public Builder compress(int maxSize) {
            return this;
        }

        public void start() {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            activity.startActivityForResult(intent, REQUEST_CODE);
        }
    }
}
