/*
 * Plays one lesson step by step. Each step shows a counter, the lesson title, a note, a still
 * image and a frame animation, all taken from DataBase arrays indexed by the lesson id from the
 * intent and by currentStep. onCreate loads the lesson's tables and renders step 0,
 * onWindowFocusChanged starts the animation, and onClick moves currentStep forward or back,
 * re-rendering through changeStepContent. Past the last step the lesson wraps to the first and may
 * ask for a store rating until one has been given, which is remembered in shared preferences.
 */
package com.brimevik.howtomakepaperairplanes;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.adwhirl.AdWhirlLayout;

import java.util.Random;

public class Step extends Activity implements OnClickListener {

	private int duration = 500;
    /**
     * Per step, the drawable ids of that step's animation frames; its length is the step count.
     */
    private int[][] images;
    private int[] techImages;
    private TextView note;
    private TextView title;
    private TextView counter;
    private int id;
    private ImageView img;
    private ImageView techImg;
    private ImageButton next_button;
    private ImageButton preview_button;
    private ImageButton replay_button;
    private ImageButton sound_button;
    private static Random rn = new Random();
    /**
     * Index into images, kept between 0 and images.length - 1 by onClick.
     */
    private int currentStep = 0;
    
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.step);
        id = getIntent().getIntExtra("id", 0);
        images = DataBase.LESSONS[id];
        techImages = DataBase.TECH_LESSONS[id];

        preview_button = (ImageButton)findViewById(R.id.preview);
        preview_button.setOnClickListener(this);
        next_button = (ImageButton)findViewById(R.id.next);
        next_button.setOnClickListener(this);
        replay_button = (ImageButton)findViewById(R.id.replay);
        replay_button.setOnClickListener(this);
        
        img = (ImageView) findViewById(R.id.img);
        techImg = (ImageView) findViewById(R.id.tech_img);
        counter = (TextView) findViewById(R.id.steps_counter);
        title = (TextView) findViewById(R.id.title);
        note = (TextView) findViewById(R.id.note);
        
        changeStepContent(0);
        AdWhirlLayout mAdWhirlLayout = (AdWhirlLayout)findViewById(R.id.adwhirl_layout);
		mAdWhirlLayout.setAdWhirlInterface(new CustomEvents(mAdWhirlLayout, this, getApplicationContext()));
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if(hasFocus )
	    {
	    	// Starting here runs the animation once the window is visible and focused; the
	    	// background set by changeStepContent must be an AnimationDrawable or this cast fails.
	    	AnimationDrawable frameAnimation = (AnimationDrawable) img.getBackground();
	    	frameAnimation.start();
	    }
	}
	    
	private void changeStepContent(int next){
    	
    	// Shows a 1-based position: step index 2 of a 5-step lesson reads "3 of 5".
    	counter.setText((next +1) + " of " + images.length);
    	title.setText(DataBase.TITLES[id]);
    	note.setText(DataBase.NOTES[id][next]);
    	techImg.setImageResource(techImages[next]);
    	// A new AnimationDrawable is built on every call, so the previous one is replaced rather
    	// than updated; it does not run until focus or onClick starts it.
    	AnimationDrawable frames = new AnimationDrawable();
    	Resources res = getResources();
    	for (int i = 0; i < images[next].length; i++) {
        	frames.addFrame(res.getDrawable(images[next][i]), duration);
    	}
    	img.setBackgroundDrawable(frames);
    }

	public void onClick(View v) {
		if(v == next_button){
        	
    		// With 4 steps and currentStep 3, 4 > 4 is false, so the lesson wraps instead of
    		// advancing.
    		if(images.length > currentStep+1){
    			currentStep++;
    		}else{
    			final SharedPreferences settings = getSharedPreferences("HowToMakePaperAirplanes", MODE_PRIVATE);
    		    boolean rateStatus = settings.getBoolean("rateStatus", false);
    		    
    		    if(!rateStatus){
    				// One chance in three (0 out of 0..2) to ask, and only while no rating has
    				// been recorded.
    				int i = rn.nextInt(3);
    				if (i == 0){

    					AlertDialog.Builder builder = new AlertDialog.Builder(this);
    					builder.setMessage("Please rate How to make Paper Airplanes")
    							.setCancelable(false)
    							.setPositiveButton("Rate", new DialogInterface.OnClickListener() {
    								public void onClick(DialogInterface dialog,
    										int id) {
    									dialog.cancel();
    									  // Storing the flag means the prompt never shows again
    									  // once Rate is pressed; No Thanks leaves it unset, so it
    									  // may reappear on a later wrap.
    									  SharedPreferences.Editor editor = settings.edit();
    								        editor.putBoolean("rateStatus", true); 
    								        editor.commit();
    									final Uri uri = Uri.parse("market://details?id=com.brimevik.howtomakepaperairplanes");
    									final Intent mIntent = new Intent(Intent.ACTION_VIEW, uri);
    									startActivity(mIntent);
    								}
    								
    							})
    							.setNegativeButton("No Thanks", new DialogInterface.OnClickListener() {
    								public void onClick(DialogInterface dialog, int id) {
    									dialog.cancel();
    								}
    							});
    					AlertDialog alert = builder.create();
    					alert.show();
    				}
    		    }
    			currentStep = 0;
    		}changeStepContent(currentStep);
    		
        }if(v == preview_button){
        	if(currentStep > 0){
        			currentStep--;
        			changeStepContent(currentStep);
        	}else{
        		finish();
        	}
        }if(v == sound_button){
        }else{
        	// Restarts the current step's animation from its first frame; stopping first is needed
        	// because start on a running animation does not rewind it.
        	AnimationDrawable frameAnimation = (AnimationDrawable) img.getBackground();
        	if(frameAnimation.isRunning()){
        		frameAnimation.stop();
        	}frameAnimation.start();
        }
	}
    
	
	          
        
		
	}
