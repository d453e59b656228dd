/*
 * Every call builds a fresh filter object, so no two passes share one filter instance. Only the
 * shade filter depends on outside state.
 */
package com.rensaren.pencil.sketch_master;

import android.content.Context;

import com.rensaren.pencil.sketch_master.activity.DrawStech;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMultiplyBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;

/**
 * The GPUImage filters behind DrawStech's sketch, frame, shade and tone passes.
 */
public final class FilterFactory {

    private FilterFactory() {
    }

    public static GPUImageFilter createSketchFilter(Context context) {
        return new GPUImageSketchFilter();
    }

    public static GPUImageFilter createFrameFilter(Context context) {
        return new GPUImageVignetteFilter();
    }

    /**
     * Multiplies the image by the sketch overlay that StyleItemClickListener has just loaded into
     * DrawStech.workingCopy.
     */
    public static GPUImageFilter createShadeFilter(Context context) {
        GPUImageMultiplyBlendFilter filter = new GPUImageMultiplyBlendFilter();
        // The second blend input is whatever DrawStech.workingCopy holds at this moment, so the
        // overlay must be loaded before this is called or the pass blends with an older or null
        // bitmap.
        filter.setBitmap(DrawStech.workingCopy);
        return filter;
    }

    public static GPUImageFilter createToneFilter(Context context) {
        return new GPUImageSepiaToneFilter();
    }
}
