/*
 * Starts Preview for lesson id 2 and checks its image and its title, which joins the lesson name
 * with its level in brackets. It then clicks Begin and checks that Step starts with the same id.
 * It also checks that a page view ending in /flipper_origami reached the log; the stub tracker
 * writes page views only on dispatch, so they must have been dispatched by then.
 */
package com.brimevik.howtomakepaperairplanes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PreviewTest {

    @Test
    public void showsTheLessonAndBeginOpensItsFirstStep() {
        // Index 2 is the third lesson, so its image resource is i_3_image.
        Intent intent = new Intent().putExtra("id", 2);
        Preview activity = Robolectric.buildActivity(Preview.class, intent).setup().get();

        assertEquals(R.drawable.i_3_image,
                shadowOf(((ImageView) activity.findViewById(R.id.img)).getDrawable()).getCreatedFromResId());
        assertEquals("Delta Wing (Medium)", ((TextView) activity.findViewById(R.id.title)).getText().toString());

        activity.findViewById(R.id.begin).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Step.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("id", -1));
        assertTrue(ShadowLog.getLogsForTag("GoogleAnalyticsTracker").stream()
                .anyMatch(log -> log.msg.endsWith("/flipper_origami")));
    }
}
