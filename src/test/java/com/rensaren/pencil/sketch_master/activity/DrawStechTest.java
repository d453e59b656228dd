/*
 * Robolectric tests of the sketch editor. Each test puts a flat grey image in
 * RotateBitmap.sourceBitmap, starts DrawStech, then drives its tab buttons and three galleries and
 * inspects the bitmap in imageView. Several assertions read DrawStech's static image fields, so
 * they rely on the activity having filled them. Native graphics mode gives real pixel values.
 */
package com.rensaren.pencil.sketch_master.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.Gallery;

import com.rensaren.pencil.sketch_master.FilterFactory;
import com.rensaren.pencil.sketch_master.R;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawStechTest {

    /** Opens the editor on a 40 x 20 image of one grey, as the crop screen hands it on. */
    static DrawStech open(int grey) {
        Bitmap source = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.rgb(grey, grey, grey));
        // The editor takes its image from this static, so it must be set before the activity is
        // created.
        RotateBitmap.sourceBitmap = source;
        return Robolectric.setupActivity(DrawStech.class);
    }

    static Bitmap shown(DrawStech activity) {
        // Assumes the editor always shows a BitmapDrawable.
        return ((BitmapDrawable) activity.imageView.getDrawable()).getBitmap();
    }

    private static void tap(DrawStech activity, int galleryId, int position) {
        Gallery gallery = activity.findViewById(galleryId);
        // Fires the gallery's item-click listener directly with no child view, which works without
        // a laid-out gallery.
        gallery.performItemClick(null, position, position);
    }

    @Test
    public void opensOnTheSourceImageWithItsThreeGalleries() {
        DrawStech activity = open(128);
        assertSame(RotateBitmap.sourceBitmap, shown(activity));
        assertEquals(20, ((Gallery) activity.findViewById(R.id.overlay_ga)).getCount());
        assertEquals(15, ((Gallery) activity.findViewById(R.id.gal_effects)).getCount());
        assertEquals(16, ((Gallery) activity.findViewById(R.id.gal_frames)).getCount());
    }

    @Test
    public void eachTabButtonShowsOnlyItsGallery() {
        DrawStech activity = open(128);
        int[][] tabs = { { R.id.effects, R.id.gal_effects }, { R.id.frames, R.id.gal_frames }, { R.id.shades, R.id.overlay_ga } };
        for (int[] tab : tabs) {
            activity.findViewById(tab[0]).performClick();
            for (int gallery : new int[] { R.id.gal_effects, R.id.gal_frames, R.id.overlay_ga }) {
                // Hidden galleries are expected to be INVISIBLE rather than GONE, so each one
                // keeps its place in the layout.
                assertEquals(gallery == tab[1] ? View.VISIBLE : View.INVISIBLE, activity.findViewById(gallery).getVisibility());
            }
        }
    }

    @Test
    public void styleGalleryShadesTheToneOrRenderedImageWithItsSketch() {
        DrawStech activity = open(128);
        tap(activity, R.id.overlay_ga, 0);
        assertSame(DrawStech.tonedImage, shown(activity));

        // Painting the two candidate bases red and blue lets the centre pixel show which base a
        // style was applied to: item 3 must use secondaryImage, and item 12 the rendered bitmap.
        DrawStech.secondaryImage.eraseColor(Color.RED);
        activity.renderedBitmap.eraseColor(Color.BLUE);
        int[][] cases = { { 3, R.drawable.sketch3, Color.RED }, { 12, R.drawable.sketch12, Color.BLUE } };
        for (int[] c : cases) {
            tap(activity, R.id.overlay_ga, c[0]);
            assertTrue(DrawStech.workingCopy.sameAs(BitmapFactory.decodeResource(activity.getResources(), c[1])));
            // A shade filter built now must carry the overlay just loaded as its second input.
            assertSame(DrawStech.workingCopy, ((GPUImageTwoInputFilter) FilterFactory.createShadeFilter(activity)).getBitmap());
            assertEquals(c[2], shown(activity).getPixel(20, 10));
        }
    }

    @Test
    public void effectGalleryScreensItsTextureOverTheImage() {
        DrawStech activity = open(128);
        tap(activity, R.id.gal_effects, 4);
        Bitmap result = shown(activity);
        for (int x = 0; x < result.getWidth(); x++) {
            for (int y = 0; y < result.getHeight(); y++) {
                int pixel = result.getPixel(x, y);
                // The 128 grey must not darken in any channel, with 127 allowed for rounding, and
                // the centre must brighten past an average of 130.
                assertTrue(Color.red(pixel) >= 127 && Color.green(pixel) >= 127 && Color.blue(pixel) >= 127);
            }
        }
        int centre = result.getPixel(20, 10);
        assertTrue(Color.red(centre) + Color.green(centre) + Color.blue(centre) > 3 * 130);
    }

    @Test
    public void frameGalleryRunsTheEffectOnAThreadAndShowsIt() throws Exception {
        DrawStech activity = open(128);
        tap(activity, R.id.gal_frames, 5);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertEquals("Sketching...", shadowOf((android.app.ProgressDialog) progress).getMessage());
        // Polls up to 500 times at 10 ms, about 5 s in all, draining the main looper each time so
        // the worker's posted result can run and dismiss the dialog.
        for (int i = 0; i < 500 && progress.isShowing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(progress.isShowing());
        // The shown image must equal the convolution of filteredImage with arguments 5 and 110.
        assertTrue(shown(activity).sameAs(DrawStech.applyConvolution(DrawStech.filteredImage, 5, 110)));

        ShadowDialog.reset();
        // With no original image the tap must only show a toast; the reset above makes sure that
        // any dialog found would be a new one.
        DrawStech.originalImage = null;
        tap(activity, R.id.gal_frames, 5);
        assertEquals("Please select an image", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void sharpenRaisesAndBlurLowersTheContrastAtAnEdge() {
        Bitmap edge = Bitmap.createBitmap(6, 3, Bitmap.Config.ARGB_8888);
        edge.eraseColor(Color.rgb(64, 64, 64));
        for (int x = 3; x < 6; x++) {
            for (int y = 0; y < 3; y++) {
                edge.setPixel(x, y, Color.rgb(192, 192, 192));
            }
        }
        // On this 64 to 192 edge, sharpen at x = 3 gives 5*192 - 3*192 - 64 = 320, clamped to 255,
        // and at x = 2 gives 320 - 384 = -64, clamped to 0. Blur gives 1344/9, about 149, and
        // 960/9, about 107, a gap of 42.
        Bitmap sharp = ImageEffects.applyFilter(edge, 5);
        Bitmap blurred = ImageEffects.applyFilter(edge, 12);
        assertTrue(Color.red(sharp.getPixel(3, 1)) - Color.red(sharp.getPixel(2, 1)) > 128);
        assertTrue(Color.red(blurred.getPixel(3, 1)) - Color.red(blurred.getPixel(2, 1)) < 128);
        assertEquals(6, blurred.getWidth());
    }
}
