/*
 * Background thread started for each frameGallery click: it frees the previous resultImage, runs
 * applyEffect with the clicked position plus one, then messages uiHandler so the result is shown
 * on the UI thread.
 */
package com.rensaren.pencil.sketch_master.activity;

import android.os.Message;

class SketchThread 
extends Thread
{
	final OverlayClickListener overlayClickListener;
	
	SketchThread
	(
			OverlayClickListener overlayClickListener
	)
	{
		super();
		this.overlayClickListener = overlayClickListener;
	}
	
	@Override
	public void run()
	{	
		super.run();
		if (overlayClickListener.owner.resultImage != null)
		{
			overlayClickListener.owner.resultImage.recycle();
			overlayClickListener.owner.resultImage = null;
		}
		overlayClickListener
				.owner
				.applyEffect
						(
								overlayClickListener.owner.overlayPosition+1
						);
		Message msg = Message.obtain();
		// DrawStechHandler does not read what; any message triggers the update.
		msg.what = 1;
		overlayClickListener.owner.uiHandler.sendMessage(msg);
	}
}
