/*
 * Checks, under Robolectric, that ImageAdapter serves the right images for each gallery menu
 * string id and sizes its cells from the display's shorter side. Each gallery's count, first item
 * id and first view's drawable are compared against expected resources.
 */
package no.cylevia.android.stickandjoy.animationstudio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ImageAdapterTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void eachGalleryHasItsOwnImages() {
		// Each row holds a menu string id, the image count expected for that gallery and the
		// drawable id of its first image; both hand galleries expect the same first image.
		int[][] galleries = { { R.string.menu_eyes, 8, R.drawable.eyes_afraid }, { R.string.menu_mouth, 7, R.drawable.mouth_grin },
				{ R.string.menu_hair, 6, R.drawable.hair_curtains }, { R.string.menu_left_hand, 5, R.drawable.hand_bird },
				{ R.string.menu_right_hand, 5, R.drawable.hand_bird }, { R.string.menu_background, 11, R.drawable.background1 } };
		for (int[] gallery : galleries) {
			ImageAdapter adapter = new ImageAdapter(context, gallery[0], 5, 4);
			assertEquals(gallery[1], adapter.getCount());
			assertEquals(gallery[2], adapter.getItemId(0));
			ImageView first = (ImageView) adapter.getView(0, null, null);
			// The drawable's shadow records the resource it was decoded from, so this ties the
			// view from getView to the same image that getItemId reports.
			assertEquals(gallery[2], shadowOf(first.getDrawable()).getCreatedFromResId());
		}
	}

	@Test
	@Config(qualifiers = "land")
	public void cellsAreSizedFromTheShorterSide() {
		// Under the "land" qualifier the height is the shorter side of the display.
		int shorter = context.getResources().getDisplayMetrics().heightPixels;
		ViewGroup.LayoutParams cell = new ImageAdapter(context, R.string.menu_background, 3, 1).getView(0, null, null).getLayoutParams();
		// With the arguments 3 and 1, the cell is expected to be a third of the shorter side wide
		// and half of it high; a shorter side of 480 would give 160 by 240.
		assertEquals(shorter / 3, cell.width);
		assertEquals(shorter / 2, cell.height);
	}
}
