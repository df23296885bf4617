/*
 * Drives Step as Preview's Begin launches it, for lesson 6, which has seven steps. It checks the
 * counter, title, note, tech image and looping frame animation, and that Next wraps after the last
 * step. Preview goes back one step, or finishes the activity from step 1. A rating prompt can
 * appear while wrapping: Rate stores rateStatus and opens the market page, while No Thanks leaves
 * it to ask again. The last test requires equal data array lengths for every lesson.
 */
package com.brimevik.howtomakepaperairplanes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class StepTest {

    /**
     * Lesson 6 has seven steps, so the counter reads "n of 7" and one wrap takes seven clicks of
     * Next.
     */
    private static final int LESSON = 6;

    /** Starts Step the way Preview's Begin does. */
    private Step startFromPreview() {
        Preview preview = Robolectric.buildActivity(Preview.class, new Intent().putExtra("id", LESSON)).setup().get();
        preview.findViewById(R.id.begin).performClick();
        Intent begin = shadowOf(preview).getNextStartedActivity();
        // Window focus is given after setup, as on a device, so anything Step does on gaining
        // focus has run before the checks.
        return Robolectric.buildActivity(Step.class, begin).setup().windowFocusChanged(true).get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks Next until the lesson wraps back to step 1, and returns the dialog shown on the way. */
    private static AlertDialog wrap(Step step) {
        // Seven clicks from step 1 go to 7 of 7 after six clicks and back to 1 of 7 on the
        // seventh, so each call crosses the wrap exactly once.
        for (int i = 0; i < DataBase.LESSONS[LESSON].length; i++) {
            step.findViewById(R.id.next).performClick();
        }
        assertEquals("1 of 7", text(step, R.id.steps_counter));
        // This returns the most recent dialog since the last ShadowAlertDialog.reset, so it can be
        // an older prompt unless a reset came first; it is null only if none has been shown since.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static AlertDialog wrapUntilPrompted(Step step) {
        // Not every wrap shows the prompt, so up to 60 wraps are tried, and the test fails if none
        // of them does.
        for (int i = 0; i < 60; i++) {
            AlertDialog dialog = wrap(step);
            if (dialog != null) {
                return dialog;
            }
        }
        throw new AssertionError("no rating prompt in 60 wraps");
    }

    @Test
    public void stepsForwardWrapsAndGoesBack() {
        Step step = startFromPreview();
        assertEquals("1 of 7", text(step, R.id.steps_counter));
        assertEquals("Simple Flyer", text(step, R.id.title));
        assertEquals(DataBase.NOTES[LESSON][0], text(step, R.id.note));
        assertEquals(R.drawable.i_empty_t,
                shadowOf(((ImageView) step.findViewById(R.id.tech_img)).getDrawable()).getCreatedFromResId());
        // The step's frames are the img view's background: four frames on step 1 and six on step
        // 7, set to loop rather than play once.
        AnimationDrawable frames = (AnimationDrawable) step.findViewById(R.id.img).getBackground();
        assertEquals(4, frames.getNumberOfFrames());
        assertFalse(frames.isOneShot());
        assertTrue(frames.isRunning());

        step.findViewById(R.id.next).performClick();
        assertEquals("2 of 7", text(step, R.id.steps_counter));
        assertEquals(DataBase.NOTES[LESSON][1], text(step, R.id.note));
        assertTrue(((AnimationDrawable) step.findViewById(R.id.img).getBackground()).isRunning());

        // Replay keeps the same step and leaves its animation running.
        step.findViewById(R.id.replay).performClick();
        assertEquals("2 of 7", text(step, R.id.steps_counter));
        assertTrue(((AnimationDrawable) step.findViewById(R.id.img).getBackground()).isRunning());

        // Five more clicks take the counter from step 2 to step 7.
        for (int i = 1; i < 6; i++) {
            step.findViewById(R.id.next).performClick();
        }
        assertEquals("7 of 7", text(step, R.id.steps_counter));
        assertEquals(6, ((AnimationDrawable) step.findViewById(R.id.img).getBackground()).getNumberOfFrames());
        step.findViewById(R.id.next).performClick();
        assertEquals("1 of 7", text(step, R.id.steps_counter));

        step.findViewById(R.id.next).performClick();
        // Preview first steps back from 2 to 1; only the second click, made on step 1, finishes
        // the activity.
        step.findViewById(R.id.preview).performClick();
        assertEquals("1 of 7", text(step, R.id.steps_counter));
        assertFalse(step.isFinishing());
        step.findViewById(R.id.preview).performClick();
        assertTrue(step.isFinishing());
    }

    @Test
    public void rateStoresTheAnswerOpensTheMarketAndEndsThePrompts() {
        Step step = startFromPreview();
        AlertDialog dialog = wrapUntilPrompted(step);

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs whatever the button click posted before the checks read its
        // effects.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(step.getSharedPreferences("HowToMakePaperAirplanes", Context.MODE_PRIVATE)
                .getBoolean("rateStatus", false));
        Intent market = shadowOf(step).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.brimevik.howtomakepaperairplanes", market.getDataString());

        // The reset clears the earlier prompt, so a null from every one of the next 30 wraps means
        // no new prompt was created after rating.
        ShadowAlertDialog.reset();
        for (int i = 0; i < 30; i++) {
            assertNull(wrap(step));
        }
    }

    @Test
    public void noThanksClosesThePromptAndAsksAgainLater() {
        Step step = startFromPreview();
        AlertDialog dialog = wrapUntilPrompted(step);

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        assertFalse(step.getSharedPreferences("HowToMakePaperAirplanes", Context.MODE_PRIVATE)
                .getBoolean("rateStatus", false));
        // No Thanks starts no activity and stores no rating, yet the prompt still comes back on
        // later wraps.
        assertNull(shadowOf(step).getNextStartedActivity());
        ShadowAlertDialog.reset();
        assertNotNull(wrapUntilPrompted(step));
    }

    @Test
    public void everyLessonHasAsManyTechImagesAndNotesAsSteps() {
        // Every lesson, not only lesson 6, must have one tech image and one note for each entry of
        // LESSONS, since notes are read at the step's index.
        for (int id = 0; id < DataBase.LESSONS.length; id++) {
            assertEquals("tech images of lesson " + id, DataBase.LESSONS[id].length, DataBase.TECH_LESSONS[id].length);
            assertEquals("notes of lesson " + id, DataBase.LESSONS[id].length, DataBase.NOTES[id].length);
        }
    }
}
