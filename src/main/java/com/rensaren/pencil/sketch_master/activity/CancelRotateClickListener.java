/*
 * Button handler on the crop screen that returns to the start screen with a slide animation.
 */
package com.rensaren.pencil.sketch_master.activity;

import android.content.Intent;
import android.view.View;

import com.rensaren.pencil.sketch_master.R;

/**
 * Leaves the crop screen for the start screen without editing anything.
 */
class CancelRotateClickListener implements View.OnClickListener {

    final RotateBitmap activity;

    CancelRotateClickListener(RotateBitmap rotateBitmap) {
        this.activity = rotateBitmap;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, FirstActivity.class));
        // Called right after startActivity so the animation applies to this switch; finish then
        // drops the crop screen from the back stack.
        activity.overridePendingTransition(R.anim.slidein, R.anim.slideout);
        activity.finish();
    }
}
