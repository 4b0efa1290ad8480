/*
 * Lets the user pick images from galleries and returns their resource ids to the caller. The
 * bitmapSelectorFor extra picks either a character layout with five part galleries or a layout
 * with one background gallery. Each gallery starts on the resource id the caller passed, and OK
 * writes the selected item ids back into the same incoming intent, which becomes the result.
 * Cancel returns RESULT_CANCELED with no data.
 */
package no.cylevia.android.stickandjoy.animationstudio.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ViewFlipper;

import no.cylevia.android.stickandjoy.animationstudio.ImageAdapter;
import no.cylevia.android.stickandjoy.animationstudio.R;

public class SelectBitmap extends Activity {
	/**
	 * Both buttons are looked up in whichever layout was chosen, so each layout must contain
	 * buttonCancel and buttonOK.
	 */
	private Button cancel;
	private Button ok;

	@Override
	public void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		Intent intent = getIntent();
		// Any value other than the character id gets the background layout.
		int selectorFor = intent.getExtras().getInt("bitmapSelectorFor");
		if(selectorFor == R.string.menu_character) {
			setContentView(R.layout.bitmapselector);
		} else {
			setContentView(R.layout.backgroundselector);
		}		
		ViewFlipper startFlipper = (ViewFlipper) findViewById(R.id.startFlipper);
		// Fades in the layout's root flipper when it is first shown.
		startFlipper.setAnimateFirstView(true);
		startFlipper.setAnimation(AnimationUtils.loadAnimation(this,
				android.R.anim.fade_in));
		cancel = (Button) findViewById(R.id.buttonCancel);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SelectBitmap.this.setResult(Activity.RESULT_CANCELED);
				SelectBitmap.this.finish();
			}
		});
		ok = (Button) findViewById(R.id.buttonOK);
		if(selectorFor == R.string.menu_character) {
			setupCharacterSelector(intent);
		} else if(selectorFor == R.string.menu_background) {
			setupBackgroundSelector(intent);
		}
	}

	/**
	 * Gallery item ids are image resource ids; they are matched against the caller's id for
	 * preselection and returned under background.
	 */
	private void setupBackgroundSelector(final Intent intent) {
		int backgroundResource = intent.getExtras().getInt("background");
		final Gallery galleryBackground = (Gallery) findViewById(R.id.backgroundGallery);
		final ImageAdapter adapterBackground = new ImageAdapter(this,
				R.string.menu_background, 3, 1);
		galleryBackground.setAdapter(adapterBackground);
		setSelectedItem(galleryBackground, backgroundResource);	
		
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Overwrites the key in the caller's own intent and hands that intent back, so any
				// other extras the caller set come back unchanged.
				intent.putExtra("background",
						(int) adapterBackground.getItemId(galleryBackground
								.getSelectedItemPosition()));
				SelectBitmap.this.setResult(Activity.RESULT_OK, intent);
				SelectBitmap.this.finish();
			}
		});
	}

	/**
	 * Scans positions in order and selects the first one whose item id, cast to int, equals the
	 * resource id; if none matches, for example a 0 from a missing extra, the gallery keeps its
	 * default selection.
	 */
	private void setSelectedItem(Gallery gallery, int resourceId) {		
		int adapterCount = gallery.getCount();
		for(int i = 0; i < adapterCount; i++) {
			if((int)gallery.getItemIdAtPosition(i) == resourceId) {
				gallery.setSelection(i, true);
				break;
			}
		}
	}

	/**
	 * Sets up each of the five galleries the same way: read the current resource id, attach an
	 * adapter for that part, and preselect the matching image.
	 */
	private void setupCharacterSelector(final Intent intent) {
		int hairResource = intent.getExtras().getInt("hair");		
		final Gallery galleryHair = (Gallery) findViewById(R.id.hairGallery);
		final ImageAdapter adapterHair = new ImageAdapter(this,
				R.string.menu_hair, 5, 4);
		galleryHair.setAdapter(adapterHair);
		setSelectedItem(galleryHair, hairResource);
		
		int eyesResource = intent.getExtras().getInt("eyes");
		final Gallery galleryEyes = (Gallery) findViewById(R.id.eyeGallery);
		final ImageAdapter adapterEyes = new ImageAdapter(this,
				R.string.menu_eyes, 5, 5);
		galleryEyes.setAdapter(adapterEyes);
		setSelectedItem(galleryEyes, eyesResource);
		
		int mouthResource = intent.getExtras().getInt("mouth");
		final Gallery galleryMouth = (Gallery) findViewById(R.id.mouthGallery);
		final ImageAdapter adapterMouth = new ImageAdapter(this,
				R.string.menu_mouth, 5, 5);
		galleryMouth.setAdapter(adapterMouth);
		setSelectedItem(galleryMouth, mouthResource);
		
		int leftHandResource = intent.getExtras().getInt("lefthand");
		final Gallery galleryLeftHand = (Gallery) findViewById(R.id.lefthandGallery);
		final ImageAdapter adapterLeftHand = new ImageAdapter(this,
				R.string.menu_left_hand, 5, 4);
		galleryLeftHand.setAdapter(adapterLeftHand);
		setSelectedItem(galleryLeftHand, leftHandResource);
		
		int rightHandResource = intent.getExtras().getInt("righthand");
		final Gallery galleryRightHand = (Gallery) findViewById(R.id.righthandGallery);
		final ImageAdapter adapterRightHand = new ImageAdapter(this,
				R.string.menu_right_hand, 5, 4);
		galleryRightHand.setAdapter(adapterRightHand);
		setSelectedItem(galleryRightHand, rightHandResource);
		
		
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// All five selections are read at click time, so scrolling done after setup is
				// what gets returned.
				intent.putExtra("hair", (int) adapterHair
						.getItemId(galleryHair.getSelectedItemPosition()));
				intent.putExtra("eyes", (int) adapterEyes
						.getItemId(galleryEyes.getSelectedItemPosition()));
				intent.putExtra("mouth", (int) adapterMouth
						.getItemId(galleryMouth.getSelectedItemPosition()));
				intent.putExtra("lefthand", (int) adapterLeftHand
						.getItemId(galleryLeftHand.getSelectedItemPosition()));
				intent.putExtra("righthand", (int) adapterRightHand
						.getItemId(galleryRightHand.getSelectedItemPosition()));
				SelectBitmap.this.setResult(Activity.RESULT_OK, intent);
				SelectBitmap.this.finish();
			}
		});
	}

}
