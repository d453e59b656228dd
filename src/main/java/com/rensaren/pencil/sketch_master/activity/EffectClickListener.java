/*
 * Gallery listener that records the clicked effect position on DrawStech and shows the blended
 * preview, or a toast when no bitmap comes back.
 */
package com.rensaren.pencil.sketch_master.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class EffectClickListener 
implements AdapterView.OnItemClickListener
{
	final DrawStech owner;

	EffectClickListener(DrawStech owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View v, int pos, long id)
	{
		owner.effectPosition = pos;
		// Runs synchronously on the UI thread with no progress dialog, unlike the SketchThread
		// path.
		Bitmap bitmapPreview = owner.buildEffectScreen();
		if (bitmapPreview != null)
		{
			owner.imageView.setImageBitmap(bitmapPreview);
		}
		else
		{
			Toast.makeText(owner.getApplicationContext(), "Something wrong in processing!", Toast.LENGTH_LONG).show();
		}
	}
}
