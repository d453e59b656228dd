/*
 * Robolectric tests of the start screen, with a fresh FirstActivity set up for every test. They
 * check the sample data written on launch, the two ways of choosing an image (gallery with request
 * 20, camera with request 15), the hand-off of the chosen Uri to RotateBitmap, and the back key
 * clearing the cache and ending the process.
 */
package com.rensaren.pencil.sketch_master.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.rensaren.pencil.sketch_master.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.io.FileInputStream;

@RunWith(RobolectricTestRunner.class)
public class FirstActivityTest {

    /**
     * Initialised per test instance, and JUnit makes one instance per test, so no test sees
     * another test's activity.
     */
    private final FirstActivity activity = Robolectric.setupActivity(FirstActivity.class);

    @Test
    public void launchShowsStartScreenAndWritesSampleData() throws Exception {
        assertTrue(activity.findViewById(R.id.relat).isShown());
        assertTrue(activity.getSharedPreferences("sample", 0).getBoolean("key1", false));
        assertEquals("Some strings in prefs", activity.getSharedPreferences("sample", 0).getString("key2", null));
        byte[] text = new byte[100];
        // A single read of up to 100 bytes is enough for the 35-byte text expected.
        int length = new FileInputStream(new File(activity.getFilesDir(), "samplefile.txt")).read(text);
        assertEquals("This is text in file samplefile.txt", new String(text, 0, length));
    }

    @Test
    public void startsUnderTargetsThatForbidWorldReadableFiles() {
        // Target 24 is where world-readable file modes start to throw SecurityException. The test
        // has no assertion and passes as long as setup does not throw.
        RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion = 24;
        Robolectric.setupActivity(FirstActivity.class);
    }

    @Test
    public void galleryButtonPicksAnImageAndHandsItToTheCropScreen() {
        activity.findViewById(R.id.sbutton1).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(20, chooser.requestCode);
        // The button starts a chooser whose EXTRA_INTENT holds the actual ACTION_PICK for images.
        Intent pick = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());

        // A result without data must start nothing.
        activity.onActivityResult(20, Activity.RESULT_OK, null);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        Uri image = Uri.parse("content://media/external/images/media/7");
        activity.onActivityResult(20, Activity.RESULT_OK, new Intent().setData(image));
        Intent next = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(RotateBitmap.class.getName(), next.getComponent().getClassName());
        assertEquals(image, next.getData());
        // The Uri travels as intent data, and the start screen finishes.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cameraButtonCapturesToTheTempFileAndHandsItToTheCropScreen() {
        // Android asks the media provider to scan a file:// capture target of an app below target 30.
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        activity.findViewById(R.id.sbutton2).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(15, capture.requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera is told to write to temp_photo.jpg in the Sketch_Master folder, so the result
        // intent need not carry the picture.
        assertTrue(output.getPath().endsWith("/Sketch_Master/temp_photo.jpg"));

        // Cancelling must start nothing.
        activity.onActivityResult(15, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        // RESULT_OK with null data still proceeds, using the EXTRA_OUTPUT Uri chosen before the
        // capture.
        activity.onActivityResult(15, Activity.RESULT_OK, null);
        Intent next = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(RotateBitmap.class.getName(), next.getComponent().getClassName());
        assertEquals(output, next.getData());
    }

    @Test
    public void backKeyEmptiesTheCacheAndFinishes() throws Exception {
        File cached = new File(activity.getCacheDir(), "left.tmp");
        assertTrue(cached.createNewFile());
        // Back must delete cache files, finish the activity and kill the process.
        activity.onBackPressed();
        assertFalse(cached.exists());
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    /** Answers the scan of a file with that file's own Uri. */
    public static class MediaScanner extends ContentProvider {
        @Override public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            // arg is taken as the scanned file's path.
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
