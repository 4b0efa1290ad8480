package no.cylevia.android.stickandjoy.animationstudio.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import java.util.ArrayList;

import no.cylevia.android.stickandjoy.animationstudio.R;
import no.cylevia.android.stickandjoy.animationstudio.scene.character.Actor;
import no.cylevia.android.stickandjoy.animationstudio.scene.view.CameraPreview;
import no.cylevia.android.stickandjoy.animationstudio.scene.view.SceneView;

/**
 * Used for taking a photo for an actor. Overlays the camera preview with
 * the current scene and a focus image for helping to take a photo 
 * of an actor.
 */
public class SnapPicture extends Activity {
	
	/**
	 * Focus image drawn over the centre of the overlay. It is decoded once per instance.
	 */
	Bitmap fingerPrint;
	private Intent intent;
	
	/**
	 * (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);			

		// Load the image used as focus image.
		if(fingerPrint == null)
			fingerPrint = BitmapFactory.decodeResource(getResources(), R.drawable.fingerprint);	
		intent = getIntent();
		// Both sizes must be positive, because createBitmap throws on a zero or negative size. A
		// missing key reads as 0.
		int height = intent.getExtras().getInt("height");
		int width = intent.getExtras().getInt("width");
		setContentView(R.layout.camerapreview);
		
		ImageView cameraOverlay = (ImageView)findViewById(R.id.CameraOverlay);	
		
		//Create bitmap that is going to be the overlay.
		Bitmap bitmapOverlay;
		// The overlay is always landscape, with the longer side as its width, to match the forced
		// landscape orientation.
		if(height>width){
			bitmapOverlay = Bitmap.createBitmap(height, width, Bitmap.Config.ARGB_4444);
		}else{
			bitmapOverlay = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
		}
		//Create bitmap that is going to help us draw on the overlay bitmap.
		Canvas c = new Canvas(bitmapOverlay);
		
		//Moves the canvas for correct placement of actors.
		if(height<width){
			// Together these map a scene point (x, y) to (y, height - x). For example, (0, 0)
			// lands at (0, height) and (height, 0) lands at (0, 0).
			c.rotate(-90);
			c.translate(-height,0);
		}
		//Tell all actors to draw themselves to the canvas.
		ArrayList<Actor> actorList = SceneView.getActors();
		// No guides are drawn, and move mode keeps animated joints from advancing, so the overlay
		// shows the poses as they are now.
		for (Actor actor : actorList) {
			actor.draw(c, false, true);
		}		
		//Draw the focus image on top of actors
		c.drawBitmap(fingerPrint, height / 2 - fingerPrint.getWidth() / 2, 
				width / 2 - fingerPrint.getHeight() / 2, null);
		//Set the overlay image to be showed 
		cameraOverlay.setImageBitmap(bitmapOverlay);
	}
	
	/**
	 * Catches input from user. This is used to start shooting a picture.
	 * 
	 * @param event
	 *            The touch event
	 * 
	 * @returns boolean From the superclass
	 */
	public boolean onTouchEvent(MotionEvent event) {
		// Only the first touch of a gesture takes a picture. Moves and lifts go to the superclass.
		if (event.getAction() == MotionEvent.ACTION_DOWN){
			((CameraPreview)findViewById(R.id.preView)).takePicture();
			return true;		
		}
		return super.onTouchEvent(event);
	}
	
	/**
	 * The picture's URI string is returned under the "bitmapBytes" key. Orientation goes back to
	 * sensor-driven before finishing.
	 */
	public void onPictureTaken(String pictureUri){
		intent.putExtra("bitmapBytes", pictureUri);	
		setResult(RESULT_OK, intent);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		finish();
	}
}
