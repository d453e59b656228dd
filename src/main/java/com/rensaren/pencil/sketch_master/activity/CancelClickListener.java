/*
 * Dialog button listener that cancels the dialog it was clicked in, which dismisses it and fires
 * any cancel listener set on it.
 */
package com.rensaren.pencil.sketch_master.activity;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

    final DrawStech activity;

    CancelClickListener(DrawStech drawStech) {
        this.activity = drawStech;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
