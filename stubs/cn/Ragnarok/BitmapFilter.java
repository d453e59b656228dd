/*
 * Stand-in for the BitmapFilter image-filter library, which no registry reachable here serves.
 * changeStyle returns a new mutable copy of the bitmap whatever the style and its options.
 */
package cn.Ragnarok;

import android.graphics.Bitmap;

public class BitmapFilter {

    public static Bitmap changeStyle(Bitmap bitmap, int style, Object... options) {
        return bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }
}
