/*
 * Crop screen: onCreate decodes the image named by the launching intent's data URI into the static
 * loadedBitmap, applies Thin.ttf to the text views, and shows the bitmap in a CropImageView whose
 * rotate, crop and cancel buttons get separate listener classes. sourceBitmap is the static field
 * DrawStech reads as its starting image.
 */
package com.rensaren.pencil.sketch_master.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.edmodo.cropper.CropImageView;
import com.rensaren.pencil.sketch_master.R;

import java.io.IOException;

public class RotateBitmap extends Activity
{
	String imageUriString;
	public static Bitmap sourceBitmap = null;
	public static Bitmap loadedBitmap = null;
	
	/**
	 * Decodes only when there is a URI and getLastNonConfigurationInstance() is null, and calls
	 * finish() otherwise; finish() does not return from onCreate, so the rest of onCreate still
	 * runs.
	 */
	private void loadImageFromIntent()
	{
		Uri uri = getImageUri ( getIntent() );
		if ( uri == null )
			finish();
		else
		{
			imageUriString = uri.toString();
			if ( getLastNonConfigurationInstance() == null )
				decodeImage ( imageUriString );
			else
				finish();
		}
	}

	/**
	 * On IOException loadedBitmap is set to null, so no earlier image is shown in its place.
	 */
	private void decodeImage(String uri)
	{
		try
		{
			// The loader may also return null without throwing, which only skips the size log.
			loadedBitmap = BitmapLoader.load ( this, Uri.parse ( uri ) );
			if ( loadedBitmap != null )
			{
				
				Log.i ( " Sketch Master", "Opened Bitmap Size: " + loadedBitmap.getWidth() + " " + loadedBitmap.getHeight() );
			}
		} 
		catch (IOException e)
		{
			loadedBitmap = null;
			e.printStackTrace();
		}
	}

	/**
	 * Returns null for a null intent or one without data, which loadImageFromIntent treats as
	 * nothing to open.
	 */
	protected Uri getImageUri(Intent intent)
	{
		Uri imageUri = null;
		if ( intent != null && intent.getData() != null )
			imageUri = intent.getData();
		return imageUri;
	}

	/**
	 * Walks the view tree depth-first, setting t on every TextView; EditText and Button both
	 * subclass TextView, so the cast is valid for all three checks.
	 */
	public void applyTypeface(ViewGroup v, Typeface t)
	{
		int ct = v.getChildCount();
		for (int i = 0; i < ct; i++)
		{
			View child = v.getChildAt(i);
			if (child instanceof TextView || child instanceof EditText || child instanceof Button)
				((TextView) child).setTypeface ( t );
			else if (child instanceof ViewGroup)
				applyTypeface ( (ViewGroup) child, t);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
	
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_crop);
		
		loadImageFromIntent();
		// Thin.ttf must exist in assets, or createFromAsset throws.
		Typeface font = Typeface.createFromAsset
				(
						getAssets(),
						"Thin.ttf"
				);
		ViewGroup group = (ViewGroup)findViewById(R.id.text);
		applyTypeface ( group, font );
		final CropImageView cropimageView = (CropImageView)findViewById(R.id.CropImageView);
		// loadedBitmap can be null here if decoding failed, or stale from an earlier decode if
		// finish() was called.
		cropimageView.setImageBitmap(loadedBitmap);

		ImageButton rotateButton = (ImageButton)findViewById(R.id.rotate);
		rotateButton
				.setOnClickListener
						(
								new RotateClickListener
								(
										this, 
										cropimageView
								)
						);
		ImageButton cropButton = (ImageButton)findViewById(R.id.crop);
		cropButton
				.setOnClickListener
						(
								new CropClickListener
								(
										this, 
										cropimageView
								)
						);
		ImageButton cancelIt = (ImageButton)findViewById(R.id.cancel);
		cancelIt
				.setOnClickListener
						(
								new CancelRotateClickListener(this)
						);
	}
}
