/*
 * Editing screen that takes the bitmap prepared by RotateBitmap, builds several processed variants
 * of it once in onCreate, and previews effects through three galleries. onCreate must run before
 * anything else, because it fills the static bitmaps (originalImage, filteredImage, tonedImage,
 * secondaryImage and others) that the effect methods, listeners and SketchThread read. A
 * frameGallery click runs applyEffect on a SketchThread, which stores resultImage and messages
 * uiHandler so DrawStechHandler shows it on the UI thread. An effectGallery click screen-blends a
 * texture over secondaryImage directly on the UI thread.
 */
package com.rensaren.pencil.sketch_master.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;

import com.rensaren.pencil.sketch_master.R;

import cn.Ragnarok.BitmapFilter;
import jp.co.cyberagent.android.gpuimage.GPUImage;

public class DrawStech 
extends Activity
implements View.OnClickListener
{
	/**
	 * Built with the activity, so the no-argument Handler binds to the looper of the thread that
	 * constructs the activity; SketchThread posts here once applyEffect has finished.
	 */
	Handler uiHandler = new DrawStechHandler(this);
	/**
	 * Thumbnail side in pixels, chosen from screen density in onCreate; width and height are
	 * always set to the same value.
	 */
	public static int thumbWidth;
	public static int thumbHeight;
	public static int displayWidth;
	public static int displayHeight;
	public static int frameIndex;
	public static int shadeIndex;
	/**
	 * Position last clicked in frameGallery; SketchThread adds 1 to it to get the applyEffect
	 * style index.
	 */
	int overlayPosition;
	/**
	 * Position last clicked in effectGallery, used as the index into effectIcons by
	 * buildEffectScreen.
	 */
	int effectPosition;
	Context baseContext;
	public Integer[] frameIcons = { R.drawable.skn0, R.drawable.skn1,
			R.drawable.skn2, R.drawable.skn3, R.drawable.skn4,
			R.drawable.skn5, R.drawable.skn6, R.drawable.skn7,
			R.drawable.skn8, R.drawable.skn9, R.drawable.skn10,
			R.drawable.skn11, R.drawable.skn12, R.drawable.skn13,
			R.drawable.skn14, R.drawable.skn15, R.drawable.skn16,
			R.drawable.skn17, R.drawable.skn18, R.drawable.skn19

	};
	
	/**
	 * Written by applyEffect on SketchThread, read by DrawStechHandler after the message arrives,
	 * and recycled by SketchThread before the next effect runs.
	 */
	Bitmap resultImage = null;
	public static Bitmap cachedBitmap;
	Button effectsButton;
	Button framesButton;
	Button shadesButton;
	Button doneButton;
	Button backButton;
	static Context appContext;
	ProgressDialog progressDialog;
	int intensity = 100;

	/**
	 * Folder under external storage where FirstActivity places temp_photo.jpg.
	 */
	static final String IMAGEPATH = "Sketch_Master";

	static Bitmap editableCopy;

	ImageView imageView;

	Bitmap renderedBitmap;

	float scale = 0.0f;

	static Bitmap filteredImage = null;
	static Bitmap sharpenedImage = null;

	static Bitmap blurredImage = null;
	static Bitmap tonedImage = null;
	static Bitmap secondaryImage = null;
	static Bitmap spareImage = null;
	static Bitmap originalImage = null;
	Bitmap sourceCopy = null;

	public static Bitmap workingCopy = null;

	public static Bitmap cachedFrame = null;
	public static Bitmap cachedShade = null;

	static Integer[] overlayIcons = { R.drawable.skn0, R.drawable.skn1,
			R.drawable.skn2, R.drawable.skn3, R.drawable.skn4, R.drawable.skn5,
			R.drawable.skn6, R.drawable.skn7, R.drawable.skn8, R.drawable.skn9,
			R.drawable.skn10, R.drawable.skn11, R.drawable.skn12,
			R.drawable.skn13, R.drawable.skn14, R.drawable.skn15 };

	/**
	 * Holds 15 entries, so any position used to index it must stay in 0..14, or the lookup throws
	 * ArrayIndexOutOfBoundsException.
	 */
	static Integer[] effectIcons = { R.drawable.screen1, R.drawable.screen2,
			R.drawable.screen3, R.drawable.screen4, R.drawable.screen5,
			R.drawable.screen6, R.drawable.screen7, R.drawable.screen8,
			R.drawable.screen9, R.drawable.screen10, R.drawable.screen11,
			R.drawable.screen12, R.drawable.screen13, R.drawable.screen14,
			R.drawable.screen15 };

	public String[] effectNames = { "Aqueous", "Board", "Burn", "Carpet",
			"Charcoal", "Focus", "Grunge", "Leather", "Lighting", "Omni",
			"2 O'clock", "Lomoart", "Louis", "Cover", "Paper", "1980", "1970",
			"1960", "Style", "Foto" };

	Gallery overlayGallery, effectGallery, frameGallery;

	// screen-blends the selected effect texture with filteredImage
	static Bitmap blendScreen()
	{
		// The texture is taken from the position the effect gallery drew last, not from
		// effectPosition.
		Bitmap bmpOverlay = BitmapFactory.decodeResource
				(
						appContext.getResources(),
						effectIcons[
						            EffectGalleryAdapter.lastDrawnPosition
						           ]
				);
		// filteredImage is only assigned in onCreate, so this must not run before it.
		Bitmap base = filteredImage;
		int overWidth, overHeight;
		if (bmpOverlay.getWidth() >= base.getWidth()) {
			overWidth = base.getWidth();
		}
		else
		{
			overWidth = base.getWidth();
		}
		
		if (bmpOverlay.getHeight() >= base.getHeight())
		{
			overHeight = base.getHeight();
		}
		else
		{
			overHeight = base.getHeight();
		}
		
		// getConfig can return null, hence the ARGB_8888 fallback before createBitmap.
		Bitmap.Config config = base.getConfig();
		
		if (config == null) 
		{
			config = Bitmap.Config.ARGB_8888;
		}
		
		Rect baseRect = new Rect();
		baseRect.top = 0;
		baseRect.left = 0;
		baseRect.right = base.getWidth();
		baseRect.bottom = base.getHeight();
		Bitmap bmOverlay = Bitmap.createBitmap(overWidth, overHeight, config);
		Canvas canvas = new Canvas(bmOverlay);
		
		
		// The texture is stretched to fill the whole base rectangle first, so its own size does
		// not affect the output size.
		canvas
				.drawBitmap(
						bmpOverlay, 
						null,
						baseRect,
						null
						);
		
		
		Paint paint = new Paint();
		PorterDuffXfermode pmode = new PorterDuffXfermode(
				PorterDuff.Mode.SCREEN);

		paint.setXfermode(pmode);

		// The base is drawn second in SCREEN mode, so each channel becomes a+b-a*b/255 and is
		// never darker than either input; for example, 128 over 128 gives about 192.
		canvas.drawBitmap(base, null, baseRect, paint);
		return bmOverlay;
	}

	/**
	 * The back key does nothing on this screen; leaving goes through backButton in onClick.
	 */
	@Override
	public void onBackPressed()
	{

	}

	/**
	 * Runs the FilterFactory sketch filter on a fresh GPUImage and returns the filtered bitmap;
	 * the four applyGpu methods differ only in which factory filter they set.
	 */
	private Bitmap applyGpuFilter(Bitmap sourceBitmap)
	{
		GPUImage gpuImage = new GPUImage(this);
		gpuImage.setFilter(com.rensaren.pencil.sketch_master.FilterFactory.createSketchFilter(baseContext));
		gpuImage.setImage(sourceBitmap);
		return gpuImage.getBitmapWithFilterApplied(sourceBitmap);
	}

	private Bitmap applyGpuFrame(Bitmap sourceBitmap)
	{
		GPUImage gpuImage = new GPUImage(this);
		gpuImage.setFilter(com.rensaren.pencil.sketch_master.FilterFactory.createFrameFilter(baseContext));
		gpuImage.setImage(sourceBitmap);
		return gpuImage.getBitmapWithFilterApplied(sourceBitmap);
	}

	final Bitmap applyGpuShade(Bitmap sourceBitmap)
	{
		GPUImage gpuImage = new GPUImage(this);
		gpuImage.setFilter(com.rensaren.pencil.sketch_master.FilterFactory.createShadeFilter(baseContext));
		gpuImage.setImage(sourceBitmap);
		return gpuImage.getBitmapWithFilterApplied(sourceBitmap);
	}

	private Bitmap applyGpuTone(Bitmap sourceBitmap)
	{
		GPUImage gpuImage = new GPUImage(this);
		gpuImage.setFilter(com.rensaren.pencil.sketch_master.FilterFactory.createToneFilter(baseContext));
		gpuImage.setImage(sourceBitmap);
		return gpuImage.getBitmapWithFilterApplied(sourceBitmap);
	}

	// centre pixel times factor minus the four corner pixels, plus bias, clamped to 0..255
	public static final Bitmap applyConvolution(Bitmap src, int factor,
			int bias)
	{
		int width = src.getWidth();
		int height = src.getHeight();
		// The output matches src's size and config; the one-pixel border is never written below,
		// so it keeps whatever createBitmap started with.
		Bitmap rslt = Bitmap.createBitmap(width, height, src.getConfig());
		int miWidth = 3, miHeight = 3;
		int originPixel, red, blue, green, alpha, newRed, newGreen, newBlue;
		int distanceX, distanceY, offset = bias;
		int[][] pixColor = new int[miWidth][miHeight];

		// x and y mark the top-left of each 3x3 window, so the computed pixel lands at x+1, y+1;
		// an image narrower or shorter than 3 pixels gets no writes at all.
		for (int y = 0; y < height - miHeight + 1; ++y)
		{
			for (int x = 0; x < width - miWidth + 1; ++x)
			{

				for (int dy = 0; dy < miHeight; ++dy)
				{
					distanceY = y + dy;
					for (int dx = 0; dx < miWidth; ++dx)
					{
						distanceX = x + dx;
						originPixel = src.getPixel(distanceX, distanceY);
						pixColor[dx][dy] = originPixel;
					}
				}
				// Only the centre pixel's alpha is carried over unchanged.
				originPixel = pixColor[1][1];
				alpha = Color.alpha(originPixel);
				red = (Color.red(originPixel) * factor) - Color.red(pixColor[0][0])
						- Color.red(pixColor[0][2])
						- Color.red(pixColor[2][0])
						- Color.red(pixColor[2][2]);
				green = (Color.green(originPixel) * factor)
						- Color.green(pixColor[0][0])
						- Color.green(pixColor[0][2])
						- Color.green(pixColor[2][0])
						- Color.green(pixColor[2][2]);
				blue = (Color.blue(originPixel) * factor) - Color.blue(pixColor[0][0])
						- Color.blue(pixColor[0][2]) - Color.blue(pixColor[2][0])
						- Color.blue(pixColor[2][2]);
				// For example, with factor 5, centre red 100 and four corners of 60 each,
				// 500-240=260, plus bias 110 gives 370, clamped to 255.
				newRed = red + offset;
				if (newRed < 0) {
					newRed = 0;
				} else if (newRed > 255) {
					newRed = 255;
				}
				newGreen = green + offset;
				if (newGreen < 0) {
					newGreen = 0;
				} else if (newGreen > 255) {
					newGreen = 255;
				}
				newBlue = blue + offset;
				if (newBlue < 0) {
					newBlue = 0;
				} else if (newBlue > 255) {
					newBlue = 255;
				}
				rslt.setPixel(x + 1, y + 1, Color.argb(alpha, newRed, newGreen, newBlue));
			}
		}
		return rslt;
	}

	// index is a BitmapFilter style number; some styles are replaced by the sharpen convolution
	void applyEffect(int index) {
		int width, height;
		// Cases differ in their source bitmap: 3 uses tonedImage, 6 uses filteredImage, 13 and 14
		// use secondaryImage, 16 uses sourceCopy, and the rest use originalImage. This runs on
		// SketchThread, not the UI thread.
		switch (index) {
		case 3:
			resultImage = BitmapFilter.changeStyle(tonedImage, 3, 5);
			break;
		case 4:
			resultImage = BitmapFilter.changeStyle(originalImage, 4, 5);
			break;
		case 5:
			resultImage = BitmapFilter.changeStyle(originalImage, 5, 200, 100, 50);
			break;
		case 6:
			resultImage = applyConvolution(filteredImage, 5, 110);
			break;
		case 12:
			width = originalImage.getWidth();
			height = originalImage.getHeight();
			// For example, a 900x600 image passes 300, 300 and 450.
			resultImage = BitmapFilter.changeStyle(originalImage, 12, width / 3,
					height / 2, width / 2);
			break;
		case 13:
			resultImage = applyConvolution(secondaryImage, 4, 110);
			break;
		case 14:
			resultImage = BitmapFilter.changeStyle(secondaryImage, 14);
			break;
		case 15:
			resultImage = BitmapFilter.changeStyle(originalImage, 15, 1.2);
			break;
		case 16:
			resultImage = BitmapFilter.changeStyle(sourceCopy, 16, 0.6);
			break;
		case 18:
			resultImage = BitmapFilter.changeStyle(originalImage, 18, 10, 1);
			break;
		case 20:
			resultImage = applyConvolution(originalImage, 3, 110);
			break;
		default:
			resultImage = BitmapFilter.changeStyle(originalImage, index);
			break;
		}
	}

	/**
	 * Performs the same screen blend as blendScreen, but the texture comes from effectPosition and
	 * the base is secondaryImage; the output config follows the texture rather than the base, and
	 * the output size equals secondaryImage.
	 */
	final Bitmap buildEffectScreen()
	{
		Bitmap screenBitmap = BitmapFactory.decodeResource
				(
						getResources(),
						effectIcons[
						            effectPosition
						           ]
				);
		
		Bitmap base = secondaryImage;
		int overWidth, overHeight;

		overWidth = base.getWidth();

		overHeight = base.getHeight();

		Bitmap.Config config = screenBitmap.getConfig();

		if (config == null) {
			config = Bitmap.Config.ARGB_8888;
		}

		Rect baseRect = new Rect();

		baseRect.top = 0;

		baseRect.left = 0;

		baseRect.right = base.getWidth();

		baseRect.bottom = base.getHeight();

		Bitmap bmOverlay = Bitmap.createBitmap(overWidth, overHeight, config);

		Canvas canvas = new Canvas(bmOverlay);

		canvas
				.drawBitmap(
						screenBitmap, 
						null, 
						baseRect, 
						null
						);

		Paint paint = new Paint();

		PorterDuffXfermode pmode = new PorterDuffXfermode(
				PorterDuff.Mode.SCREEN);
		paint.setXfermode(pmode);

		canvas.drawBitmap(base, null, baseRect, paint);

		return bmOverlay;
	}

	/**
	 * setCancelable(false) means only the Save or Cancel button closes the dialog; both listeners
	 * receive this activity.
	 */
	private void showSaveDialog()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder
				(
						this
				);
		builder
				.setMessage
				(
						"Confirm Save"
				)
				.setCancelable
				(
						false
				)
				.setPositiveButton
				(
						"Save",
						new SaveClickListener(this)
				)
				.setNegativeButton
				(
						"Cancel", 
						new CancelClickListener(this)
				);
		AlertDialog alert = builder.create();
		alert.show();

	}

	/**
	 * Returns a non-null object, so getLastNonConfigurationInstance is non-null in an instance
	 * recreated after a configuration change.
	 */
	@Override
	public Object onRetainNonConfigurationInstance()
	{
		return new Bundle();
	}

	/**
	 * Each tab button leaves exactly one gallery showing.
	 */
	@Override
	public void onClick(View v)
	{
		// Starts FirstActivity, then ends the process with killProcess, which also drops every
		// static bitmap held here and in RotateBitmap.
		if (v == backButton)
		{
			Intent i = new Intent(this, FirstActivity.class);
			startActivity(i);
			this.overridePendingTransition(R.anim.slidein, R.anim.slideout);
			android.os.Process.killProcess(android.os.Process.myPid());

		}

		if (v == doneButton)
		{
			showSaveDialog();
		}
		if (v == effectsButton)
		{
			effectGallery.setVisibility(View.VISIBLE);
			frameGallery.setVisibility(View.INVISIBLE);
			overlayGallery.setVisibility(View.INVISIBLE);
		}
		if (v == framesButton)
		{
			effectGallery.setVisibility(View.INVISIBLE);
			frameGallery.setVisibility(View.VISIBLE);
			overlayGallery.setVisibility(View.INVISIBLE);
		}
		if (v == shadesButton)
		{
			effectGallery.setVisibility(View.INVISIBLE);
			frameGallery.setVisibility(View.INVISIBLE);
			overlayGallery.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * RotateBitmap.sourceBitmap must be set before this activity starts, because every derived
	 * bitmap below is built from it.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.startactivity);

		appContext = getBaseContext();

		overlayGallery = (Gallery) findViewById(R.id.overlay_ga);
		overlayGallery.setAdapter(new SketchGalleryAdapter(this, this));

		effectGallery = (Gallery) findViewById(R.id.gal_effects);
		effectGallery.setAdapter(new EffectGalleryAdapter(this));

		frameGallery = (Gallery) findViewById(R.id.gal_frames);
		frameGallery.setAdapter(new FrameGalleryAdapter(this));

		effectsButton = (Button) findViewById(R.id.effects);
		effectsButton.setOnClickListener(this);

		doneButton = (Button) findViewById(R.id.donebut);
		doneButton.setOnClickListener(this);

		backButton = (Button) findViewById(R.id.backbut);
		backButton.setOnClickListener(this);

		framesButton = (Button) findViewById(R.id.frames);
		framesButton.setOnClickListener(this);
		
		shadesButton = (Button) findViewById(R.id.shades);
		shadesButton.setOnClickListener(this);

		imageView = (ImageView) findViewById(R.id.imag1);

		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		int densityDpi = displaymetrics.densityDpi;

		// Only the exact densities 160, 240 and 320 get their own sizes; 120 or lower gets 60, and
		// any other value, such as 213 or 480, gets 220.
		if (densityDpi <= 120)
		{
			thumbWidth = 60;
			thumbHeight = 60;

		}
		else if (densityDpi == 160)
		{
			thumbWidth = 72;
			thumbHeight = 72;
		}
		else if (densityDpi == 240)
		{
			thumbWidth = 120;
			thumbHeight = 120;
		}
		else if (densityDpi == 320)
		{
			thumbWidth = 180;
			thumbHeight = 180;
		}
		else
		{
			thumbWidth = 220;
			thumbHeight = 220;
		}
		
		originalImage = RotateBitmap.sourceBitmap;
		editableCopy = originalImage.copy(originalImage.getConfig(), true);
		// Pipeline: filteredImage is the sketch-filtered original, sourceCopy is the frame filter
		// over that, and the sharpen and blur variants are both taken from sourceCopy.
		filteredImage = applyGpuFilter(originalImage);
		sourceCopy = applyGpuFrame(filteredImage);
		sharpenedImage = ImageEffects.applyFilter(sourceCopy, ImageEffects.SHARPEN);
		blurredImage = ImageEffects.applyFilter(sourceCopy, ImageEffects.BLUR);

		if (sourceCopy == null && !sourceCopy.isRecycled())
		{
			sourceCopy.recycle();
			sourceCopy = null;
			System.gc();
		}

		workingCopy = sharpenedImage.copy(sharpenedImage.getConfig(), true);
		tonedImage = applyGpuTone(filteredImage);
		
		
		
		// The sharpened copy in workingCopy is recycled here and replaced further down by a copy
		// of blurredImage.
		if (workingCopy != null && !workingCopy.isRecycled())
		{
			workingCopy.recycle();
			workingCopy = null;
			System.gc();
		}

		renderedBitmap = blendWithAlpha(tonedImage, originalImage);
		workingCopy = blurredImage.copy(blurredImage.getConfig(), true);

		
		// A second, separate tone pass over filteredImage, kept apart from tonedImage so the cases
		// that read each one do not share a bitmap.
		secondaryImage = applyGpuTone(filteredImage);

		if (filteredImage == null && !filteredImage.isRecycled())
		{
			filteredImage.recycle();
			filteredImage = null;
			System.gc();
		}

		// The sharpened and blurred bitmaps are freed once their copies are taken; workingCopy
		// still holds the blurred copy.
		if (sharpenedImage != null && !sharpenedImage.isRecycled())
		{
			sharpenedImage.recycle();
			sharpenedImage = null;
			System.gc();
		}

		if (blurredImage != null && !blurredImage.isRecycled())
		{
			blurredImage.recycle();
			blurredImage = null;
			System.gc();
		}
		imageView.setImageBitmap(originalImage);

		// frameGallery drives applyEffect through OverlayClickListener, effectGallery drives the
		// screen blend, and overlayGallery is handled by StyleItemClickListener.
		frameGallery.setOnItemClickListener(new OverlayClickListener(this));
		effectGallery.setOnItemClickListener(new EffectClickListener(this));
		overlayGallery.setOnItemClickListener(new StyleItemClickListener(this));

	}

	/**
	 * Draws base opaque, then overlay at alpha 100 of 255 (about 39%), onto an ARGB_8888 bitmap of
	 * base's size; overlay is drawn unscaled at 0,0, so a larger overlay is clipped and a smaller
	 * one covers only the top-left.
	 */
	private Bitmap blendWithAlpha(Bitmap overlay, Bitmap base)
	{
		Bitmap mutableBitmap = Bitmap.createBitmap
				(
						base.getWidth(),
						base.getHeight(),
						Bitmap.Config.ARGB_8888
				);
		Canvas canvas = new Canvas();
		canvas.setBitmap(mutableBitmap);
		Paint paint = new Paint();
		paint.setAlpha(100);
		canvas.drawBitmap(base, 0, 0, null);
		canvas.drawBitmap(overlay, 0, 0, paint);
		return mutableBitmap;
	}

}
