/*
 * Hands the ad layout a callback object that, when its generic event fires, writes the hosting
 * screen's class name to the debug log under the tag CustomEvents.
 */
package com.brimevik.howtomakepaperairplanes;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.adwhirl.AdWhirlLayout;

/**
 * The custom events that a screen hands its ad layout, which calls adWhirlGeneric for its generic
 * event. No ad network is set up for it, so it is only logged.
 */
public class CustomEvents implements AdWhirlLayout.AdWhirlInterface {

    private final Activity activity;

    /**
     * The layout and context arguments are not kept; only the activity is held, and only for
     * naming it in the log line.
     */
    public CustomEvents(AdWhirlLayout adWhirlLayout, Activity activity, Context context) {
        this.activity = activity;
    }

    public void adWhirlGeneric() {
        Log.d("CustomEvents", "adWhirlGeneric on " + activity.getLocalClassName());
    }
}
