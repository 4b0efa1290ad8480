/*
 * Checks how Actor moves the joints of a stick figure built by ActorFactory: dragging the root
 * joint carries every joint, unmovable or null joints are ignored, and animated joints advance
 * along their paths. SlidingMeasure replaces PathMeasure so an empty Path has a length and a
 * matrix that moves right by the distance travelled, which makes each animation step a plain x
 * offset.
 */
package no.cylevia.android.stickandjoy.animationstudio.scene.character;

import static org.junit.Assert.assertEquals;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPathMeasure;

import no.cylevia.android.stickandjoy.animationstudio.util.ActorFactory;
import no.cylevia.android.stickandjoy.animationstudio.util.ActorFactory.ActorType;

@RunWith(RobolectricTestRunner.class)
public class ActorTest {

	/** The legacy graphics give no path matrix; this one moves right by the distance travelled. */
	@Implements(PathMeasure.class)
	public static class SlidingMeasure extends ShadowPathMeasure {
		@Implementation
		protected float getLength() {
			// Every path reports a length of 100 whatever it holds, so the empty paths given to
			// setJointAnimation can still animate.
			return 100;
		}

		@Implementation
		protected boolean getMatrix(float distance, Matrix matrix, int flags) {
			// Translating by the distance makes the x offset at each step equal the distance along
			// the path.
			matrix.setTranslate(distance, 0);
			return true;
		}
	}

	/**
	 * JUnit makes a new instance for each test, so each test starts from a fresh figure built for
	 * a 480 by 800 view.
	 */
	private final Actor stick = ActorFactory.getInstance(RuntimeEnvironment.getApplication())
			.createActor(480, 800, ActorType.Male);

	@Test
	public void rootJointCarriesTheWholeFigureAnyDistance() {
		Joint chest = stick.getStartJoint();
		// The test treats the last joint of the array as the toes.
		Joint toes = stick.getAllJointsArray()[stick.getAllJointsArray().length - 1];
		float toesX = toes.getXPos();
		float toesStartY = toes.getStartYPos();

		// Moving the chest by (500, 300) must shift the toes' x and start y by the same amounts,
		// and the chest's start x must follow its new x, so a drag of the root rewrites the start
		// positions animations begin from.
		stick.performJointMovement(chest, chest.getXPos() + 500, chest.getYPos() + 300);
		assertEquals(toesX + 500, toes.getXPos(), 0.01f);
		assertEquals(toesStartY + 300, toes.getStartYPos(), 0.01f);
		assertEquals(chest.getXPos(), chest.getStartXPos(), 0.01f);
	}

	@Test
	public void jointsThatAreNotMovableStayPut() {
		Joint head = stick.getJointForId(Actor.ID_HEAD);
		float x = head.getXPos();
		stick.performJointMovement(head, x + 10, head.getYPos());
		// A null joint is accepted and moves nothing.
		stick.performJointMovement(null, x + 10, head.getYPos());
		assertEquals(x, head.getXPos(), 0f);
	}

	@Test
	@Config(shadows = SlidingMeasure.class)
	public void animatedHipsCarryTheLegsOnceAndFollowTheChestOnceStopped() {
		Joint hips = stick.getJointForId(Actor.ID_HIPS);
		Joint knee = stick.getJointForId(Actor.ID_KNEE_LEFT);
		stick.setJointAnimation(stick.getStartJoint(), new Path());
		stick.setJointAnimation(hips, new Path());
		float hipsX = hips.getXPos();
		float kneeX = knee.getXPos();

		stick.updatePositions();
		// Both the chest and the hips animate, yet the hips and the knee each end 4 to the right,
		// so the knee is carried once rather than once per animated joint above it.
		assertEquals(hipsX + 4, hips.getXPos(), 0.01f);
		assertEquals(kneeX + 4, knee.getXPos(), 0.01f);

		stick.removeJointAnimation(hips);
		stick.updatePositions();
		// With the hips' own animation removed, the next update still moves the hips and knee, now
		// through the chest alone.
		assertEquals(hipsX + 6, hips.getXPos(), 0.01f);
		assertEquals(kneeX + 6, knee.getXPos(), 0.01f);

		stick.setJointAnimation(hips, new Path());
		stick.removeAllAnimations();
		stick.setJointAnimation(stick.getStartJoint(), new Path());
		stick.updatePositions();
		// removeAllAnimations also drops the hips' animation set just before, so only the fresh
		// chest animation moves the hips here.
		assertEquals(hipsX + 8, hips.getXPos(), 0.01f);
	}
}
