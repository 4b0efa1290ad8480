package no.cylevia.android.stickandjoy.animationstudio.scene.character;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import no.cylevia.android.stickandjoy.animationstudio.util.ActorFactory;
import no.cylevia.android.stickandjoy.animationstudio.util.ActorFactory.ActorType;

@RunWith(RobolectricTestRunner.class)
public class ActorTest {

	private final Actor stick = ActorFactory.getInstance(RuntimeEnvironment.getApplication())
			.createActor(480, 800, ActorType.Male);

	@Test
	public void rootJointCarriesTheWholeFigureAnyDistance() {
		Joint chest = stick.getStartJoint();
		Joint toes = stick.getAllJointsArray()[stick.getAllJointsArray().length - 1];
		float toesX = toes.getXPos();
		float toesStartY = toes.getStartYPos();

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
		stick.performJointMovement(null, x + 10, head.getYPos());
		assertEquals(x, head.getXPos(), 0f);
	}
}
