/*
 * Shows the first screen, with a one-time licence dialog and a button that opens scene creation.
 * An acceptance flag in private shared preferences decides whether the dialog appears. Accepting
 * stores the flag, and declining closes the activity. After that setup, the splash activity is
 * launched on every onCreate.
 */
package no.cylevia.android.stickandjoy.animationstudio.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ViewFlipper;

import no.cylevia.android.lib.Splash;
import no.cylevia.android.stickandjoy.animationstudio.R;

/**
 * Activity used as the first screen presented to the user when opening the
 * app. From the start you can create a new scene. It also shows a eula
 * until it has been accepted.
 */
public class StartActivity extends Activity {

	/**
	 * Static so that the dialog's accept listener can reach it. It is reassigned on each onCreate
	 * before that listener can run.
	 */
	private static SharedPreferences prefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		setContentView(R.layout.start);

		prefs = getSharedPreferences("stickandjoystudio-prefs",
				Context.MODE_PRIVATE);

		// Defaults to false, so a fresh install or cleared data shows the dialog.
		boolean eula_accepted = prefs.getBoolean("prefs-eula", false);

		if (!eula_accepted) {
			AlertDialog.Builder eula = new AlertDialog.Builder(this);
			eula.setTitle(getResources().getString(R.string.eula_title));
			eula.setMessage(getResources().getString(R.string.eula_text));
			
			eula.setPositiveButton(getResources().getString(R.string.eula_accept),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// Mark the eula as accepted.
							SharedPreferences.Editor editor = prefs.edit();
							editor.putBoolean("prefs-eula", true);
							// Only this button stores true. Dismissing the dialog any other way,
							// such as with back, leaves the flag unset, so the dialog appears
							// again on the next launch.
							editor.commit();
							
						}
					});
			eula.setNegativeButton(getResources().getString(R.string.eula_cancel),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// Declining closes this start screen without storing anything.
							finish();
						}
					});
			eula.show();
		}
		
		ViewFlipper startFlipper = (ViewFlipper) findViewById(R.id.startFlipper);
		startFlipper.setAnimateFirstView(true);
		startFlipper.setAnimation(AnimationUtils.loadAnimation(this,
				android.R.anim.fade_in));
		
		Button btnCreateScene = (Button)findViewById(R.id.createScene);
		btnCreateScene.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				final Intent myIntent = new Intent(v.getContext(), CreateScene.class);
					
				// The scene editor is started for a result with request code 0.
				startActivityForResult (myIntent, 0);
			}
		});
		// This runs whether or not the licence has been accepted, and it is not conditional on the
		// dialog's outcome.
		startActivity(new Intent(getApplicationContext(), Splash.class));
	}
}
