/*
 * Robolectric tests of the crop screen. Each opens RotateBitmap with a picture Uri as intent data,
 * then checks the loaded bitmap, the crop, rotate and cancel buttons, and what happens with no Uri
 * or with a missing file. Results are read from RotateBitmap's static bitmaps.
 */
package com.rensaren.pencil.sketch_master.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import com.rensaren.pencil.sketch_master.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class RotateBitmapTest {

    private RotateBitmap open(Uri uri) {
        return Robolectric.buildActivity(RotateBitmap.class, new Intent().setData(uri)).setup().get();
    }

    private RotateBitmap openPicture() throws Exception {
        // A blank 200 x 100 PNG in the cache dir gives a known 2:1 shape for the crop and rotate
        // checks.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return open(Uri.fromFile(file));
    }

    private Intent next(RotateBitmap activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void opensThePickedImageAndClosesWithoutOne() throws Exception {
        RotateBitmap activity = openPicture();
        assertEquals(200, RotateBitmap.loadedBitmap.getWidth());
        assertEquals(100, RotateBitmap.loadedBitmap.getHeight());
        assertTrue(activity.findViewById(R.id.CropImageView).isShown());

        // An intent without data makes the screen finish at once.
        assertTrue(Robolectric.buildActivity(RotateBitmap.class, new Intent()).setup().get().isFinishing());
    }

    @Test
    public void cropHandsTheCropWindowToTheEditor() throws Exception {
        RotateBitmap activity = openPicture();
        activity.findViewById(R.id.crop).performClick();
        Bitmap crop = RotateBitmap.sourceBitmap;
        // The crop must keep the picture's 2:1 shape to within 0.05.
        assertEquals(2.0, crop.getWidth() / (double) crop.getHeight(), 0.05);
        assertEquals(DrawStech.class.getName(), next(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rotateTurnsTheImageBeforeTheCrop() throws Exception {
        RotateBitmap activity = openPicture();
        activity.findViewById(R.id.rotate).performClick();
        // Drains pending main-thread work so the rotation is in place before cropping.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.crop).performClick();
        // After a quarter turn the 200 x 100 picture must come out taller than it is wide.
        assertTrue(RotateBitmap.sourceBitmap.getHeight() > RotateBitmap.sourceBitmap.getWidth());
    }

    @Test
    public void cancelGoesBackToTheStartScreen() throws Exception {
        RotateBitmap activity = openPicture();
        activity.findViewById(R.id.cancel).performClick();
        assertEquals(FirstActivity.class.getName(), next(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void missingFileIsCaughtAndTheScreenStillOpens() {
        // Cleared first so that a bitmap left by an earlier test cannot make the null check pass.
        RotateBitmap.loadedBitmap = null;
        RotateBitmap activity = open(Uri.fromFile(new File("/no/such/picture.png")));
        assertEquals(null, RotateBitmap.loadedBitmap);
        // The failed load must leave the bitmap null, yet the crop view must still be on screen.
        assertTrue(activity.findViewById(R.id.CropImageView).isShown());
    }
}
