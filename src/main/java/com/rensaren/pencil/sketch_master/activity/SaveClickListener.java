/*
 * On a dialog choice, takes the picture shown in DrawStech's image view and stores it in the
 * static cachedBitmap. It then opens the save screen through its action string with a slide
 * transition and closes DrawStech.
 */
package com.rensaren.pencil.sketch_master.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.rensaren.pencil.sketch_master.R;

class SaveClickListener implements DialogInterface.OnClickListener {
    final DrawStech activity;

    SaveClickListener(DrawStech drawStech) {
        this.activity = drawStech;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        Bitmap bitmap;
        // A BitmapDrawable's own bitmap is reused as is; any other drawable is drawn into a new
        // ARGB_8888 bitmap at its intrinsic size.
        if (activity.imageView.getDrawable() instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) activity.imageView.getDrawable()).getBitmap();
        } else {
            Drawable drawable = activity.imageView.getDrawable();
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            drawable.draw(new Canvas(bitmap));
        }
        DrawStech.cachedBitmap = bitmap;
        activity.startActivity(new Intent("com.rensaren.pencil.sketch_master.activity.SAVEUTIL"));
        // This must follow startActivity, so the slide animations apply to that transition.
        activity.overridePendingTransition(R.anim.slideinf, R.anim.slideoutf);
        activity.finish();
    }
}
