/*
 * Button handler on the crop screen that passes the cropped bitmap on to the editor.
 */
package com.rensaren.pencil.sketch_master.activity;

import android.content.Intent;
import android.view.View;

import com.edmodo.cropper.CropImageView;
import com.rensaren.pencil.sketch_master.R;

/**
 * Hands the crop window's part of the image to DrawStech through RotateBitmap.sourceBitmap.
 */
class CropClickListener implements View.OnClickListener {

    final RotateBitmap activity;
    final CropImageView cropImageView;

    CropClickListener(RotateBitmap rotateBitmap, CropImageView cropImageView) {
        this.activity = rotateBitmap;
        this.cropImageView = cropImageView;
    }

    @Override
    public void onClick(View view) {
        // Set before DrawStech starts because the editor reads its image from this static; the
        // intent carries no data.
        RotateBitmap.sourceBitmap = cropImageView.getCroppedImage();
        activity.startActivity(new Intent(activity, DrawStech.class));
        activity.overridePendingTransition(R.anim.slideinf, R.anim.slideoutf);
        activity.finish();
    }
}
