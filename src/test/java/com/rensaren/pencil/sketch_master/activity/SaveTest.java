/*
 * Robolectric tests of the drawing editor's save flow and its exits. The done button opens a
 * non-cancelable "Confirm Save" dialog; its positive button starts SaveUtil and finishes the
 * editor, and SaveUtil then starts FirstActivity after adding a file to the Sketch_Master folder.
 * The negative button leaves the editor open with nothing written.
 */
package com.rensaren.pencil.sketch_master.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;

import com.rensaren.pencil.sketch_master.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SaveTest {

    /**
     * Each test checks file counts in this external-storage folder.
     */
    private final File folder = new File(Environment.getExternalStorageDirectory(), "Sketch_Master");

    /**
     * Clicks done, then checks that the newest dialog has the confirm message and can't be
     * cancelled, so callers press its buttons with those checks already made.
     */
    private AlertDialog done(DrawStech activity) {
        activity.findViewById(R.id.donebut).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Confirm Save", shadowOf(dialog).getMessage());
        assertFalse(shadowOf(dialog).isCancelable());
        return dialog;
    }

    /**
     * Idling the main looper after the click runs any work the button posted before the caller's
     * asserts.
     */
    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void saveWritesTheShownImageAsANewFileEachTime() {
        // Two rounds, each with a fresh editor: the count equals the round number, so the second
        // save adds a file rather than overwriting the first.
        for (int save = 1; save <= 2; save++) {
            DrawStech activity = DrawStechTest.open(128);
            press(done(activity), AlertDialog.BUTTON_POSITIVE);
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(SaveUtil.class.getName(), activity.getPackageManager().resolveActivity(next, 0).activityInfo.name);
            assertTrue(activity.isFinishing());

            // Building SaveUtil from the editor's intent runs its setup, which writes the file.
            SaveUtil saveUtil = Robolectric.buildActivity(SaveUtil.class, next).setup().get();
            assertEquals(FirstActivity.class.getName(), shadowOf(saveUtil).getNextStartedActivity().getComponent().getClassName());
            assertEquals(save, folder.list().length);
        }
        for (File file : folder.listFiles()) {
            Bitmap saved = BitmapFactory.decodeFile(file.getPath());
            assertEquals(40, saved.getWidth());
            assertEquals(20, saved.getHeight());
        }
    }

    @Test
    public void cancelClosesTheDialogAndKeepsTheEditorOpen() {
        DrawStech activity = DrawStechTest.open(128);
        AlertDialog dialog = done(activity);
        press(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Passes whether the folder was never made or is empty.
        assertFalse(folder.exists() && folder.list().length > 0);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backButtonLeavesForTheStartScreenAndTheBackKeyDoesNothing() {
        DrawStech activity = DrawStechTest.open(128);
        // The system back key neither finishes the editor nor starts anything; only the back
        // button leaves.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.findViewById(R.id.backbut).performClick();
        assertEquals(FirstActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
