/*
 * Hosts the full-screen scene editor, with a single SceneView as the content view. Menu choices
 * either act on that view directly or start a picker activity with startActivityForResult, packing
 * the current state of the view or the chosen actor into intent extras. The picker's request code,
 * a string resource id, comes back in onActivityResult, which sends the returned extras to one
 * perform method that writes them into the view or actor. The options menu is prepared before each
 * display from the chosen actor and the view's mode, so the items offered depend on that state.
 */
package no.cylevia.android.stickandjoy.animationstudio.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import java.io.IOException;
import java.util.List;

import no.cylevia.android.stickandjoy.animationstudio.R;
import no.cylevia.android.stickandjoy.animationstudio.scene.character.Actor;
import no.cylevia.android.stickandjoy.animationstudio.scene.character.JointBitmap;
import no.cylevia.android.stickandjoy.animationstudio.scene.view.SceneView;
import no.cylevia.android.stickandjoy.animationstudio.util.ActorFactory.ActorType;
import no.cylevia.android.stickandjoy.animationstudio.util.AnimationFactory.AnimationEnum;
import no.cylevia.android.stickandjoy.animationstudio.util.ImageUtil;
import no.cylevia.android.stickandjoy.animationstudio.util.MenuFactory;

public class CreateScene extends Activity {
	/**
	 * The one scene view that every handler reads and writes; it is set in onCreate, so menu and
	 * result callbacks can rely on it being there.
	 */
	private SceneView view;

	@Override
	public void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		// On a fresh activity the field is null, so a new view is made here and its caption starts
		// as an empty string.
		if (view == null) {
			view = new SceneView(this);
			view.setCaptionText("");
		}
		setContentView(view);
		Toast.makeText(this, this.getResources().getString(R.string.help),
				Toast.LENGTH_LONG).show();
		// Long-pressing the view can now open a context menu, and Activity passes context item
		// choices through onMenuItemSelected, so the switch below handles those ids as well.
		this.registerForContextMenu(view);
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		boolean ret;
		// All four intents are built on every call, though at most one is started; the same
		// bitmap-selector intent serves both the character and the background cases, and its
		// bitmapSelectorFor extra tells them apart.
		Intent bitmapSelectorIntent = new Intent(view.getContext(),
				SelectBitmap.class);
		Intent changeColorIntent = new Intent(view.getContext(),
				SelectColor.class);
		Intent changeCaptionIntent = new Intent(view.getContext(),
				SelectCaption.class);
		Intent snapBackgroundIntent = new Intent(view.getContext(),
				SnapPicture.class);
		// Item ids are string resource ids; the character, color, background, snap and caption ids
		// also serve as request codes, so onActivityResult can tell which picker returned.
		switch (item.getItemId()) {
		case R.string.menu_stick:
			view.createActor(ActorType.Male);
			ret = true;
			break;
		case R.string.menu_joy:
			view.createActor(ActorType.Female);
			ret = true;
			break;
		case R.string.menu_send_sms:
			prepareSMS();
			ret = true;
			break;
		case R.string.menu_delete:
			deleteActor();
			ret = true;
			break;
		case R.string.menu_character:
			addChangeCharacterExtras(bitmapSelectorIntent);
			startActivityForResult(bitmapSelectorIntent,
					R.string.menu_character);
			ret = true;
			break;
		case R.string.menu_choose_color:
			addChangeColorExtras(changeColorIntent);
			startActivityForResult(changeColorIntent, R.string.menu_choose_color);
			ret = true;
			break;
		case R.string.menu_background:
			addChangeBackgroundExtras(bitmapSelectorIntent);
			startActivityForResult(bitmapSelectorIntent,
					R.string.menu_background);
			ret = true;
			break;
		case R.string.menu_snap_background:
			addSnapBackgroundExtras(snapBackgroundIntent);
			startActivityForResult(snapBackgroundIntent,
					R.string.menu_snap_background);
			ret = true;
			break;
		case R.string.menu_caption:
			addChangeCaptionExtras(changeCaptionIntent);
			startActivityForResult(changeCaptionIntent, R.string.menu_caption);
			ret = true;
			break;
		case R.string.menu_clear:
			clearScene();
			ret = true;
			break;
		case R.string.menu_toback:
			view.sendToBack();
			ret = true;
			break;
		case R.string.menu_tofront:
			view.sendToFront();
			ret = true;
			break;
		case R.string.menu_toggle_guides:
			view.toggleGuides();
			ret = true;
			break;
		case R.string.menu_toggle_mode:
			view.toggleMode();
			ret = true;
			break;
		case R.string.menu_anim_HorizontalRollRight:
			view.applyAnimation(AnimationEnum.HorizontalRollRight);
			ret = true;
			break;
		case R.string.menu_anim_HorizontalRollLeft:
			view.applyAnimation(AnimationEnum.HorizontalRollLeft);
			ret = true;
			break;
		case R.string.menu_anim_VerticalRollRight:
			view.applyAnimation(AnimationEnum.VerticalRollRight);
			ret = true;
			break;
		case R.string.menu_anim_VerticalRollLeft:
			view.applyAnimation(AnimationEnum.VerticalRollLeft);
			ret = true;
			break;
		case R.string.menu_anim_CircularRollRight:
			view.applyAnimation(AnimationEnum.CircularRollRight);
			ret = true;
			break;
		case R.string.menu_anim_CircularRollLeft:
			view.applyAnimation(AnimationEnum.CircularRollLeft);
			ret = true;
			break;
		case R.string.menu_anim_UpAndDown:
			view.applyAnimation(AnimationEnum.UpAndDown);
			ret = true;
			break;
		case R.string.menu_anim_DownAndUp:
			view.applyAnimation(AnimationEnum.DownAndUp);
			ret = true;
			break;
		case R.string.menu_anim_SlideUpAndDown:
			view.applyAnimation(AnimationEnum.SlideUpAndDown);
			ret = true;
			break;
		case R.string.menu_anim_SlideDownAndUp:
			view.applyAnimation(AnimationEnum.SlideDownAndUp);
			ret = true;
			break;
		case R.string.menu_anim_RightAndLeft:
			view.applyAnimation(AnimationEnum.RightAndLeft);
			ret = true;
			break;
		case R.string.menu_anim_LeftAndRight:
			view.applyAnimation(AnimationEnum.LeftAndRight);
			ret = true;
			break;
		case R.string.menu_anim_SlideRightAndLeft:
			view.applyAnimation(AnimationEnum.SlideRightAndLeft);
			ret = true;
			break;
		case R.string.menu_anim_SlideLeftAndRight:
			view.applyAnimation(AnimationEnum.SlideLeftAndRight);
			ret = true;
			break;
		case R.string.menu_anim_remove:
			view.removeAnimation();
			ret = true;
			break;
		case R.string.menu_anim_remove_all:
			view.removeAllAnimations();
			ret = true;
			break;
		// Unknown ids go to the superclass and its answer is returned; every id handled above
		// returns true.
		default:
			ret = super.onMenuItemSelected(featureId, item);
			break;
		}
		return ret;
	}

	private void addSnapBackgroundExtras(Intent snapBackgroundIntent) {
		snapBackgroundIntent.putExtra("height", view.getWidth());
		snapBackgroundIntent.putExtra("width", view.getHeight());
	}

	/**
	 * Seeds the color picker with the chosen actor's current color, split into its red, green and
	 * blue channels (each 0 to 255); the actor is read without a null check, so this path needs an
	 * actor to be chosen.
	 */
	private void addChangeColorExtras(Intent changeColorIntent) {
		int color = view.getChosenActor().getActorColor();
		changeColorIntent.putExtra("colorSelectorFor", R.string.menu_choose_color);
		changeColorIntent.putExtra("red", Color.red(color));
		changeColorIntent.putExtra("green", Color.green(color));
		changeColorIntent.putExtra("blue", Color.blue(color));
	}

	/**
	 * The current background resource id lets SelectBitmap preselect that image, and
	 * bitmapSelectorFor makes it show the background layout.
	 */
	private void addChangeBackgroundExtras(Intent bitmapSelectorIntent) {
		bitmapSelectorIntent.putExtra("bitmapSelectorFor",
				R.string.menu_background);
		bitmapSelectorIntent
				.putExtra("background", view.getBackgroundResource());
	}

	/**
	 * Sends the caption text and its color as separate channels, under the same keys that
	 * SelectCaption reads and later returns.
	 */
	private void addChangeCaptionExtras(Intent captionSelectorIntent) {
		int color = view.getCaptionColor();
		String text = view.getCaptionText();
		captionSelectorIntent.putExtra("text", text);
		captionSelectorIntent.putExtra("red", Color.red(color));
		captionSelectorIntent.putExtra("green", Color.green(color));
		captionSelectorIntent.putExtra("blue", Color.blue(color));
	}

	/**
	 * Collects the resource id of each replaceable part of the chosen actor so SelectBitmap can
	 * preselect the matching gallery items; these keys are the same ones performChangeCharacter
	 * reads back, and a chosen actor is required here too.
	 */
	private void addChangeCharacterExtras(Intent bitmapSelectorIntent) {
		// Joint 0 holds eyes (0), mouth (1) and hair (4); joints 1 and 2 hold the hands (2, 3)
		int hairResource = view.getChosenActor().getJointForId(Actor.ID_HEAD)
				.getBitmapResourceForId(JointBitmap.ID_HAIR);
		int mouthResource = view.getChosenActor().getJointForId(Actor.ID_HEAD)
				.getBitmapResourceForId(JointBitmap.ID_MOUTH);
		int eyesResource = view.getChosenActor().getJointForId(Actor.ID_HEAD)
				.getBitmapResourceForId(JointBitmap.ID_EYES);
		int leftHandResource = view.getChosenActor()
				.getJointForId(Actor.ID_HAND_LEFT)
				.getBitmapResourceForId(JointBitmap.ID_HAND_LEFT);
		int rightHandResource = view.getChosenActor()
				.getJointForId(Actor.ID_HAND_RIGHT)
				.getBitmapResourceForId(JointBitmap.ID_HAND_RIGHT);		
		
		bitmapSelectorIntent.putExtra("bitmapSelectorFor",
				R.string.menu_character);
		bitmapSelectorIntent.putExtra("hair", hairResource);
		bitmapSelectorIntent.putExtra("eyes", eyesResource);
		bitmapSelectorIntent.putExtra("mouth", mouthResource);
		bitmapSelectorIntent.putExtra("lefthand", leftHandResource);
		bitmapSelectorIntent.putExtra("righthand", rightHandResource);		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			Bundle extras = data.getExtras();
			if (requestCode == R.string.menu_character) {
				performChangeCharacter(extras);
			} else if (requestCode == R.string.menu_background) {
				performChangeBackground(extras);
			} else if(requestCode == R.string.menu_choose_color) {
				performChangeColor(extras);
			} else if(requestCode == R.string.menu_caption) {
				performChangeCaption(extras);
			} else if(requestCode == R.string.menu_snap_background) {
				performChangeBackground(extras);
			}
		}

	}
	
	/**
	 * Color.rgb always sets alpha to 255, so the rebuilt caption color is opaque; for example, red
	 * 255, green 0 and blue 0 give 0xFFFF0000.
	 */
	private void performChangeCaption(Bundle extras) {
		int red, green, blue;
		String text;
		red = extras.getInt("red");
		green = extras.getInt("green");
		blue = extras.getInt("blue");
		text = extras.getString("text");
		view.setCaptionColor(Color.rgb(red, green, blue));
		view.setCaptionText(text);
	}

	private void performChangeColor(Bundle extras) {
		int red, green, blue;
		red = extras.getInt("red");
		green = extras.getInt("green");
		blue = extras.getInt("blue");		
		Actor chosenActor = view.getChosenActor();
		// If no actor is chosen, the returned color is simply dropped.
		if (chosenActor != null) {
			chosenActor.setActorColor(Color.rgb(red, green, blue));
		}	
	}	

	/**
	 * A bitmapBytes extra is read as a URI string and loaded through MediaStore. If that extra is
	 * absent, or loading throws IOException, the background falls back to the resource id under
	 * background, which getInt reads as 0 when that key is missing.
	 */
	private void performChangeBackground(Bundle extras) {
		int bitmapResource;
		String bitmapUri;
		bitmapResource = extras.getInt("background");
		bitmapUri = extras.getString("bitmapBytes");
		if(bitmapUri != null) {
			try {
				Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), Uri.parse(bitmapUri));
				view.setupBackgroundImage(bitmap);
			} catch (IOException e) {
				view.setupBackgroundImage(bitmapResource);
			}
		} else {
			view.setupBackgroundImage(bitmapResource);
		}		
	}

	/**
	 * Replaces each head and hand bitmap of the chosen actor with a new JointBitmap decoded from
	 * the returned resource id. Each JointBitmap also keeps its id, which addChangeCharacterExtras
	 * reads later so the picker can preselect the current parts.
	 */
	private void performChangeCharacter(Bundle extras) {
		int resourceEyes, resourceMouth, resourceHair;
		int resourceLeftHand, resourceRightHand;
		resourceEyes = extras.getInt("eyes");
		resourceMouth = extras.getInt("mouth");
		resourceHair = extras.getInt("hair");
		resourceLeftHand = extras.getInt("lefthand");
		resourceRightHand = extras.getInt("righthand");
		
		Actor chosenActor = view.getChosenActor();
		if (chosenActor != null) {
			chosenActor.getJointForId(Actor.ID_HEAD).setJointBitmap(
					JointBitmap.ID_EYES,
					new JointBitmap(JointBitmap.ID_EYES, resourceEyes,
							BitmapFactory.decodeResource(getResources(),
									resourceEyes)));
			chosenActor.getJointForId(Actor.ID_HEAD).setJointBitmap(
					JointBitmap.ID_HAIR,
					new JointBitmap(JointBitmap.ID_HAIR, resourceHair,
							BitmapFactory.decodeResource(getResources(),
									resourceHair)));
			chosenActor.getJointForId(Actor.ID_HEAD).setJointBitmap(
					JointBitmap.ID_MOUTH,
					new JointBitmap(JointBitmap.ID_MOUTH, resourceMouth,
							BitmapFactory.decodeResource(getResources(),
									resourceMouth)));
			// The left hand uses the mirrored hand image
			chosenActor.getJointForId(Actor.ID_HAND_LEFT).setJointBitmap(
					JointBitmap.ID_HAND_LEFT,
					new JointBitmap(JointBitmap.ID_HAND_LEFT, resourceLeftHand, 
							ImageUtil.flipImage(BitmapFactory.decodeResource(getResources(),
									resourceLeftHand), ImageUtil.HORIZONTAL)));
			chosenActor.getJointForId(Actor.ID_HAND_RIGHT).setJointBitmap(
					JointBitmap.ID_HAND_RIGHT,
					new JointBitmap(JointBitmap.ID_HAND_RIGHT, resourceRightHand, 
							BitmapFactory.decodeResource(getResources(),
									resourceRightHand)));
		}
	}

	private void clearScene() {
		view.clearScene();
	}

	private void deleteActor() {
		view.deleteActor();
	}

	@SuppressWarnings("unused")
	private String getLocationString() {
		String locationString;
		LocationManager lm = (LocationManager) this
				.getSystemService(Context.LOCATION_SERVICE);
		Criteria criterion = new Criteria();
		criterion.setAccuracy(Criteria.ACCURACY_COARSE);
		// With enabledOnly false, the provider returned may be one that is currently disabled, in
		// which case it may have no last location.
		String provider = lm.getBestProvider(criterion, false);
		if (provider != null) {
			Location l = lm.getLastKnownLocation(provider);
			if (l != null) {
				// Can get exceptions even though l != null
				Geocoder coder = new Geocoder(this);
				try {
				  List<Address> addressList = coder.getFromLocation(l.getLatitude(),
						    l.getLongitude(), 1);
				    locationString = addressList.get(0).getLocality()
				            + ", "
				            + addressList.get(0).getCountryName();
				} catch (IOException e) {
					locationString = getResources().getString(R.string.unknown_location);
				}
				
			} else {
			    locationString = getResources().getString(R.string.unknown_location);
			}
		} else {
		    locationString = getResources().getString(R.string.unknown_location);
		}
		return locationString;
	}

	private void prepareSMS() {
		// ACTION_VIEW with the SMS/MMS directory MIME type opens a messaging screen with the promo
		// text prefilled; no result is awaited.
		Intent sendIntent = new Intent(Intent.ACTION_VIEW);
		sendIntent.putExtra("sms_body", getResources().getText(R.string.promo));
		sendIntent.setType("vnd.android-dir/mms-sms");
		startActivity(sendIntent);
	}
	/**
	 * Runs before each display of the options menu; MenuFactory fills it using the chosen actor,
	 * which may be null, and the current mode, then the filled menu gets the default handling.
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return super.onPrepareOptionsMenu(MenuFactory.populateMenu(this, menu, view.getChosenActor(), view.getMode()));
	}
}
