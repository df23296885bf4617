/*
 * Checks that the package's launcher intent resolves to StartActivity and that clicking button_1
 * opens LessonsList. It also checks that a page view ending in /origami_start was dispatched to
 * the log by then. The activity is destroyed at the end.
 */
package com.brimevik.howtomakepaperairplanes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Test
    public void lessonsButtonOpensLessonsListAndTracksTheStart() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(StartActivity.class.getName(), launch.getComponent().getClassName());
        // setup drives the activity through create, start, resume and visible, so everything
        // StartActivity does in those steps has run before the click.
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class, launch).setup();
        StartActivity activity = controller.get();

        activity.findViewById(R.id.button_1).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LessonsList.class.getName(), next.getComponent().getClassName());
        assertTrue(ShadowLog.getLogsForTag("GoogleAnalyticsTracker").stream()
                .anyMatch(log -> log.msg.endsWith("/origami_start")));
        // Destroying runs the activity's onDestroy, so that teardown path is exercised; nothing is
        // asserted after it.
        controller.destroy();
    }
}
