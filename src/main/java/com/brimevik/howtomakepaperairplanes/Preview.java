/*
 * Shows one lesson's picture and a title line built from DataBase entries picked by the "id"
 * extra, and a tap on the begin button hands that same id to Step. The analytics tracker started
 * in onCreate is shared with onClick, which records a page view and dispatches it before Step
 * starts. The ad layout gets a CustomEvents handler.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.adwhirl.AdWhirlLayout;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;

public class Preview extends Activity  implements OnClickListener {


    private ImageButton begin;
    private int id;
    GoogleAnalyticsTracker tracker;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        tracker = GoogleAnalyticsTracker.getInstance();
	    tracker.start("UA-0000000-0", getApplicationContext());
	    
	    setContentView(R.layout.preview);
        // A missing extra falls back to 0, so the first lesson is shown; the id must be a valid
        // index into every DataBase array used below.
        id = getIntent().getIntExtra("id", 0);
        
        ImageView img = (ImageView) findViewById(R.id.img);
        TextView title = (TextView) findViewById(R.id.title);
        
        img.setImageResource(DataBase.IMAGES[id]);
        title.setText(DataBase.TITLES[id] + " (" + DataBase.INFO[id] + ")");
        begin = (ImageButton)findViewById(R.id.begin);
        begin.setOnClickListener(this);
        AdWhirlLayout mAdWhirlLayout = (AdWhirlLayout)findViewById(R.id.adwhirl_layout);
		mAdWhirlLayout.setAdWhirlInterface(new CustomEvents(mAdWhirlLayout, this, getApplicationContext()));
	}

	public void onClick(View v) {
		Intent myIntent = new Intent(v.getContext(), Step.class);
        // Step reads this same key, also with default 0.
        myIntent.putExtra("id", id);
        tracker.trackPageView("/flipper_origami");
	    tracker.dispatch();
        startActivity(myIntent);
	}
}
