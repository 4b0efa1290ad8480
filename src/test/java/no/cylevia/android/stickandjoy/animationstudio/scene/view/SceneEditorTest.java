/*
 * Runs the scene editor as a user reaches it: through the accepted licence and the start screen's
 * button into CreateScene, then menu items, picker activities and touches on SceneView. Frames are
 * drawn by calling doDraw on a fresh bitmap, and the shadow canvas and bitmap description are
 * searched for what was painted. Picker results are handed back with receiveResult, matched by the
 * intent each menu item started. SceneView's static actor list is shared by every test, so it is
 * cleared before each one. JpegCamera lets the snapshot test produce a real JPEG without a device
 * camera.
 */
package no.cylevia.android.stickandjoy.animationstudio.scene.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.android.internal.view.menu.MenuBuilder;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowToast;

import no.cylevia.android.stickandjoy.animationstudio.R;
import no.cylevia.android.stickandjoy.animationstudio.activity.CreateScene;
import no.cylevia.android.stickandjoy.animationstudio.activity.SelectBitmap;
import no.cylevia.android.stickandjoy.animationstudio.activity.SelectCaption;
import no.cylevia.android.stickandjoy.animationstudio.activity.SelectColor;
import no.cylevia.android.stickandjoy.animationstudio.activity.SnapPicture;
import no.cylevia.android.stickandjoy.animationstudio.activity.StartActivity;
import no.cylevia.android.stickandjoy.animationstudio.activity.StartActivityTest;
import no.cylevia.android.stickandjoy.animationstudio.scene.character.Actor;
import no.cylevia.android.stickandjoy.animationstudio.scene.character.Joint;
import no.cylevia.android.stickandjoy.animationstudio.scene.character.JointBitmap;

/** The editor's actions, run as a user runs them from the start screen. */
@RunWith(RobolectricTestRunner.class)
public class SceneEditorTest {

	/** The camera stand-in for snapping a background: hands the picture callback a real JPEG. */
	@Implements(Camera.class)
	public static class JpegCamera extends ShadowCamera {
		/**
		 * Static because the shadow instance is created by Robolectric; the test fills it before
		 * the picture is taken.
		 */
		static byte[] jpeg;

		@Implementation
		protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
				Camera.PictureCallback callback) {
			// The camera argument is null; CameraPreview's callback writes the bytes without using
			// it.
			callback.onPictureTaken(jpeg, null);
		}
	}

	/**
	 * The same static list object is checked by every test, so it also shows changes made by the
	 * editor.
	 */
	private final List<Actor> actors = SceneView.getActors();
	private CreateScene scene;
	private SceneView view;
	private Bitmap frame;
	/**
	 * Holds the last startActivityForResult, which press needs to route the picker's result back
	 * to the editor.
	 */
	private ShadowActivity.IntentForResult pickerStart;

	@Before
	public void openEditor() {
		// The actor list is static and outlives each test's activities.
		actors.clear();
		// The editor is opened from the exact intent the start screen's button sends, rather than
		// one built by hand.
		StartActivity start = StartActivityTest.launchAccepted();
		start.findViewById(R.id.createScene).performClick();
		shadowOf(start).getNextStartedActivity(); // the splash
		Intent createScene = shadowOf(start).getNextStartedActivity();
		scene = Robolectric.buildActivity(CreateScene.class, createScene).setup().get();
		// SceneView is the first child of the content frame, so CreateScene sets it as its whole
		// content view.
		view = (SceneView) ((ViewGroup) scene.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** Draws one frame as the draw thread does with the surface's canvas. */
	private ShadowCanvas draw() {
		// A new bitmap per frame keeps drawn() describing only the latest frame.
		frame = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(frame);
		view.doDraw(canvas);
		return shadowOf(canvas);
	}

	private String drawn() {
		// The shadow bitmap keeps a text record of everything drawn on it, which the tests search
		// for resource names, matrices and positions.
		return shadowOf(frame).getDescription();
	}

	/** Where the last tile of a tiled background lands. */
	private String lastTile(int resource) {
		// Integer division floors to the last whole tile: a width of 480 and a tile of 64 give 480
		// / 64 * 64 = 448. The tile's width is used for both axes.
		int tile = BitmapFactory.decodeResource(scene.getResources(), resource).getWidth();
		return "drawable/" + scene.getResources().getResourceEntryName(resource) + " at ("
				+ view.getWidth() / tile * tile + "," + view.getHeight() / tile * tile + ")";
	}

	private MenuItem menuItem(int itemId) {
		// A new menu prepared each call reflects the editor's current state, so findItem returns
		// null for items it leaves out.
		Menu menu = new MenuBuilder(scene);
		scene.onPrepareOptionsMenu(menu);
		return menu.findItem(itemId);
	}

	/** Opens the options menu as the framework does and selects an item that is on it. */
	private void select(int itemId) {
		MenuItem item = menuItem(itemId);
		assertNotNull(item);
		scene.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
	}

	/** Selects the menu item, and builds the picker from the intent that it started. */
	private <T extends Activity> T openPicker(Class<T> picker, int itemId) {
		select(itemId);
		// The editor uses the menu item's string id as the request code, which is how it later
		// tells which picker answered.
		pickerStart = shadowOf(scene).getNextStartedActivityForResult();
		assertEquals(itemId, pickerStart.requestCode);
		assertEquals(picker.getName(), pickerStart.intent.getComponent().getClassName());
		return Robolectric.buildActivity(picker, pickerStart.intent).setup().get();
	}

	/** Presses a picker's button and hands its result back to the editor. */
	private void press(Activity picker, int button) {
		picker.findViewById(button).performClick();
		assertTrue(picker.isFinishing());
		// receiveResult delivers the picker's result code and intent to the editor's
		// onActivityResult for the request that started it.
		shadowOf(scene).receiveResult(pickerStart.intent, shadowOf(picker).getResultCode(),
				shadowOf(picker).getResultIntent());
	}

	private static void choose(Gallery gallery, int resource) {
		for (int i = 0; i < gallery.getCount(); i++) {
			// Every position is checked; if no item has the resource id, the selection is
			// unchanged and the assertion below fails.
			if (gallery.getItemIdAtPosition(i) == resource) {
				gallery.setSelection(i);
			}
		}
		assertEquals(resource, gallery.getSelectedItemId());
	}

	private void touch(int action, float x, float y) {
		// The view is called directly, without going through the activity's dispatch.
		view.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	private static int guideCircles(ShadowCanvas canvas, int color) {
		int count = 0;
		for (int i = 0; i < canvas.getCirclePaintHistoryCount(); i++) {
			ShadowCanvas.CirclePaintHistoryEvent circle = canvas.getDrawnCircle(i);
			// Guide circles are told apart from the figure's own circles by their radius of 20 and
			// the given colour.
			if (circle.radius == 20 && circle.paint.getColor() == color) {
				count++;
			}
		}
		return count;
	}

	@Test
	public void firstFrameAddsJoyOnTheTiledDefaultBackground() {
		assertTrue((scene.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertEquals(scene.getString(R.string.help), ShadowToast.getTextOfLatestToast());
		// No actor exists until the first frame is drawn.
		assertTrue(actors.isEmpty());

		ShadowCanvas canvas = draw();
		// The first frame adds one figure, Joy in the female colour, and makes her the chosen one.
		assertEquals(1, actors.size());
		assertSame(actors.get(0), view.getChosenActor());
		assertEquals(scene.getResources().getColor(R.color.femalefigurecolor), actors.get(0).getActorColor());
		assertTrue(drawn().contains(lastTile(R.drawable.background2)));
		assertTrue(drawn().contains("drawable/hair_curtains"));
		// The caption and the about line, each over its shadow.
		assertEquals(4, canvas.getTextHistoryCount());
		// Events 0 and 2 are the shadows; the caption is empty by default.
		assertEquals("", canvas.getDrawnTextEvent(1).text);
		assertEquals(scene.getString(R.string.about), canvas.getDrawnTextEvent(3).text);

		// A second frame must not add another figure.
		draw();
		assertEquals(1, actors.size());
	}

	@Test
	public void draggedJointFollowsTheFingerWithinItsLimb() {
		draw();
		Actor joy = view.getChosenActor();
		Joint elbow = joy.getJointForId(Actor.ID_ELBOW_LEFT);
		Joint shoulder = elbow.getParent();
		Joint hand = joy.getJointForId(Actor.ID_HAND_LEFT);
		float handX = hand.getXPos() - elbow.getXPos();
		float handY = hand.getYPos() - elbow.getYPos();

		touch(MotionEvent.ACTION_DOWN, elbow.getXPos(), elbow.getYPos());
		assertTrue(elbow.isSelected());
		// The midpoint between elbow and shoulder is inside the limb, so the elbow lands exactly
		// there and the hand keeps its offset from it.
		float x = (elbow.getXPos() + shoulder.getXPos()) / 2;
		float y = (elbow.getYPos() + shoulder.getYPos()) / 2;
		touch(MotionEvent.ACTION_MOVE, x, y);
		draw();
		assertEquals(x, elbow.getXPos(), 0.01f);
		assertEquals(y, elbow.getYPos(), 0.01f);
		assertEquals(x + handX, hand.getXPos(), 0.01f);
		assertEquals(y + handY, hand.getYPos(), 0.01f);

		// Beyond its limb the joint stops on the limb's circle, toward the finger.
		touch(MotionEvent.ACTION_MOVE, shoulder.getXPos() - 300, shoulder.getYPos());
		draw();
		// A tolerance of 1 allows for rounding when the joint is placed on the limb's circle.
		assertEquals(shoulder.getXPos() - elbow.getLimbLength(), elbow.getXPos(), 1f);
		assertEquals(shoulder.getYPos(), elbow.getYPos(), 0.01f);
		assertEquals(elbow.getXPos() + handX, hand.getXPos(), 0.01f);

		touch(MotionEvent.ACTION_UP, elbow.getXPos(), elbow.getYPos());
		// Lifting the finger clears the joint's selection.
		assertFalse(elbow.isSelected());
	}

	@Test
	public void stickAndJoyAddAChosenFigure() {
		draw();
		// Each figure item appends a figure and makes it the chosen one, Stick in the male colour
		// and Joy in the female colour.
		select(R.string.menu_stick);
		assertEquals(2, actors.size());
		assertSame(actors.get(1), view.getChosenActor());
		assertEquals(scene.getResources().getColor(R.color.malefigurecolor), actors.get(1).getActorColor());

		select(R.string.menu_joy);
		assertEquals(3, actors.size());
		assertSame(actors.get(2), view.getChosenActor());
		assertEquals(scene.getResources().getColor(R.color.femalefigurecolor), actors.get(2).getActorColor());
	}

	@Test
	public void deleteRemovesTheChosenFigureAndClearEmptiesTheScene() {
		draw();
		Actor joy = actors.get(0);
		select(R.string.menu_stick);
		// Delete removes only the chosen figure, Stick here, and leaves no figure chosen.
		select(R.string.menu_delete);
		assertEquals(Arrays.asList(joy), actors);
		assertNull(view.getChosenActor());
		// With no chosen figure the menu has no character items.
		assertNull(menuItem(R.string.menu_character));
		assertNull(menuItem(R.string.menu_delete));

		view.setCaptionText("Hello");
		// Clear empties both the figure list and the caption.
		select(R.string.menu_clear);
		assertTrue(actors.isEmpty());
		assertEquals("", view.getCaptionText());
	}

	@Test
	public void toBackAndToFrontReorderTheFigures() {
		draw();
		Actor joy = actors.get(0);
		select(R.string.menu_stick);
		Actor stick = actors.get(1);
		// To back moves the chosen Stick to index 0, which is drawn first; to front moves it back
		// to the end.
		select(R.string.menu_toback);
		assertEquals(Arrays.asList(stick, joy), actors);
		select(R.string.menu_tofront);
		assertEquals(Arrays.asList(joy, stick), actors);
	}

	@Test
	public void chosenCharacterPartsReplaceTheFiguresBitmaps() {
		draw();
		Actor joy = view.getChosenActor();
		SelectBitmap picker = openPicker(SelectBitmap.class, R.string.menu_character);
		Gallery hair = (Gallery) picker.findViewById(R.id.hairGallery);
		Gallery eyes = (Gallery) picker.findViewById(R.id.eyeGallery);
		Gallery mouth = (Gallery) picker.findViewById(R.id.mouthGallery);
		Gallery leftHand = (Gallery) picker.findViewById(R.id.lefthandGallery);
		Gallery rightHand = (Gallery) picker.findViewById(R.id.righthandGallery);
		// The picker opens with Joy's current parts already selected in each gallery.
		assertEquals(R.drawable.hair_curtains, hair.getSelectedItemId());
		assertEquals(R.drawable.eyes_female, eyes.getSelectedItemId());
		assertEquals(R.drawable.mouth_purselips, mouth.getSelectedItemId());
		assertEquals(R.drawable.hand_fist, leftHand.getSelectedItemId());
		assertEquals(R.drawable.hand_fist, rightHand.getSelectedItemId());

		choose(hair, R.drawable.hair_high);
		choose(eyes, R.drawable.eyes_cat);
		choose(mouth, R.drawable.mouth_yikes);
		choose(leftHand, R.drawable.hand_ok);
		choose(rightHand, R.drawable.hand_v);
		press(picker, R.id.buttonOK);

		Joint head = joy.getJointForId(Actor.ID_HEAD);
		assertEquals(R.drawable.hair_high, head.getBitmapResourceForId(JointBitmap.ID_HAIR));
		assertEquals(R.drawable.eyes_cat, head.getBitmapResourceForId(JointBitmap.ID_EYES));
		assertEquals(R.drawable.mouth_yikes, head.getBitmapResourceForId(JointBitmap.ID_MOUTH));
		assertEquals(R.drawable.hand_ok, joy.getJointForId(Actor.ID_HAND_LEFT).getBitmapResourceForId(JointBitmap.ID_HAND_LEFT));
		assertEquals(R.drawable.hand_v, joy.getJointForId(Actor.ID_HAND_RIGHT).getBitmapResourceForId(JointBitmap.ID_HAND_RIGHT));
		draw();
		// The left hand is drawn mirrored by a horizontal scale of -1, while the right hand is
		// drawn unmirrored at a position.
		assertTrue(drawn().contains("drawable/hand_ok transformed by Matrix[pre=[scale -1.0 1.0"));
		assertTrue(drawn().contains("drawable/hand_v at"));
	}

	@Test
	public void chosenBackgroundIsTiledOverTheView() {
		draw();
		SelectBitmap picker = openPicker(SelectBitmap.class, R.string.menu_background);
		Gallery backgrounds = (Gallery) picker.findViewById(R.id.backgroundGallery);
		// The background picker starts on the current background.
		assertEquals(R.drawable.background2, backgrounds.getSelectedItemId());
		choose(backgrounds, R.drawable.background5);
		press(picker, R.id.buttonOK);

		assertEquals(R.drawable.background5, view.getBackgroundResource());
		draw();
		assertTrue(drawn().contains(lastTile(R.drawable.background5)));
	}

	@Test
	public void chosenColourPaintsTheFigure() {
		draw();
		Actor joy = view.getChosenActor();
		int joyColor = joy.getActorColor();
		SelectColor picker = openPicker(SelectColor.class, R.string.menu_choose_color);
		SeekBar red = (SeekBar) picker.findViewById(R.id.colorRed);
		SeekBar green = (SeekBar) picker.findViewById(R.id.colorGreen);
		SeekBar blue = (SeekBar) picker.findViewById(R.id.colorBlue);
		// The colour picker's bars start at the chosen figure's red, green and blue.
		assertEquals(Color.red(joyColor), red.getProgress());
		assertEquals(Color.green(joyColor), green.getProgress());
		assertEquals(Color.blue(joyColor), blue.getProgress());
		red.setProgress(10);
		// Cancel discards the moved red bar, so the figure keeps its colour.
		press(picker, R.id.buttonCancel);
		assertEquals(joyColor, joy.getActorColor());

		picker = openPicker(SelectColor.class, R.string.menu_choose_color);
		red = (SeekBar) picker.findViewById(R.id.colorRed);
		((SeekBar) picker.findViewById(R.id.colorGreen)).setProgress(200);
		red.setProgress(10);
		int chosen = Color.rgb(10, 200, Color.blue(joyColor));
		ImageView preview = (ImageView) picker.findViewById(R.id.colorImage);
		// The preview updates as each bar moves; blue keeps the figure's value.
		assertEquals(chosen, ((ColorDrawable) preview.getBackground()).getColor());
		press(picker, R.id.buttonOK);

		assertEquals(chosen, joy.getActorColor());
		ShadowCanvas canvas = draw();
		// The figure's first line and first circle are both painted in the new colour.
		assertEquals(chosen, canvas.getDrawnLine(0).paint.getColor());
		assertEquals(chosen, canvas.getDrawnCircle(0).paint.getColor());
	}

	@Test
	public void captionIsDrawnAtTheTopSizedToTheView() {
		draw();
		SelectCaption picker = openPicker(SelectCaption.class, R.string.menu_caption);
		EditText text = (EditText) picker.findViewById(R.id.text);
		assertEquals("", text.getText().toString());
		// Only red and green are changed below, so the RED assertion also requires blue to start
		// at 0.
		assertEquals(255, ((SeekBar) picker.findViewById(R.id.colorGreen)).getProgress());
		text.setText("Hello, world");
		((SeekBar) picker.findViewById(R.id.colorRed)).setProgress(255);
		((SeekBar) picker.findViewById(R.id.colorGreen)).setProgress(0);
		assertEquals(Color.RED, text.getCurrentTextColor());
		press(picker, R.id.buttonOK);

		assertEquals("Hello, world", view.getCaptionText());
		assertEquals(Color.RED, view.getCaptionColor());
		ShadowCanvas.TextHistoryEvent caption = draw().getDrawnTextEvent(1);
		assertEquals("Hello, world", caption.text);
		// The caption is centred across the view and drawn at a sixth of its width down, in
		// integer division: a width of 480 gives x 240 and y 80.
		assertEquals(view.getWidth() / 2f, caption.x, 0f);
		assertEquals(view.getWidth() / 6, caption.y, 0f);
		assertEquals(Color.RED, caption.paint.getColor());
	}

	@Test
	@Config(shadows = JpegCamera.class)
	public void snappedPhotoBecomesTheBackground() throws IOException {
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		// ImageIO encodes a real 64 by 48 JPEG so the stored file's length can be compared byte
		// for byte.
		ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
		JpegCamera.jpeg = jpeg.toByteArray();
		draw();
		SnapPicture snap = openPicker(SnapPicture.class, R.string.menu_snap_background);
		Bitmap overlay = ((BitmapDrawable) ((ImageView) snap.findViewById(R.id.CameraOverlay)).getDrawable()).getBitmap();
		// The overlay is sized to the longer side by the shorter side of the editor's view.
		assertEquals(Math.max(view.getWidth(), view.getHeight()), overlay.getWidth());
		assertEquals(Math.min(view.getWidth(), view.getHeight()), overlay.getHeight());
		assertTrue(shadowOf(overlay).getDescription().contains("drawable/fingerprint"));

		CameraPreview preview = (CameraPreview) snap.findViewById(R.id.preView);
		// The fake surface holder never creates a surface, so each registered callback is called
		// by hand; this opens the shadowed camera in CameraPreview.
		for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(preview.getHolder());
		}
		// The touch takes the picture, and JpegCamera calls back at once, so the result is already
		// set.
		snap.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		assertTrue(snap.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(snap).getResultCode());
		// The "bitmapBytes" extra carries the file URI string that CameraPreview passed to
		// SnapPicture.
		String uri = shadowOf(snap).getResultIntent().getStringExtra("bitmapBytes");
		File stored = new File(Uri.parse(uri).getPath());
		assertEquals(scene.getFilesDir(), stored.getParentFile());
		assertEquals(JpegCamera.jpeg.length, stored.length());

		// Once the result is delivered, the next frame draws the bitmap loaded from that URI.
		shadowOf(scene).receiveResult(pickerStart.intent, Activity.RESULT_OK, shadowOf(snap).getResultIntent());
		draw();
		assertTrue(drawn().contains("Bitmap for " + uri));
	}

	@Test
	public void guidesToggleTheJointCircles() {
		int movable = scene.getResources().getColor(R.color.movablejointcolor);
		int selected = scene.getResources().getColor(R.color.selectedjointcolor);
		draw();
		Joint elbow = view.getChosenActor().getJointForId(Actor.ID_ELBOW_LEFT);
		touch(MotionEvent.ACTION_DOWN, elbow.getXPos(), elbow.getYPos());
		ShadowCanvas canvas = draw();
		// While a joint is selected, the frame draws one guide circle per movable joint in the
		// movable colour and one in the selected colour.
		assertEquals(view.getChosenActor().getMovableJointsArray().length, guideCircles(canvas, movable));
		assertEquals(1, guideCircles(canvas, selected));

		select(R.string.menu_toggle_guides);
		canvas = draw();
		// With guides toggled off, neither kind of guide circle is drawn.
		assertEquals(0, guideCircles(canvas, movable));
		assertEquals(0, guideCircles(canvas, selected));
	}

	@Test
	public void animationModeSwitchesTheMenuAndAdvancesAnimatedJoints() {
		draw();
		Joint chest = view.getChosenActor().getStartJoint();
		select(R.string.menu_toggle_mode);
		// A false mode means animation mode, whose menu has no figure items.
		assertFalse(view.getMode());
		assertNull(menuItem(R.string.menu_stick));
		select(R.string.menu_anim_CircularRollRight);

		// Each frame places an animated joint on its path from its start position.
		chest.setXPos(chest.getStartXPos() + 7);
		draw();
		assertEquals(chest.getStartXPos(), chest.getXPos(), 0.01f);

		select(R.string.menu_toggle_mode);
		assertTrue(view.getMode());
		// Back in edit mode the animation items are gone, and frames no longer move the chest, so
		// the nudge of 7 stays.
		assertNull(menuItem(R.string.menu_anim_remove));
		chest.setXPos(chest.getStartXPos() + 7);
		draw();
		assertEquals(chest.getStartXPos() + 7, chest.getXPos(), 0.01f);
	}

	@Test
	public void animationItemsAnimateAndRemoveStopsTheSelectedJoint() {
		draw();
		Actor joy = view.getChosenActor();
		Joint chest = joy.getStartJoint();
		Joint elbow = joy.getJointForId(Actor.ID_ELBOW_LEFT);
		select(R.string.menu_toggle_mode);
		select(R.string.menu_anim_VerticalRollRight);
		// With no joint touched, an animation item animates the chosen figure's chest.
		assertEquals(Arrays.asList(chest), Arrays.asList(joy.getAnimatedJointsArray()));

		touch(MotionEvent.ACTION_DOWN, elbow.getXPos(), elbow.getYPos());
		// Tapping the elbow makes it the target of the next animation item, even though lifting
		// the finger clears its selected flag.
		touch(MotionEvent.ACTION_UP, elbow.getXPos(), elbow.getYPos());
		select(R.string.menu_anim_UpAndDown);
		assertEquals(Arrays.asList(chest, elbow), Arrays.asList(joy.getAnimatedJointsArray()));
		// Remove stops only the elbow and keeps the chest animating.
		select(R.string.menu_anim_remove);
		assertEquals(Arrays.asList(chest), Arrays.asList(joy.getAnimatedJointsArray()));

		select(R.string.menu_anim_SlideLeftAndRight);
		select(R.string.menu_anim_remove_all);
		assertEquals(0, joy.getAnimatedJointsArray().length);
	}

	@Test
	public void sendSmsOpensTheMessagingAppWithThePromo() {
		// No frame is drawn first; the SMS item needs no figure.
		select(R.string.menu_send_sms);
		Intent sms = shadowOf(scene).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, sms.getAction());
		assertEquals("vnd.android-dir/mms-sms", sms.getType());
		assertEquals(scene.getText(R.string.promo), sms.getCharSequenceExtra("sms_body"));
	}
}
