/*
 * Start screen whose two image buttons get CameraClickListener and GalleryPickClickListener;
 * onActivityResult forwards the chosen image to RotateBitmap as the intent data URI. Request 20
 * takes the URI from the result intent. Request 15 ignores the result data and rebuilds the URI of
 * temp_photo.jpg, the file getTempPhotoFile names. onCreate also writes a sample preference and a
 * private file, and the back key clears the cache directory and kills the process.
 */
package com.rensaren.pencil.sketch_master.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.rensaren.pencil.sketch_master.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

public class FirstActivity extends Activity{
	
	RelativeLayout rootLayout;
	ImageButton secondaryButton,primaryButton;

	/**
	 * EXTRA_OUTPUT makes the camera write its picture to imageFileUri instead of returning it in
	 * the result intent.
	 */
	Intent createCaptureIntent(Uri imageFileUri) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, imageFileUri);
		intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
		return intent;
	}

	/**
	 * Always returns the same path, so each capture overwrites the previous temp_photo.jpg.
	 */
	final File getTempPhotoFile( Context context ) 
	{
		File directory = new File (
				new StringBuilder (Environment.getExternalStorageDirectory() .toString())
				.append ( "/"+DrawStech.IMAGEPATH).toString());
		if (!directory.exists())//if the "Sketch_Master" directory doesn't exist, then create it.
			directory.mkdir();
		File photoFile = new File ( directory, "temp_photo.jpg" );//setup the artwork file path to save.
		return photoFile;
	} 
	
	/**
	 * Request code for the gallery pick checked in onActivityResult; the camera path uses the
	 * literal 15.
	 */
	static int REQUEST_PICK_IMAGE =20;
	
	protected static Uri pendingImageUri=null;

	/**
	 * Runs on every onCreate and overwrites the "sample" preferences and samplefile.txt each time;
	 * commit writes synchronously on the UI thread.
	 */
	private void writeSampleData()
	{
		SharedPreferences pref = getSharedPreferences
				(
						"sample",
						MODE_PRIVATE
				);
		// VALUE 1
		SharedPreferences.Editor edit = pref.edit();
		edit
				.putBoolean
						(
								"key1",
								true
						);
		// VALUE 2
		edit
				.putString
						(
								"key2",
								"Some strings in prefs"
						);
		edit.commit();
		
		try
		{
			String text = new String
					(
							"This is text in file samplefile.txt"
					);
			
			FileOutputStream fos = openFileOutput
					(
							"samplefile.txt",
							Context.MODE_PRIVATE
					);
			
			OutputStreamWriter os = new OutputStreamWriter
					(
							fos
					);
			
			os.write(text);
			os.flush();
			os.close();

		}
		catch (IOException e)
		{
			e.printStackTrace();

		}

	}

	@Override
	protected void onActivityResult
	(
			int requestCode, 
			int resultCode, 
			Intent data
	)
	{
		
		super.onActivityResult
		(
				requestCode, 
				resultCode, 
				data
		);
		if 
		(
				( REQUEST_PICK_IMAGE ) == requestCode
				&& 
				RESULT_OK == resultCode
		)
		{
			// A null result intent is ignored, so this screen stays open.
			if ( data != null )
			{
				Uri uri = data.getData();
				
				Intent intent = new Intent 
						( 
								FirstActivity.this,
								
								RotateBitmap.class 
						);
				
				intent.setData ( uri );
				// No branch in onActivityResult handles request code 1.
				startActivityForResult 
				( 
						intent, 
						1
				);
				
				this.overridePendingTransition 
						( 
								R.anim.slideinf,
								R.anim.slideoutf 
						);
				finish();
			}
		}
		if
		(
				15 == requestCode
				&&
				RESULT_OK == resultCode
		)
		{
			final Uri fileUri = Uri.fromFile ( getTempPhotoFile ( getApplicationContext() ) );
			
			Intent intent = new Intent
					(
							FirstActivity.this,
							RotateBitmap.class
					);
			
			intent.setData ( fileUri );
			startActivityForResult ( intent, 1 );
			this.overridePendingTransition
					(
							R.anim.slideinf,
							R.anim.slideoutf
					);
			finish();
		}
	}

	@Override
	public void onBackPressed()
	{
		// Cache-clearing failures are printed, and shutdown continues regardless.
		try 
		{
			clearCache(this);

		} 
		catch (Exception e) 
		{
			e.printStackTrace();

		}
		finish(); 
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/**
	 * Removes the cache directory itself along with its contents; every exception is swallowed.
	 */
	public static void clearCache(Context context)
	{
		try 
		{
			File dir = context.getCacheDir();
			
			if (dir != null && dir.isDirectory())
			{
				deleteRecursively(dir);
			}	
		} 
		catch (Exception e) 
		{}
	}

	/**
	 * Depth-first: children are deleted before their directory, and the first failure returns
	 * false, leaving the remaining entries in place; a plain file goes straight to delete().
	 */
	public static boolean deleteRecursively(File dir)
	{
		if ( dir != null && dir.isDirectory() )
		{
			String[] children = dir.list();
			for ( int i = 0; i < children.length; i++ )
			{
				boolean success = deleteRecursively( new File ( dir, children[i] ) );
				if ( !success )
				{
					return false;
				}
			}
		}
		return dir.delete();// deletes the file or the now empty directory
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start_over);
		
		getWindowManager().getDefaultDisplay().getHeight();
		
		rootLayout = (RelativeLayout) findViewById(R.id.relat);

		secondaryButton = (ImageButton) findViewById ( R.id.sbutton2 );
		writeSampleData();
		secondaryButton
				.setOnClickListener
						(
								new CameraClickListener(this)
						);
		primaryButton = (ImageButton) findViewById ( R.id.sbutton1 );
		primaryButton
				.setOnClickListener
						(
								new GalleryPickClickListener(this)
						);
	}

}
