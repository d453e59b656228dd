/*
 * Opens a chooser over the system image picker for images in external media storage and returns
 * the pick to FirstActivity under REQUEST_PICK_IMAGE.
 */
package com.rensaren.pencil.sketch_master.activity;

import android.content.Intent;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;

class GalleryPickClickListener implements View.OnClickListener {

    final FirstActivity activity;

    GalleryPickClickListener(FirstActivity firstActivity) {
        this.activity = firstActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        // Below Honeycomb the intent is sent as it is; from Honeycomb on, EXTRA_LOCAL_ONLY asks
        // the picker to offer only images already on the device.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            activity.startActivityForResult(Intent.createChooser(intent, "Select Picture"), FirstActivity.REQUEST_PICK_IMAGE);
        } else {
            intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
            activity.startActivityForResult(Intent.createChooser(intent, "Select Picture"), FirstActivity.REQUEST_PICK_IMAGE);
        }
    }
}
