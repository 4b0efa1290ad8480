/*
 * Lets the user pick a colour with three seek bars for red, green and blue, starting from the
 * values in the launching intent, and shows the result in a swatch that repaints on every change.
 * onCreate must look up the views and seed the shared red, green and blue fields before
 * setupColorSelector attaches listeners that read and update them. OK returns the chosen
 * components in the same intent; Cancel returns no data.
 */
package no.cylevia.android.stickandjoy.animationstudio.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.ViewFlipper;

import no.cylevia.android.stickandjoy.animationstudio.R;

public class SelectColor extends Activity {
	
	private SeekBar colorRed;
	private SeekBar colorGreen;
	private SeekBar colorBlue;
	/**
	 * Each listener overwrites one of these three fields and repaints from all three, so together
	 * they always hold the colour shown in the swatch.
	 */
	private int red = 0;
	private int green = 0;
	private int blue = 0;
	private ImageView colorImage;
	private Button cancel;
	private Button ok;
	
	@Override
	public void onCreate(Bundle savedInstance){
		super.onCreate(savedInstance);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		final Intent intent = getIntent();
		
		setContentView(R.layout.colorselector);
		
		ViewFlipper startFlipper = (ViewFlipper) findViewById(R.id.startFlipper);
		startFlipper.setAnimateFirstView(true);
		startFlipper.setAnimation(AnimationUtils.loadAnimation(this,
				android.R.anim.fade_in));
		
		cancel = (Button)findViewById(R.id.buttonCancel);
		
		cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// No intent is attached, so the caller gets null data and keeps its previous
				// colour.
				setResult(RESULT_CANCELED);
				
				finish();
			}
		});
		
		ok = (Button)findViewById(R.id.buttonOK);
		
		//Startup
		colorImage = (ImageView)findViewById(R.id.colorImage);
		
		colorRed = (SeekBar)findViewById(R.id.colorRed);
		colorGreen = (SeekBar)findViewById(R.id.colorGreen);
		colorBlue = (SeekBar)findViewById(R.id.colorBlue);
	
		// The launching intent must carry an extras bundle; an absent key reads as 0, so passing
		// only red=200 starts at rgb(200, 0, 0).
		red = intent.getExtras().getInt("red");
		green = intent.getExtras().getInt("green");
		blue = intent.getExtras().getInt("blue");
		
		// The listeners are not attached yet, so these calls do not repaint the swatch, which is
		// why the colour is set explicitly below.
		colorRed.setProgress(red);
		colorGreen.setProgress(green);
		colorBlue.setProgress(blue);
		
		colorImage.setBackgroundColor(Color.rgb(red, green, blue));
		
		// The original intent is handed on so that OK can return it with the chosen values.
		setupColorSelector(intent);
	}

	private void setupColorSelector(final Intent intent){
		
		colorRed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
			
			public void onStartTrackingTouch(SeekBar seekBar) {
			}
			
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// For example, progress 128 with green 0 and blue 255 paints rgb(128, 0, 255).
				red = progress;
				colorImage.setBackgroundColor(Color.rgb(red, green, blue));
			}
		});
		
		colorGreen.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
			
			public void onStartTrackingTouch(SeekBar seekBar) {
			}
			
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				green = progress;
				colorImage.setBackgroundColor(Color.rgb(red, green, blue));
			}
		});
		
		colorBlue.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
			
			public void onStartTrackingTouch(SeekBar seekBar) {
			}
			
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				blue = progress;
				colorImage.setBackgroundColor(Color.rgb(red, green, blue));
			}
		});
		
		ok.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				// Sett svar... rgb
				intent.putExtra("red", red);
				intent.putExtra("green", green);
				intent.putExtra("blue", blue);
				setResult(RESULT_OK,intent);
				finish();
			}
		});
		
	}
}
