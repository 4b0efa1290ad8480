package no.cylevia.android.stickandjoy.animationstudio.scene.view;

import android.content.Context;
import android.hardware.Camera;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import no.cylevia.android.stickandjoy.animationstudio.activity.SnapPicture;

/**
 * Camera preview used by SnapPicture. It holds the camera while its surface
 * exists, and hands the URI of a picture it takes back to SnapPicture.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

	private Camera camera;

	public CameraPreview(Context context, AttributeSet attrs) {
		super(context, attrs);
		getHolder().addCallback(this);
	}

	@Override
	public void surfaceCreated(SurfaceHolder surfaceHolder) {
		camera = Camera.open();
		try {
			camera.setPreviewDisplay(surfaceHolder);
			camera.startPreview();
		} catch (IOException exc) {
			exc.printStackTrace();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
		// The camera is released for other apps as soon as the preview goes.
		camera.stopPreview();
		camera.release();
		camera = null;
	}

	/**
	 * Takes a JPEG and stores it in the app's own files, replacing the last
	 * one. Its URI goes to SnapPicture, which returns it to the scene.
	 */
	public void takePicture() {
		camera.takePicture(null, null, new Camera.PictureCallback() {
			@Override
			public void onPictureTaken(byte[] data, Camera camera) {
				File picture = new File(getContext().getFilesDir(), "background.jpg");
				try {
					FileOutputStream out = new FileOutputStream(picture);
					out.write(data);
					out.close();
					((SnapPicture) getContext()).onPictureTaken(Uri.fromFile(picture).toString());
				} catch (IOException exc) {
					exc.printStackTrace();
				}
			}
		});
	}
}
