/*
 * Drives the start screen from the manifest's launcher intent: the licence dialog shown on launch,
 * the stored acceptance in shared preferences, the splash started over it and the create-scene
 * button. Helpers wrap launching, reading the preference file and clicking dialog buttons.
 * launchAccepted is public because the editor tests reach the start screen the same way.
 */
package no.cylevia.android.stickandjoy.animationstudio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import no.cylevia.android.lib.Splash;
import no.cylevia.android.stickandjoy.animationstudio.R;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

	/** Launches the app as the home screen does, from the manifest's launcher intent. */
	private static StartActivity launch() {
		Context context = RuntimeEnvironment.getApplication();
		Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// Confirms that StartActivity is the manifest's launcher entry before building it.
		assertEquals(StartActivity.class.getName(), launcher.getComponent().getClassName());
		// setup() runs the activity through its creating and resuming callbacks, which is when the
		// licence dialog and the splash are started.
		return Robolectric.buildActivity(StartActivity.class, launcher).setup().get();
	}

	private static SharedPreferences prefs() {
		// The file name and the "prefs-eula" key must match what StartActivity writes, since the
		// tests read the store directly.
		return RuntimeEnvironment.getApplication().getSharedPreferences("stickandjoystudio-prefs", Context.MODE_PRIVATE);
	}

	private static void click(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		// Idling the main looper runs whatever the click posted, so finishing and preference
		// writes are visible to the following assertions.
		ShadowLooper.idleMainLooper();
	}

	/** Accepts the licence through its dialog, as a user does, and returns the start screen. */
	public static StartActivity launchAccepted() {
		StartActivity start = launch();
		click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		return start;
	}

	@Test
	public void startScreenShowsAndItsButtonCreatesAScene() {
		StartActivity start = launchAccepted();
		// The splash is the first started activity, so the create-scene intent is only next in the
		// queue after it is taken.
		assertEquals(Splash.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
		Button createScene = (Button) start.findViewById(R.id.createScene);
		assertEquals(start.getString(R.string.create_scene), createScene.getText().toString());

		createScene.performClick();
		assertEquals(CreateScene.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void acceptedLicenceIsStoredAndNotAskedAgain() {
		StartActivity start = launch();
		AlertDialog eula = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(eula.isShowing());
		assertEquals(start.getString(R.string.eula_title), shadowOf(eula).getTitle().toString());
		assertEquals(start.getString(R.string.eula_text), shadowOf(eula).getMessage().toString());
		assertEquals(start.getString(R.string.eula_accept), eula.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		assertEquals(start.getString(R.string.eula_cancel), eula.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());

		click(eula, AlertDialog.BUTTON_POSITIVE);
		assertTrue(prefs().getBoolean("prefs-eula", false));
		assertFalse(start.isFinishing());

		launch();
		// A second launch shows no new dialog, so the latest dialog is still the one from the
		// first launch.
		assertSame(eula, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void declinedLicenceClosesTheAppAndStoresNothing() {
		StartActivity start = launch();
		click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
		assertTrue(start.isFinishing());
		// contains() rather than getBoolean() tells an absent key from a stored false.
		assertFalse(prefs().contains("prefs-eula"));
	}

	@Test
	public void splashShowsAndATouchClosesIt() {
		// The splash intent is queued even while the licence dialog from launch() is still open.
		Intent splashIntent = shadowOf(launch()).getNextStartedActivity();
		Splash splash = Robolectric.buildActivity(Splash.class, splashIntent).setup().get();
		ImageView image = (ImageView) splash.findViewById(R.id.SplashImage);
		assertEquals(R.drawable.icon, shadowOf(image.getDrawable()).getCreatedFromResId());
		assertEquals(splash.getString(R.string.header), ((TextView) splash.findViewById(R.id.Header)).getText().toString());

		// The arguments are down time, event time, action, x, y and meta state; only ACTION_DOWN
		// matters to Splash.
		splash.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		assertTrue(splash.isFinishing());
	}
}
