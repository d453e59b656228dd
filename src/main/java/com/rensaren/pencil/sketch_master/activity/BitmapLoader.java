package com.rensaren.pencil.sketch_master.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes the image a content: or file: Uri names; a missing file throws FileNotFoundException.
 */
class BitmapLoader {

    static Bitmap load(Context context, Uri uri) throws IOException {
        InputStream in = context.getContentResolver().openInputStream(uri);
        try {
            // A stream that is not an image decodes to null rather than throwing.
            return BitmapFactory.decodeStream(in);
        } finally {
            // The stream is closed even when decoding throws.
            in.close();
        }
    }
}
