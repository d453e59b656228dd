package com.rensaren.pencil.sketch_master.activity;

import android.view.View;

import com.edmodo.cropper.CropImageView;

/**
 * Turns the image in the crop view by a quarter turn clockwise.
 */
class RotateClickListener implements View.OnClickListener {

    final RotateBitmap activity;
    final CropImageView cropImageView;

    RotateClickListener(RotateBitmap rotateBitmap, CropImageView cropImageView) {
        this.activity = rotateBitmap;
        this.cropImageView = cropImageView;
    }

    @Override
    public void onClick(View view) {
        // Each tap adds a quarter turn. A crop taken afterwards is of the turned image.
        cropImageView.rotateImage(90);
    }
}
