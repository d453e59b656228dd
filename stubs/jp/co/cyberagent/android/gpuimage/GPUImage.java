/*
 * Stand-in for GPUImage of jp.co.cyberagent.android:gpuimage. The real class renders its filter
 * through OpenGL ES on a GPU, which this build's host (Robolectric) lacks: its constructor throws.
 * This one keeps only the members DrawStech calls, and since no GPU runs the filter here,
 * getBitmapWithFilterApplied returns a new copy of the given bitmap. The real filter classes stay.
 */
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class GPUImage {

    public GPUImage(Context context) {
    }

    /** Nothing renders here, so neither the filter nor the image is kept. */
    public void setFilter(GPUImageFilter filter) {
    }

    public void setImage(Bitmap bitmap) {
    }

    public Bitmap getBitmapWithFilterApplied(Bitmap bitmap) {
        return bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }
}
