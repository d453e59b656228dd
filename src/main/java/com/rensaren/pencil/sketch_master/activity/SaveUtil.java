package com.rensaren.pencil.sketch_master.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Toast;

import com.rensaren.pencil.sketch_master.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Answers the SAVEUTIL action: writes DrawStech.cachedBitmap as a new JPEG in the Sketch_Master
 * folder, then goes back to the start screen.
 */
public class SaveUtil extends Activity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		File directory = new File(Environment.getExternalStorageDirectory(), DrawStech.IMAGEPATH);
		// If the folder cannot be made, createTempFile throws an IOException, which is caught
		// below.
		directory.mkdirs();
		try
		{
			// createTempFile picks a name no earlier save has, so no sketch is overwritten.
			File file = File.createTempFile("Sketch_", ".jpg", directory);
			FileOutputStream out = new FileOutputStream(file);
			try
			{
				// DrawStech.cachedBitmap must be set before this activity starts; only IOException
				// is caught.
				DrawStech.cachedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			}
			finally
			{
				// Closed even when compress throws.
				out.close();
			}
			Toast.makeText(getApplicationContext(), "Saved to " + file.getAbsolutePath(), Toast.LENGTH_LONG).show();
		}
		catch (IOException e)
		{
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), "Could not save the sketch", Toast.LENGTH_LONG).show();
		}
		// Returns to the start screen whether or not the save worked.
		startActivity(new Intent(this, FirstActivity.class));
		overridePendingTransition(R.anim.slidein, R.anim.slideout);
		finish();
	}
}
