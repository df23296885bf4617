/*
 * Entry screen: a full-screen, untitled window with one button that opens LessonsList, plus an
 * analytics tracker that lives from onCreate until onDestroy. A tap on the button records a page
 * view and dispatches it at once, before the list starts.
 */
package com.brimevik.howtomakepaperairplanes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;

public class StartActivity extends Activity implements OnClickListener {

	ImageButton lesonsButton;
	GoogleAnalyticsTracker tracker;
		
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
    WindowManager.LayoutParams.FLAG_FULLSCREEN);
    
    tracker = GoogleAnalyticsTracker.getInstance();
    tracker.start("UA-0000000-0", this);
    
    setContentView(R.layout.main);

    lesonsButton = (ImageButton)findViewById(R.id.button_1);
    lesonsButton.setOnClickListener(this);
  }

public void onClick(View v) {
	// Only the lessons button is handled; clicks from any other view do nothing.
	if(v == lesonsButton){
		Intent myIntent = new Intent(v.getContext(), LessonsList.class);
		tracker.trackPageView("/origami_start");
	    tracker.dispatch();
        startActivity(myIntent);
	}
}
@Override
protected void onDestroy() {
	super.onDestroy();
	// Stop the tracker when it is no longer needed.
    tracker.dispatch();
    tracker.stop();
}
}
