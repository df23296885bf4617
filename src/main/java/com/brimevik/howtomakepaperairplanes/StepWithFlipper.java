/*
 * Same step player as Step, with an added sound toggle. The lesson id from the intent selects
 * DataBase tables, changeStepContent redraws the step views for currentStep, and onClick moves
 * forward (wrapping to step 0 after the last), back (finishing at step 0), or flips the "audio"
 * preference. The sound state is read from shared preferences in onCreate and re-read on each
 * toggle, so the stored value, not the field, decides the next flip. Views are looked up by id on
 * every render instead of being kept in fields.
 */
package com.brimevik.howtomakepaperairplanes;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

public class StepWithFlipper extends Activity  implements OnClickListener {

    private int duration = 500;
    private int[][] images;
    private int[] techImages;
    private ViewFlipper flipper;
    private int id;
    private ImageButton next_button;
    private ImageButton preview_button;
    private ImageButton replay_button;
    private ImageButton sound_button;
    private MediaPlayer mp;
    private SharedPreferences settings;
    /**
     * Preferences file holding the "audio" flag, which reads as true when absent.
     */
    private final String PREFS_FILENAME="PREFERENCES";

    private Boolean is_sound_on=true;
    private int currentStep=0;
    
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.step);
        settings = getSharedPreferences(PREFS_FILENAME, MODE_PRIVATE);
        is_sound_on = settings.getBoolean("audio", true);
        id = getIntent().getIntExtra("id", 0);
        images = DataBase.LESSONS[id];
        techImages = DataBase.TECH_LESSONS[id];

        // Runs before the buttons are wired; it only touches the image and text views, which it
        // looks up by id itself.
        changeStepContent(0); 
        preview_button = (ImageButton)findViewById(R.id.preview);
        preview_button.setOnClickListener(this);
        next_button = (ImageButton)findViewById(R.id.next);
        next_button.setOnClickListener(this);
        replay_button = (ImageButton)findViewById(R.id.replay);
        replay_button.setOnClickListener(this);
        sound_button = (ImageButton)findViewById(R.id.sound);
        sound_button.setOnClickListener(this);
        // Only the muted state swaps the icon at start; otherwise the layout's own image stays.
        if(!is_sound_on){
        	sound_button.setImageResource(R.drawable.sound_muted);
        }
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if(hasFocus )
	    {
	    	ImageView img = (ImageView) findViewById(R.id.img);
	    	AnimationDrawable frameAnimation = (AnimationDrawable) img.getBackground();
	    	frameAnimation.start();
	    }
	}
	/**
	 * Builds a fresh step_content view for step next, fills it the same way changeStepContent
	 * does, appends it to flipper, then attaches a new frame animation to that view's image.
	 */
	private void addStepContent(int next){
    	View view = getLayoutInflater().inflate(R.layout.step_content, null);
    	ImageView img = (ImageView) view.findViewById(R.id.img);
    	ImageView techImg = (ImageView) view.findViewById(R.id.tech_img);
    	TextView counter = (TextView) view.findViewById(R.id.steps_counter);
    	TextView title = (TextView) view.findViewById(R.id.title);
    	TextView note = (TextView) view.findViewById(R.id.note);
    	// 1-based: index 0 in a 3-step lesson reads "1 of 3".
    	counter.setText((next +1) + " of " + images.length);
    	title.setText(DataBase.TITLES[id]);
    	note.setText(DataBase.NOTES[id][next]);
    	techImg.setImageResource(techImages[next]);
    	flipper.addView(view);
    	AnimationDrawable frames = new AnimationDrawable();
    	Resources res = getResources();
    	for (int i = 0; i < images[next].length; i++) {
        	frames.addFrame(res.getDrawable(images[next][i]), duration);
    	}
    	img.setBackgroundDrawable(frames);
    }
	/**
	 * Redraws step next in place; next must be in 0..images.length - 1, because NOTES and
	 * techImages are indexed by it too.
	 */
	private void changeStepContent(int next){
		ImageView img = (ImageView) findViewById(R.id.img);
    	ImageView techImg = (ImageView) findViewById(R.id.tech_img);
    	TextView counter = (TextView) findViewById(R.id.steps_counter);
    	TextView title = (TextView) findViewById(R.id.title);
    	TextView note = (TextView) findViewById(R.id.note);
    	counter.setText((next +1) + " of " + images.length);
    	title.setText(DataBase.TITLES[id]);
    	note.setText(DataBase.NOTES[id][next]);
    	techImg.setImageResource(techImages[next]);
    	AnimationDrawable frames = new AnimationDrawable();
    	Resources res = getResources();
    	for (int i = 0; i < images[next].length; i++) {
    		frames.addFrame(res.getDrawable(images[next][i]), duration);
    	}
    	img.setBackgroundDrawable(frames);
    }

	public void onClick(View v) {
		if(v == next_button){
        	// For 3 steps and currentStep 2, 3 > 3 fails and the lesson restarts at 0.
        	if(images.length > currentStep+1){
        		currentStep=currentStep+1;
        		
        		}else{
        			currentStep=0;
        		}
        		changeStepContent(currentStep);
        		
        }
        if(v == preview_button){
        	if(currentStep > 0){
        			currentStep=currentStep-1;
        			changeStepContent(currentStep);
        	}
        	else{
        		finish();
        	}
        }
        if(v == sound_button){
        	// Reading the stored value rather than the field keeps the toggle in step with what
        	// was last committed.
        	is_sound_on = settings.getBoolean("audio", true);
        	if(is_sound_on){
        		is_sound_on = false;
      		  	// commit writes synchronously, so the new state is stored before the icon changes.
      		  	SharedPreferences.Editor editor = settings.edit();
      		  	editor.putBoolean("audio", is_sound_on);
      		  	editor.commit();
        		sound_button.setImageResource(R.drawable.sound_muted);
        	}else{
        		is_sound_on = true;
      		  	SharedPreferences.Editor editor = settings.edit();
      		  	editor.putBoolean("audio", is_sound_on);
      		  	editor.commit();
        		sound_button.setImageResource(R.drawable.sound);
        	}
        }else{
        	// Every non-sound click re-fetches the sound button and redraws its icon from
        	// is_sound_on before replaying the animation.
        	sound_button = (ImageButton)findViewById(R.id.sound);
        	sound_button.setOnClickListener(this);
        	if(is_sound_on){
        		sound_button.setImageResource(R.drawable.sound);
        	}else{
        		sound_button.setImageResource(R.drawable.sound_muted);
        }
        	
        	ImageView img = (ImageView) findViewById(R.id.img);
        	// Stopping first makes start rewind to frame 0; start on a running animation leaves it
        	// where it is.
        	AnimationDrawable frameAnimation = (AnimationDrawable) img.getBackground();
        	if(frameAnimation.isRunning()){
        		frameAnimation.stop();
        	}frameAnimation.start();
        }
	}
}
