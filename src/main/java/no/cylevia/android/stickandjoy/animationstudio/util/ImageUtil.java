package no.cylevia.android.stickandjoy.animationstudio.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * Utility class to do some image manipulation.
 * 
 */
public class ImageUtil {

	/**
	 * Flip mode both, vertical and horizontal, is not currently provided.
	 */
	private static final int BOTH = 0;

	/**
	 * Flip mode horizontal.
	 */
	public static final int HORIZONTAL = 1;

	/**
	 * Flip mode vertical.
	 */
	private static final int VERTICAL = 2;

	/**
	 * @param original
	 *            bitmap.
	 * @param mode
	 *            Either horizontal or vertical.
	 * @return flipped image.
	 */
	public static Bitmap flipImage(Bitmap original, int mode) {

		int width = original.getWidth();
		int height = original.getHeight();

		// ARGB_4444 keeps transparency at 4 bits per channel.
		Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);

		Canvas flipCanvas = new Canvas(result);
		// Any other mode, including 0, returns a blank transparent bitmap of the same size.
		if (mode == HORIZONTAL) {

			Matrix flipHorizontal = new Matrix();

			// With pre-calls the scale applies first, then the translate, so x maps to width - x.
			// With width 100, column 0 lands at 100 and column 100 at 0.
			flipHorizontal.preTranslate(width, 0);
			flipHorizontal.preScale(-1.0f, 1.0f);

			flipCanvas.drawBitmap(original, flipHorizontal, null);
		}
		if (mode == VERTICAL) {

			Matrix flipVertical = new Matrix();

			flipVertical.preTranslate(0, height);
			flipVertical.preScale(1.0f, -1.0f);

			flipCanvas.drawBitmap(original, flipVertical, null);
		}
		return result;
	}

	/**
	 * Tiles an image.
	 * 
	 * @param original
	 * @param width
	 * @param height
	 * @return tiled image.
	 */
	public static Bitmap tileToFit(Bitmap original, int width, int height) {

		int bitmapW = original.getWidth();
		int bitmapH = original.getHeight();
		int xFactor;
		int yFactor;

		// RGB_565 has no alpha, so transparent source pixels do not stay transparent.
		Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);

		Canvas canvas = new Canvas(result);

		// This is integer division, and the loops are inclusive, so one extra partial tile covers
		// the remainder. A width of 100 and a 30-pixel tile give xFactor 3 and tiles at 0, 30, 60
		// and 90, the last one clipped. A zero-width or zero-height source throws
		// ArithmeticException.
		xFactor = width / bitmapW;
		yFactor = height / bitmapH;

		for (int x = 0; x <= xFactor; x++) {
			for (int y = 0; y <= yFactor; y++) {
				canvas.drawBitmap(original, x * bitmapW, y * bitmapH, null);

			}

		}
		return result;
	}

	/**
	 * @param sourceImage
	 * @param multiply
	 * @param addition
	 * @param hasOpaquePixels
	 *            true creates the result with an alpha channel (ARGB_4444),
	 *            false creates an opaque RGB_565 result.
	 * @return tinted image.
	 */
	public static Bitmap tintImage(Bitmap sourceImage, int multiply,
			int addition, boolean hasOpaquePixels) {

		int width = sourceImage.getWidth();
		int height = sourceImage.getHeight();

		Bitmap resultImage = Bitmap.createBitmap(width, height,
				hasOpaquePixels ? Bitmap.Config.ARGB_4444 : Bitmap.Config.RGB_565);

		Canvas c = new Canvas(resultImage);

		Paint p = new Paint();

		// Each RGB channel is scaled by the matching channel of multiply over 255, then the
		// matching channel of addition is added. Alpha is untouched.
		ColorFilter filter = new LightingColorFilter(multiply, addition);

		p.setColorFilter(filter);

		c.drawBitmap(sourceImage, 0, 0, p);

		return resultImage;
	}
}
