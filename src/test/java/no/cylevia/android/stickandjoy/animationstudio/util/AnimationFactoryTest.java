/*
 * Checks the paths AnimationFactory builds for the four roll animations by the oval each one is
 * given. OvalPath shadows Path and records only the width, height and direction passed to addOval,
 * so each path's shape can be read back after createAnimation.
 */
package no.cylevia.android.stickandjoy.animationstudio.util;

import static org.junit.Assert.assertEquals;

import android.graphics.Path;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyPath;

import no.cylevia.android.stickandjoy.animationstudio.util.AnimationFactory.AnimationEnum;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AnimationFactoryTest.OvalPath.class)
public class AnimationFactoryTest {

	/** Keeps the oval a path is given; the legacy graphics drop ovals with swapped corners. */
	@Implements(Path.class)
	public static class OvalPath extends ShadowLegacyPath {
		/**
		 * Only the last oval added is kept; earlier calls are overwritten.
		 */
		float width;
		float height;
		Path.Direction direction;

		@Implementation
		protected void addOval(float left, float top, float right, float bottom, Path.Direction dir) {
			// Taking absolute values measures an oval the same whichever way its corners are
			// ordered.
			width = Math.abs(right - left);
			height = Math.abs(bottom - top);
			direction = dir;
		}
	}

	private static void assertOval(AnimationEnum roll, float width, float height, Path.Direction direction) {
		// Shadow.extract reaches the recording shadow behind the Path the factory returned.
		OvalPath oval = Shadow.extract(AnimationFactory.createAnimation(roll));
		assertEquals(width, oval.width, 0f);
		assertEquals(height, oval.height, 0f);
		assertEquals(direction, oval.direction);
	}

	@Test
	public void horizontalRollsAreFlatOvalsAndVerticalRollsUpright() {
		// Horizontal rolls are 20 wide by 10 high and vertical rolls 10 by 20; right rolls run
		// clockwise and left rolls counter-clockwise.
		assertOval(AnimationEnum.HorizontalRollRight, 20, 10, Path.Direction.CW);
		assertOval(AnimationEnum.HorizontalRollLeft, 20, 10, Path.Direction.CCW);
		assertOval(AnimationEnum.VerticalRollRight, 10, 20, Path.Direction.CW);
		assertOval(AnimationEnum.VerticalRollLeft, 10, 20, Path.Direction.CCW);
	}
}
