/*
 * Reacts to a tap on a style in DrawStech's gallery by rebuilding the picture in the activity's
 * image view. The state it works on lives mostly in static DrawStech fields. frameIndex records
 * the chosen position. tonedImage, secondaryImage and the activity's renderedBitmap are the
 * sources. workingCopy and editableCopy hold the per-style texture and the displayed result.
 * Position 0 shows tonedImage and keeps a mutable copy of it. Positions 1 to 19 each decode their
 * own sketch drawable into workingCopy and display what applyGpuShade returns: positions 1–9 shade
 * secondaryImage and 10–19 shade renderedBitmap.
 */
package com.rensaren.pencil.sketch_master.activity;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.AdapterView;

import com.rensaren.pencil.sketch_master.R;

/**
 * Holds the activity only to reach its resources, its image view, renderedBitmap and
 * applyGpuShade; every other value it reads or writes is static.
 */
class StyleItemClickListener implements AdapterView.OnItemClickListener {
    final DrawStech activity;

    StyleItemClickListener(DrawStech drawStech) {
        this.activity = drawStech;
    }

    /**
     * Runs a chain of separate if statements on frameIndex, each matching one position. For
     * example, tapping item 12 stores 12 and passes the tests for 0 to 11. The 12 branch then
     * recycles both shared bitmaps, decodes sketch12 into workingCopy and shows the shaded
     * renderedBitmap. Positions above 19 match no test and leave the view and the bitmaps as they
     * were.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Stored before any test, so frameIndex holds the tapped position even when no branch
        // matches it.
        DrawStech.frameIndex = position;
        if (DrawStech.frameIndex == 0) {
            // Copying with the mutable flag set gives a bitmap in tonedImage's own config that can
            // be drawn on, so changes to editableCopy leave tonedImage untouched.
            DrawStech.editableCopy = DrawStech.tonedImage.copy(DrawStech.tonedImage.getConfig(), true);
            // The view shows tonedImage itself rather than the copy, so later changes to the copy
            // do not alter what is on screen.
            activity.imageView.setImageBitmap(DrawStech.tonedImage);
        }
        // Branches 1 to 19 share one order: free the two shared bitmaps, decode this style's
        // drawable, then shade and display. Only the drawable number differs, plus the source
        // bitmap from position 10 on.
        if (DrawStech.frameIndex == 1) {
            // recycle releases the bitmap's pixel memory; the two checks skip a field that is
            // still empty on the first tap or was already recycled.
            if (DrawStech.editableCopy != null && !DrawStech.editableCopy.isRecycled()) {
                DrawStech.editableCopy.recycle();
                // Clearing the field keeps a later tap from touching a bitmap that is already
                // recycled.
                DrawStech.editableCopy = null;
                // System.gc only asks the runtime to collect; calling it after each release gives
                // it a chance to reclaim memory before the next decode allocates.
                System.gc();
            }
            // workingCopy is freed the same way, so both old bitmaps are released before new ones
            // are allocated.
            if (DrawStech.workingCopy != null && !DrawStech.workingCopy.isRecycled()) {
                DrawStech.workingCopy.recycle();
                DrawStech.workingCopy = null;
                System.gc();
            }
            // A fresh texture is decoded from resources on every tap, even when the same item is
            // tapped twice in a row.
            DrawStech.workingCopy = BitmapFactory.decodeResource(activity.getResources(), R.drawable.sketch1);
            // workingCopy already holds the new texture when applyGpuShade runs, and its return
            // value becomes the new editableCopy.
            DrawStech.editableCopy = activity.applyGpuShade(DrawStech.secondaryImage);
            // The view shows the shaded result, not secondaryImage itself.
            activity.imageView.setImageBitmap(DrawStech.editableCopy);
        }
        // Same steps as position 1, with sketch2 as the decoded texture and secondaryImage as the
        // source.
        if (DrawStech.frameIndex == 2) {
            if (DrawStech.editableCopy != null && !DrawStech.editableCopy.isRecycled()) {
                DrawStech.editableCopy.recycle();
                DrawStech.editableCopy = null;
                System.gc();
            }
            if (DrawStech.workingCopy != null && !DrawStech.workingCopy.isRecycled()) {
                DrawStech.workingCopy.recycle();
                DrawStech.workingCopy = null;
                System.gc();
            }
            DrawStech.workingCopy = BitmapFactory.decodeResource(activity.getResources(), R.drawable.sketch2);
            DrawStech.editableCopy = activity.applyGpuShade(DrawStech.secondaryImage);
            activity.imageView.setImageBitmap(DrawStech.editableCopy);
        }
        // Position 3 frees both shared bitmaps, then decodes sketch3 before shading
        // secondaryImage.
        if (DrawStech.frameIndex == 3) {
            if (DrawStech.editableCopy != null && !DrawStech.editableCopy.isRecycled()) {
                DrawStech.editableCopy.recycle();
                DrawStech.editableCopy = null;
                System.gc();
            }
            if (DrawStech.workingCopy != null && !DrawStech.workingCopy.isRecycled()) {
                DrawStech.workingCopy.recycle();
                DrawStech.workingCopy = null;
                System.gc();
            }
            DrawStech.workingCopy = BitmapFactory.decodeResource(activity.getResources(), R.drawable.sketch3);
            DrawStech.editableCopy = activity.applyGpuShade(DrawStech.secondaryImage);
            activity.imageView.setImageBitmap(DrawStech.editableCopy);
        }
        // Position 4 follows the same release, decode and shade order, using sketch4 with
        // secondaryImage.
        if (DrawStech.frameIndex == 4) {
            if (DrawStech.editableCopy != null && !DrawStech.editableCopy.isRecycled()) {
                DrawStech.editableCopy.recycle();
                DrawStech.editableCopy = null;
                System.gc();
            }
            if (DrawStech.workingCopy != null && !DrawStech.workingCopy.isRecycled()) {
                DrawStech.workingCopy.recycle();
                DrawStech.workingCopy = null;
                System.gc();
            }
            DrawStech.workingCopy = BitmapFactory.decodeResource(activity.getResources(), R.drawable.sketch4);
            DrawStech.editableCopy = activity.applyGpuShade(DrawStech.secondaryImage);
            activity.imageView.setImageBitmap(DrawStech.editableCopy);
        }
        // Position 5 pairs sketch5 with secondaryImage, after the same two releases.
        if (DrawStech.frameIndex == 5) {
            if (DrawStech.editableCopy != null && !DrawStech.editableCopy.isRecycled()) {
                DrawStech.editableCopy.recycle();
                DrawStech.editableCopy = null;
                System.gc();
            }
            if (DrawStech.workingCopy != null && !DrawStech.workingCopy.isRecycled()) {
                DrawStech.workingCopy.recycle();
                DrawStech.workingCopy = null;
                System.gc();
            }
            DrawStech.workingCopy = BitmapFactory.decodeResource(activity.getResources(), R.drawable.sketch5);
            DrawStech.editableCopy = activity.applyGpuShade(DrawStech.secondaryImage);
            activity.imageView.setImageBitmap(DrawStech.editableCopy);
        }
        // Position 6 decodes sketch6 into workingCopy, then shades secondaryImage and shows the
        // result.
        if (DrawStech.frameIndex == 6) {
            if (DrawStech.editableCopy != null && !DrawStech.editableCopy.isRecycled()) {
                DrawStech.editableCopy.recycle();
                DrawStech.editableCopy = null;
                System.gc();
            }
            if (DrawStech.workingCopy != null && !DrawStech.workingCopy.isRecycled()) {
                DrawStech.workingCopy.recycle();
                DrawStech.workingCopy = null;
                System.gc();
            }
            DrawStech.workingCopy = BitmapFactory.decodeResource(activity.getResources(), R.drawable.sketch6);
            DrawStech.editableCopy = activity.applyGpuShade(DrawStech.secondaryImage);
            activity.imageView.setImageBitmap(DrawStech.editableCopy);
        }
        // Position 7 uses sketch7; the shaded secondaryImage replaces editableCopy and goes to the
        // view.
        if (DrawStech.frameIndex == 7) {
            if (DrawStech.editableCopy != null && !DrawStech.editableCopy.isRecycled()) {
                DrawStech.editableCopy.recycle();
                DrawStech.editableCopy = null;
                System.gc();
            }
            if (DrawStech.workingCopy != null && !DrawStech.workingCopy.isRecycled()) {
                DrawStech.workingCopy.recycle();
                DrawStech.workingCopy = null;
                System.gc();
            }
            DrawStech.workingCopy = BitmapFactory.decodeResource(activity.getResources(), R.drawable.sketch7);
            DrawStech.editableCopy = activity.applyGpuShade(DrawStech.secondaryImage);
            activity.imageView.setImageBitmap(DrawStech.editableCopy);
        }
        // Position 8 repeats the pattern with sketch8 and secondaryImage.
        if (DrawStech.frameIndex == 8) {
            if (DrawStech.editableCopy != null && !DrawStech.editableCopy.isRecycled()) {
                DrawStech.editableCopy.recycle();
                DrawStech.editableCopy = null;
                System.gc();
            }
            if (DrawStech.workingCopy != null && !DrawStech.workingCopy.isRecycled()) {
                DrawStech.workingCopy.recycle();
                DrawStech.workingCopy = null;
                System.gc();
            }
            DrawStech.workingCopy = BitmapFactory.decodeResource(activity.getResources(), R.drawable.sketch8);
            DrawStech.editableCopy = activity.applyGpuShade(DrawStech.secondaryImage);
            activity.imageView.setImageBitmap(DrawStech.editableCopy);
        }
        // Position 9 is the last style that shades secondaryImage, here with sketch9 as the
        // texture.
        if (DrawStech.frameIndex == 9) {
            if (DrawStech.editableCopy != null && !DrawStech.editableCopy.isRecycled()) {
                DrawStech.editableCopy.recycle();
                DrawStech.editableCopy = null;
                System.gc();
            }
            if (DrawStech.workingCopy != null && !DrawStech.workingCopy.isRecycled()) {
                DrawStech.workingCopy.recycle();
                DrawStech.workingCopy = null;
                System.gc();
            }
            DrawStech.workingCopy = BitmapFactory.decodeResource(activity.getResources(), R.drawable.sketch9);
            DrawStech.editableCopy = activity.applyGpuShade(DrawStech.secondaryImage);
            activity.imageView.setImageBitmap(DrawStech.editableCopy);
        }
        // From position 10 on, the source becomes the activity's renderedBitmap instead of the
        // static secondaryImage, with sketch10 as the texture.
        if (DrawStech.frameIndex == 10) {
            if (DrawStech.editableCopy != null && !DrawStech.editableCopy.isRecycled()) {
                DrawStech.editableCopy.recycle();
                DrawStech.editableCopy = null;
                System.gc();
            }
            if (DrawStech.workingCopy != null && !DrawStech.workingCopy.isRecycled()) {
                DrawStech.workingCopy.recycle();
                DrawStech.workingCopy = null;
                System.gc();
            }
            DrawStech.workingCopy = BitmapFactory.decodeResource(activity.getResources(), R.drawable.sketch10);
            // renderedBitmap is read through the activity instance, unlike the static sources used
            // by positions 0 to 9.
            DrawStech.editableCopy = activity.applyGpuShade(activity.renderedBitmap);
            activity.imageView.setImageBitmap(DrawStech.editableCopy);
        }
        // Position 11 releases both shared bitmaps, decodes sketch11 and shades renderedBitmap.
        if (DrawStech.frameIndex == 11) {
            if (DrawStech.editableCopy != null && !DrawStech.editableCopy.isRecycled()) {
                DrawStech.editableCopy.recycle();
                DrawStech.editableCopy = null;
                System.gc();
            }
            if (DrawStech.workingCopy != null && !DrawStech.workingCopy.isRecycled()) {
                DrawStech.workingCopy.recycle();
                DrawStech.workingCopy = null;
                System.gc();
            }
            DrawStech.workingCopy = BitmapFactory.decodeResource(activity.getResources(), R.drawable.sketch11);
            DrawStech.editableCopy = activity.applyGpuShade(activity.renderedBitmap);
            activity.imageView.setImageBitmap(DrawStech.editableCopy);
        }
        // Position 12 pairs sketch12 with renderedBitmap, as in the example above onItemClick.
        if (DrawStech.frameIndex == 12) {
            if (DrawStech.editableCopy != null && !DrawStech.editableCopy.isRecycled()) {
                DrawStech.editableCopy.recycle();
                DrawStech.editableCopy = null;
                System.gc();
            }
            if (DrawStech.workingCopy != null && !DrawStech.workingCopy.isRecycled()) {
                DrawStech.workingCopy.recycle();
                DrawStech.workingCopy = null;
                System.gc();
            }
            DrawStech.workingCopy = BitmapFactory.decodeResource(activity.getResources(), R.drawable.sketch12);
            DrawStech.editableCopy = activity.applyGpuShade(activity.renderedBitmap);
            activity.imageView.setImageBitmap(DrawStech.editableCopy);
        }
        // Position 13 follows the same sequence with sketch13 and renderedBitmap.
        if (DrawStech.frameIndex == 13) {
            if (DrawStech.editableCopy != null && !DrawStech.editableCopy.isRecycled()) {
                DrawStech.editableCopy.recycle();
                DrawStech.editableCopy = null;
                System.gc();
            }
            if (DrawStech.workingCopy != null && !DrawStech.workingCopy.isRecycled()) {
                DrawStech.workingCopy.recycle();
                DrawStech.workingCopy = null;
                System.gc();
            }
            DrawStech.workingCopy = BitmapFactory.decodeResource(activity.getResources(), R.drawable.sketch13);
            DrawStech.editableCopy = activity.applyGpuShade(activity.renderedBitmap);
            activity.imageView.setImageBitmap(DrawStech.editableCopy);
        }
        // Position 14 decodes sketch14 into workingCopy before shading renderedBitmap.
        if (DrawStech.frameIndex == 14) {
            if (DrawStech.editableCopy != null && !DrawStech.editableCopy.isRecycled()) {
                DrawStech.editableCopy.recycle();
                DrawStech.editableCopy = null;
                System.gc();
            }
            if (DrawStech.workingCopy != null && !DrawStech.workingCopy.isRecycled()) {
                DrawStech.workingCopy.recycle();
                DrawStech.workingCopy = null;
                System.gc();
            }
            DrawStech.workingCopy = BitmapFactory.decodeResource(activity.getResources(), R.drawable.sketch14);
            DrawStech.editableCopy = activity.applyGpuShade(activity.renderedBitmap);
            activity.imageView.setImageBitmap(DrawStech.editableCopy);
        }
        // Position 15 uses sketch15; the shaded renderedBitmap becomes editableCopy and is
        // displayed.
        if (DrawStech.frameIndex == 15) {
            if (DrawStech.editableCopy != null && !DrawStech.editableCopy.isRecycled()) {
                DrawStech.editableCopy.recycle();
                DrawStech.editableCopy = null;
                System.gc();
            }
            if (DrawStech.workingCopy != null && !DrawStech.workingCopy.isRecycled()) {
                DrawStech.workingCopy.recycle();
                DrawStech.workingCopy = null;
                System.gc();
            }
            DrawStech.workingCopy = BitmapFactory.decodeResource(activity.getResources(), R.drawable.sketch15);
            DrawStech.editableCopy = activity.applyGpuShade(activity.renderedBitmap);
            activity.imageView.setImageBitmap(DrawStech.editableCopy);
        }
        // Position 16 repeats the release, decode and shade steps with sketch16.
        if (DrawStech.frameIndex == 16) {
            if (DrawStech.editableCopy != null && !DrawStech.editableCopy.isRecycled()) {
                DrawStech.editableCopy.recycle();
                DrawStech.editableCopy = null;
                System.gc();
            }
            if (DrawStech.workingCopy != null && !DrawStech.workingCopy.isRecycled()) {
                DrawStech.workingCopy.recycle();
                DrawStech.workingCopy = null;
                System.gc();
            }
            DrawStech.workingCopy = BitmapFactory.decodeResource(activity.getResources(), R.drawable.sketch16);
            DrawStech.editableCopy = activity.applyGpuShade(activity.renderedBitmap);
            activity.imageView.setImageBitmap(DrawStech.editableCopy);
        }
        // Position 17 pairs sketch17 with renderedBitmap.
        if (DrawStech.frameIndex == 17) {
            if (DrawStech.editableCopy != null && !DrawStech.editableCopy.isRecycled()) {
                DrawStech.editableCopy.recycle();
                DrawStech.editableCopy = null;
                System.gc();
            }
            if (DrawStech.workingCopy != null && !DrawStech.workingCopy.isRecycled()) {
                DrawStech.workingCopy.recycle();
                DrawStech.workingCopy = null;
                System.gc();
            }
            DrawStech.workingCopy = BitmapFactory.decodeResource(activity.getResources(), R.drawable.sketch17);
            DrawStech.editableCopy = activity.applyGpuShade(activity.renderedBitmap);
            activity.imageView.setImageBitmap(DrawStech.editableCopy);
        }
        // Position 18 frees both shared bitmaps, then uses sketch18 as the texture for
        // renderedBitmap.
        if (DrawStech.frameIndex == 18) {
            if (DrawStech.editableCopy != null && !DrawStech.editableCopy.isRecycled()) {
                DrawStech.editableCopy.recycle();
                DrawStech.editableCopy = null;
                System.gc();
            }
            if (DrawStech.workingCopy != null && !DrawStech.workingCopy.isRecycled()) {
                DrawStech.workingCopy.recycle();
                DrawStech.workingCopy = null;
                System.gc();
            }
            DrawStech.workingCopy = BitmapFactory.decodeResource(activity.getResources(), R.drawable.sketch18);
            DrawStech.editableCopy = activity.applyGpuShade(activity.renderedBitmap);
            activity.imageView.setImageBitmap(DrawStech.editableCopy);
        }
        // Position 19 is the last style handled, pairing sketch19 with renderedBitmap; any higher
        // position falls through every test.
        if (DrawStech.frameIndex == 19) {
            if (DrawStech.editableCopy != null && !DrawStech.editableCopy.isRecycled()) {
                DrawStech.editableCopy.recycle();
                DrawStech.editableCopy = null;
                System.gc();
            }
            if (DrawStech.workingCopy != null && !DrawStech.workingCopy.isRecycled()) {
                DrawStech.workingCopy.recycle();
                DrawStech.workingCopy = null;
                System.gc();
            }
            DrawStech.workingCopy = BitmapFactory.decodeResource(activity.getResources(), R.drawable.sketch19);
            DrawStech.editableCopy = activity.applyGpuShade(activity.renderedBitmap);
            activity.imageView.setImageBitmap(DrawStech.editableCopy);
        }
    }
}
