/*
 * Handler that, on any message, shows DrawStech's resultImage and dismisses its progress dialog,
 * with both calls on the handler's thread.
 */
package com.rensaren.pencil.sketch_master.activity;

import android.os.Handler;
import android.os.Message;

class DrawStechHandler 
extends Handler
{
	DrawStechHandler
	(
			DrawStech activity
	)
	{
		super();
		this.activity = activity;
	}
	
	final DrawStech activity;
	
	@Override
	public void handleMessage
	(
			Message msg
	)
	{
		super.handleMessage(msg);
		activity.imageView.setImageBitmap(activity.resultImage);
		activity.progressDialog.dismiss();
	}
}
