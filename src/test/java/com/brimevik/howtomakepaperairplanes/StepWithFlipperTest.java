/*
 * Starts StepWithFlipper on lesson 0, a ten-step lesson, after checking that the manifest resolves
 * it. It walks through all steps and the wrap back to step 1, checking the title, note and running
 * animation. It also checks the sound button. A click stores audio as false in the PREFERENCES
 * file and swaps the icon. A second instance started afterwards shows the stored muted state, and
 * clicking there turns audio back on. Preview on step 1 finishes the activity.
 */
package com.brimevik.howtomakepaperairplanes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StepWithFlipperTest {

    private static StepWithFlipper start() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(context, StepWithFlipper.class).putExtra("id", 0);
        // resolveActivity gives null when no declared activity matches, so the test stops here if
        // StepWithFlipper is missing from the manifest.
        assertNotNull(context.getPackageManager().resolveActivity(intent, 0));
        return Robolectric.buildActivity(StepWithFlipper.class, intent).setup().windowFocusChanged(true).get();
    }

    private static int soundIcon(StepWithFlipper activity) {
        return shadowOf(((ImageButton) activity.findViewById(R.id.sound)).getDrawable()).getCreatedFromResId();
    }

    private static String counter(StepWithFlipper activity) {
        return ((TextView) activity.findViewById(R.id.steps_counter)).getText().toString();
    }

    @Test
    public void stepsThroughTheLessonAndKeepsTheSoundToggle() {
        StepWithFlipper activity = start();
        assertEquals("1 of 10", counter(activity));
        assertEquals("Classic Dart", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertTrue(((AnimationDrawable) activity.findViewById(R.id.img).getBackground()).isRunning());
        assertEquals(R.drawable.sound, soundIcon(activity));

        activity.findViewById(R.id.sound).performClick();
        // The default of true means this passes only if false was actually written.
        assertFalse(activity.getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE).getBoolean("audio", true));
        assertEquals(R.drawable.sound_muted, soundIcon(activity));

        // Nine clicks take the counter from step 1 to step 10.
        for (int i = 0; i < 9; i++) {
            activity.findViewById(R.id.next).performClick();
        }
        assertEquals("10 of 10", counter(activity));
        assertEquals(DataBase.NOTES[0][9], ((TextView) activity.findViewById(R.id.note)).getText().toString());
        assertEquals(R.drawable.sound_muted, soundIcon(activity));
        activity.findViewById(R.id.next).performClick();
        assertEquals("1 of 10", counter(activity));

        // The new instance shares the same preferences file, so its muted icon shows that the
        // state was read back rather than kept by the first instance.
        StepWithFlipper later = start();
        assertEquals(R.drawable.sound_muted, soundIcon(later));
        later.findViewById(R.id.sound).performClick();
        // The default of false means this passes only if true was actually written.
        assertTrue(later.getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE).getBoolean("audio", false));
        assertEquals(R.drawable.sound, soundIcon(later));

        later.findViewById(R.id.preview).performClick();
        assertTrue(later.isFinishing());
    }
}
