/*
 * Edits a caption's text and color and returns both to the caller. The starting text and channels
 * come from the launching intent. Each of the three seek bars updates one shared channel field and
 * recolors the edit box at once as a live preview. OK writes the channels and the box's current
 * text into the incoming intent as the result, and Cancel returns RESULT_CANCELED.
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
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.ViewFlipper;

import no.cylevia.android.stickandjoy.animationstudio.R;

public class SelectCaption extends Activity {
	private SeekBar colorRed;
	private SeekBar colorGreen;
	private SeekBar colorBlue;	
	private Button cancel;
	private Button ok;
	/**
	 * Current channel values, shared by the three seek-bar listeners and the OK handler; each
	 * listener changes only its own channel.
	 */
	private int red, green, blue;
	private EditText editText;
	/**
	 * Holds only the starting text; the value returned is read from the edit box.
	 */
	private String text;
	
	@Override
	public void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		Intent intent = getIntent();
		setContentView(R.layout.captionselector);
		ViewFlipper startFlipper = (ViewFlipper) findViewById(R.id.startFlipper);
		startFlipper.setAnimateFirstView(true);
		startFlipper.setAnimation(AnimationUtils.loadAnimation(this,
				android.R.anim.fade_in));
		cancel = (Button) findViewById(R.id.buttonCancel);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SelectCaption.this.setResult(Activity.RESULT_CANCELED);
				SelectCaption.this.finish();
			}
		});
		editText = (EditText)findViewById(R.id.text);
		ok = (Button) findViewById(R.id.buttonOK);
		colorRed = (SeekBar) findViewById(R.id.colorRed);
		colorGreen = (SeekBar) findViewById(R.id.colorGreen);
		colorBlue = (SeekBar) findViewById(R.id.colorBlue);
		text = intent.getExtras().getString("text");
		red = intent.getExtras().getInt("red");
		green = intent.getExtras().getInt("green");
		blue = intent.getExtras().getInt("blue");
		// Progress is set before the listeners are attached, so these calls do not reach them, and
		// the preview color is set directly below.
		colorRed.setProgress(red);
		colorGreen.setProgress(green);
		colorBlue.setProgress(blue);	
		editText.setTextColor(Color.rgb(red, green, blue));
		editText.setText(text);
		setupColorSelector(intent);
	}
	
	private void setupColorSelector(final Intent intent) {
		colorRed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {	
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromTouch) {
				// Color.rgb packs the three channels into an opaque color; for example, red 200,
				// green 100 and blue 0 give 0xFFC86400.
				red = progress;
				editText.setTextColor(Color.rgb(red, green, blue));
			}
		});
		colorGreen.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {				
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}				
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}				
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromTouch) {
				green = progress;
				editText.setTextColor(Color.rgb(red, green, blue));
			}
		});
		colorBlue.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {				
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}				
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}				
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromTouch) {
				blue = progress;
				editText.setTextColor(Color.rgb(red, green, blue));
			}
		});
		ok.setOnClickListener(new View.OnClickListener() {				
			@Override
			public void onClick(View v) {
				// Reuses the launching intent as the result, so the channels and text replace the
				// values the caller sent under the same keys.
				intent.putExtra("red", red);
				intent.putExtra("green", green);
				intent.putExtra("blue", blue);
				intent.putExtra("text", editText.getText().toString());
				SelectCaption.this.setResult(Activity.RESULT_OK, intent);
				SelectCaption.this.finish();
			}
		});
	}
}
