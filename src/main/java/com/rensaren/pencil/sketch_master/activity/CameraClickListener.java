/*
 * Starts a photo capture on tap: it turns the activity's temporary photo file into a file Uri and
 * passes it to the activity's capture intent.
 */
package com.rensaren.pencil.sketch_master.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class CameraClickListener implements View.OnClickListener {

    final FirstActivity activity;

    CameraClickListener(FirstActivity firstActivity) {
        this.activity = firstActivity;
    }

    @Override
    public void onClick(View view) {
        Uri photoUri = Uri.fromFile(activity.getTempPhotoFile(activity.getApplicationContext()));
        Intent captureIntent = activity.createCaptureIntent(photoUri);
        // The result returns to FirstActivity tagged with request code 15.
        activity.startActivityForResult(captureIntent, 15);
    }
}
