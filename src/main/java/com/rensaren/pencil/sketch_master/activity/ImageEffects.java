/*
 * Applies one of two fixed 3 x 3 kernels to every pixel. The source is read once into an int array
 * and the result goes into a new ARGB_8888 bitmap, leaving the source unchanged.
 */
package com.rensaren.pencil.sketch_master.activity;

import android.graphics.Bitmap;

/**
 * 3 x 3 convolutions over a bitmap; edge pixels reuse their nearest neighbours inside the image.
 */
class ImageEffects {

    /**
     * Callers pass these values directly, as the tests do with 5 and 12; any other value throws.
     */
    static final int SHARPEN = 5;
    static final int BLUR = 12;

    private static final float[] SHARPEN_KERNEL = { 0, -1, 0, -1, 5, -1, 0, -1, 0 };
    private static final float[] BLUR_KERNEL = { 1 / 9f, 1 / 9f, 1 / 9f, 1 / 9f, 1 / 9f, 1 / 9f, 1 / 9f, 1 / 9f, 1 / 9f };

    static Bitmap applyFilter(Bitmap src, int type) {
        float[] kernel;
        switch (type) {
        case SHARPEN:
            kernel = SHARPEN_KERNEL;
            break;
        case BLUR:
            kernel = BLUR_KERNEL;
            break;
        default:
            throw new IllegalArgumentException("Unknown filter type " + type);
        }
        int width = src.getWidth();
        int height = src.getHeight();
        int[] in = new int[width * height];
        int[] out = new int[width * height];
        src.getPixels(in, 0, width, 0, 0, width, height);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                float red = 0, green = 0, blue = 0;
                for (int k = 0; k < 9; k++) {
                    // k walks the kernel row by row: k % 3 - 1 and k / 3 - 1 give offsets from -1
                    // to 1, clamped into the image, so at x = 0 the left column reads x = 0 again.
                    int px = Math.min(width - 1, Math.max(0, x + k % 3 - 1));
                    int py = Math.min(height - 1, Math.max(0, y + k / 3 - 1));
                    int color = in[py * width + px];
                    red += kernel[k] * ((color >> 16) & 0xff);
                    green += kernel[k] * ((color >> 8) & 0xff);
                    blue += kernel[k] * (color & 0xff);
                }
                // Alpha is copied from the centre pixel, and each colour sum is rounded and
                // clamped: a sharpened 192 with four 64 neighbours gives 960 - 256 = 704, stored
                // as 255, and a negative sum stores 0.
                out[y * width + x] = (in[y * width + x] & 0xff000000) | clamp(red) << 16 | clamp(green) << 8 | clamp(blue);
            }
        }
        return Bitmap.createBitmap(out, width, height, Bitmap.Config.ARGB_8888);
    }

    private static int clamp(float value) {
        return Math.min(255, Math.max(0, Math.round(value)));
    }
}
