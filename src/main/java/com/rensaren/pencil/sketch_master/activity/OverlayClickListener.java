/*
 * Listener for DrawStech's frameGallery: it stores the clicked position and, when an original
 * image exists, shows a "Sketching..." dialog and starts a SketchThread; otherwise it asks the
 * user to pick an image.
 */
package com.rensaren.pencil.sketch_master.activity;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class OverlayClickListener 
implements AdapterView.OnItemClickListener
{
	final DrawStech owner;

	OverlayClickListener(DrawStech owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View v, int pos, long id)
	{
		
		owner.overlayPosition = pos;
		if (DrawStech.originalImage != null)
		{
			// The dialog is stored on the activity so DrawStechHandler can dismiss it when the
			// thread's message arrives.
			owner.progressDialog = ProgressDialog.show(owner, "", "Sketching...", true);
			new SketchThread( OverlayClickListener.this ).start();
		}
		else
		{
			Toast.makeText(owner.getApplicationContext(), "Please select an image", Toast.LENGTH_LONG).show();
		}
	}

}
