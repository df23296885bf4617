/*
 * Starts LessonsList under Robolectric and checks that the adapter holds nine lessons and builds
 * row 4 with the fifth lesson's title, info and icon. It then clicks that row and checks that
 * Preview is the next activity and receives 4 as its id extra.
 */
package com.brimevik.howtomakepaperairplanes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LessonsListTest {

    @Test
    public void showsNineLessonsAndTappingOneOpensItsPreview() {
        LessonsList activity = Robolectric.setupActivity(LessonsList.class);
        ListView list = activity.getListView();
        assertEquals(9, list.getAdapter().getCount());

        View row = list.getAdapter().getView(4, null, list);
        assertEquals("Hammerhead", ((TextView) row.findViewById(R.id.firstLine)).getText().toString());
        assertEquals("Medium", ((TextView) row.findViewById(R.id.secondLine)).getText().toString());
        // getCreatedFromResId reports which drawable resource the icon was loaded from, because
        // the Drawable object itself does not say.
        assertEquals(R.drawable.i_5_icon,
                shadowOf(((ImageView) row.findViewById(R.id.icon)).getDrawable()).getCreatedFromResId());

        // The click reaches onListItemClick; Robolectric records the started Intent instead of
        // launching Preview, so it can be read back below.
        list.performItemClick(row, 4, 4);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Preview.class.getName(), next.getComponent().getClassName());
        assertEquals(4, next.getIntExtra("id", -1));
    }
}
