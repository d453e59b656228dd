package com.rensaren.pencil.sketch_master;

/**
 * Attribute sets read with obtainStyledAttributes; Gallery1[0] is the gallery item background.
 */
public final class Styleable {

    /**
     * FrameGalleryAdapter reads the only entry, at index 0.
     */
    public static final int[] Gallery1 = { android.R.attr.galleryItemBackground };

    private Styleable() {
    }
}
