/*
 * Builds a posable figure as a tree of Joint objects, sized from the view dimensions and styled as
 * male or female. createActor derives every length from one head height and gets drawing shapes
 * from the private create*Shape helpers, each of which paints around the origin. It then places
 * and links the joints, flags the movable ones, and attaches face and hand bitmaps decoded from
 * drawables. Finally it wraps the chest joint in an Actor with a colour chosen by type. One shared
 * instance keeps the Context used for all resource lookups.
 */
package no.cylevia.android.stickandjoy.animationstudio.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.shapes.Shape;

import no.cylevia.android.stickandjoy.animationstudio.R;
import no.cylevia.android.stickandjoy.animationstudio.scene.character.Actor;
import no.cylevia.android.stickandjoy.animationstudio.scene.character.Joint;
import no.cylevia.android.stickandjoy.animationstudio.scene.character.JointBitmap;

/**
 * Utility class to make actors.
 * 
 */
public class ActorFactory {

	/**
	 * The type chooses the proportions, the shoulder and knee placement, the chest, hips and hip
	 * shapes, the face bitmaps and the figure colour.
	 */
	public enum ActorType {
		/**
		 * We can make two kind of actors. 
		 */
		Male, Female
	}

	/**
	 * Created lazily by getInstance and then reused.
	 */
	private static ActorFactory factory = null;
	/**
	 * Used for colours and bitmaps, and fixed to whatever the first getInstance call passed.
	 */
	private final Context context;

	/**
	 * Returns an instance of ActorFactory.
	 * @param context
	 * @return an instance of ActorFactory.
	 */
	public static ActorFactory getInstance(Context context) {
		
		// Only the first call constructs the factory. Later calls return the cached one and ignore
		// their argument, so resources always come from the first context.
		if (factory == null) {
			factory = new ActorFactory(context);
		}

		return factory;
	}

	private ActorFactory(Context context) {
		this.context = context;
	}

	/**
	 * Returns a new actor with the given type.
	 * @param width
	 * @param height
	 * @param type
	 * @return a new actor with the given type.
	 */
	public Actor createActor(int width, int height, ActorType type) {

		// The figure scales to the larger dimension, so 480 by 800 and 800 by 480 both give 800.
		float CHARACTER_HEIGHT;

		if (height > width) {
			CHARACTER_HEIGHT = height;
		}

		else {
			CHARACTER_HEIGHT = width;
		}
		// Every length below is a multiple of this unit. With 800 it is 80, and the toes, at 9
		// head heights, land at 720, which is 0.9 of the larger dimension.
		float HEAD_HEIGHT = CHARACTER_HEIGHT / 10;
		// width / 2 is integer division, so a width of 481 gives a CENTERX of 240.
		float CENTERX = width / 2;

		float TRUNK_WIDTH;
		float THIGH_WIDTH;
		float LEG_WIDTH;
		float FOOT_WIDTH;
		float OVERARM_WIDTH;
		float UNDERARM_WIDTH;

		// Female figures get a narrower trunk and thinner lower limbs. With HEAD_HEIGHT 80, female
		// gives trunk 160, thigh 48, leg 33.6, foot 23.52, upper arm 33.6 and forearm 26.88. Male
		// gives trunk 200, thigh 48, leg 38.4, foot 30.72, upper arm 43.2 and forearm 34.56.
		if (type == ActorType.Female) {
			TRUNK_WIDTH = CHARACTER_HEIGHT / 5;
			THIGH_WIDTH = HEAD_HEIGHT * 0.6f;
			LEG_WIDTH = THIGH_WIDTH * 0.7f;
			FOOT_WIDTH = LEG_WIDTH * 0.7f;
			OVERARM_WIDTH = THIGH_WIDTH * 0.7f;
			UNDERARM_WIDTH = OVERARM_WIDTH * 0.8f;
		} else {
			TRUNK_WIDTH = CHARACTER_HEIGHT / 4;
			THIGH_WIDTH = HEAD_HEIGHT * 0.6f;
			LEG_WIDTH = THIGH_WIDTH * 0.8f;
			FOOT_WIDTH = LEG_WIDTH * 0.8f;
			OVERARM_WIDTH = THIGH_WIDTH * 0.9f;
			UNDERARM_WIDTH = OVERARM_WIDTH * 0.8f;
		}

		// These are horizontal guides set at fractions of the trunk width around CENTERX. For a
		// male with CENTERX 240 and trunk 200: LEFT 140, RIGHT 340, CENTERLEFT 215, CENTERRIGHT
		// 265, CENTERLEFTLEFT 190 and CENTERRIGHTRIGHT 290.
		float LEFT = CENTERX - (TRUNK_WIDTH / 2);
		float RIGHT = CENTERX + (TRUNK_WIDTH / 2);
		float CENTERLEFT = CENTERX - (TRUNK_WIDTH / 8);
		float CENTERRIGHT = CENTERX + (TRUNK_WIDTH / 8);
		float CENTERLEFTLEFT = CENTERX - (TRUNK_WIDTH / 4);
		float CENTERRIGHTRIGHT = CENTERX + (TRUNK_WIDTH / 4);

		// Each shape captures its sizes as constants when it is built. Each round joint's diameter
		// matches the width of the limb that ends in it, and one shoulder shape serves both
		// shoulders.
		Shape headShape = createHeadShape(HEAD_HEIGHT);
		Shape chestShape = createChestShape(type, HEAD_HEIGHT);
		Shape hipsShape = createHipsShape(type, HEAD_HEIGHT);
		Shape hipShape = createHipShape(type, HEAD_HEIGHT, THIGH_WIDTH);
		Shape shoulderShape = createRoundShape(OVERARM_WIDTH);
		Shape elbowShape = createRoundShape(OVERARM_WIDTH);
		Shape handShape = createRoundShape(UNDERARM_WIDTH);
		Shape kneeShape = createRoundShape(THIGH_WIDTH);
		Shape footShape = createRoundShape(LEG_WIDTH);
		Shape toeShape = createRoundShape(FOOT_WIDTH);

		// Joint heights in head units are: head 2.0, chest and shoulders 3.5, elbows 4.5, hips and
		// hands 5.5, knees 7.0, feet 8.5, toes 9.0. With 80 these are 160, 280, 360, 440, 560, 680
		// and 720.
		Joint head = new Joint(CENTERX, HEAD_HEIGHT * 2.0f, headShape,
				Actor.ID_HEAD);
		Joint chest = new Joint(CENTERX, HEAD_HEIGHT * 3.5f, chestShape,
				Actor.ID_CHEST);
		Joint left_shoulder;
		Joint right_shoulder;

		// Female shoulders sit a quarter trunk width from the centre; male shoulders sit at the
		// trunk edges.
		if (type == ActorType.Female) {
			left_shoulder = new Joint(CENTERLEFTLEFT, HEAD_HEIGHT * 3.5f,
					shoulderShape, Actor.ID_SHOULDER_LEFT);
			right_shoulder = new Joint(CENTERRIGHTRIGHT, HEAD_HEIGHT * 3.5f,
					shoulderShape, Actor.ID_SHOULDER_RIGHT);
		} else {
			left_shoulder = new Joint(LEFT, HEAD_HEIGHT * 3.5f, shoulderShape,
					Actor.ID_SHOULDER_LEFT);
			right_shoulder = new Joint(RIGHT, HEAD_HEIGHT * 3.5f,
					shoulderShape, Actor.ID_SHOULDER_RIGHT);
		}

		// Elbows sit a quarter head outside the trunk edges, while the hands come back to the
		// edges, so the arms bend outward at rest.
		Joint left_elbow = new Joint(LEFT - (HEAD_HEIGHT / 4),
				HEAD_HEIGHT * 4.5f, elbowShape, Actor.ID_ELBOW_LEFT);
		// setLimbWidth carries the width of the segment that reaches each joint: upper arm for
		// elbows, forearm for hands, thigh for knees, leg for feet and foot for toes.
		left_elbow.setLimbWidth(OVERARM_WIDTH);
		Joint right_elbow = new Joint(RIGHT + (HEAD_HEIGHT / 4),
				HEAD_HEIGHT * 4.5f, elbowShape, Actor.ID_ELBOW_RIGHT);
		right_elbow.setLimbWidth(OVERARM_WIDTH);
		Joint hips = new Joint(CENTERX, HEAD_HEIGHT * 5.5f, hipsShape,
				Actor.ID_HIPS);
		Joint left_hand = new Joint(LEFT, HEAD_HEIGHT * 5.5f, handShape,
				Actor.ID_HAND_LEFT);
		left_hand.setLimbWidth(UNDERARM_WIDTH);

		Joint right_hand = new Joint(RIGHT, HEAD_HEIGHT * 5.5f, handShape,
				Actor.ID_HAND_RIGHT);
		right_hand.setLimbWidth(UNDERARM_WIDTH);

		Joint left_hip;
		Joint right_hip;

		// Hip joints sit an eighth of the trunk width on either side of the centre.
		if (type == ActorType.Female) {
			left_hip = new Joint(CENTERLEFT, HEAD_HEIGHT * 5.5f, hipShape,
					Actor.ID_HIP_LEFT);
			right_hip = new Joint(CENTERRIGHT, HEAD_HEIGHT * 5.5f, hipShape,
					Actor.ID_HIP_RIGHT);
		}

		else {
			left_hip = new Joint(CENTERLEFT, HEAD_HEIGHT * 5.5f, hipShape,
					Actor.ID_HIP_LEFT);
			right_hip = new Joint(CENTERRIGHT, HEAD_HEIGHT * 5.5f, hipShape,
					Actor.ID_HIP_RIGHT);
		}

		Joint left_knee;
		Joint right_knee;

		// Male knees spread a quarter head outward from the hips. In the female branch both knees
		// shift a quarter head to the left.
		if (type == ActorType.Female) {
			left_knee = new Joint(CENTERLEFT - (HEAD_HEIGHT / 4),
					HEAD_HEIGHT * 7.0f, kneeShape, Actor.ID_KNEE_LEFT);
			right_knee = new Joint(CENTERRIGHT - (HEAD_HEIGHT / 4),
					HEAD_HEIGHT * 7.0f, kneeShape, Actor.ID_KNEE_RIGHT);
		} else {
			left_knee = new Joint(CENTERLEFT - (HEAD_HEIGHT / 4),
					HEAD_HEIGHT * 7.0f, kneeShape, Actor.ID_KNEE_LEFT);
			right_knee = new Joint(CENTERRIGHT + (HEAD_HEIGHT / 4),
					HEAD_HEIGHT * 7.0f, kneeShape, Actor.ID_KNEE_RIGHT);
		}

		left_knee.setLimbWidth(THIGH_WIDTH);
		right_knee.setLimbWidth(THIGH_WIDTH);
		Joint left_foot = new Joint(CENTERLEFT, HEAD_HEIGHT * 8.5f, footShape,
				Actor.ID_FOOT_LEFT);

		Joint right_foot = new Joint(CENTERRIGHT, HEAD_HEIGHT * 8.5f,
				footShape, Actor.ID_FOOT_RIGHT);

		left_foot.setLimbWidth(LEG_WIDTH);
		right_foot.setLimbWidth(LEG_WIDTH);

		// Toes sit half a head below the feet and a quarter head outward from them.
		Joint left_toes = new Joint(CENTERLEFT - (HEAD_HEIGHT / 4),
				HEAD_HEIGHT * 9.0f, toeShape, 9);
		Joint right_toes = new Joint(CENTERRIGHT + (HEAD_HEIGHT / 4),
				HEAD_HEIGHT * 9.0f, toeShape, 10);
		left_toes.setLimbWidth(FOOT_WIDTH);
		right_toes.setLimbWidth(FOOT_WIDTH);

		// The chest becomes the root handed to Actor. The chained calls attach the head, shoulders
		// and hip joints through whatever joint addChild returns. Each arm runs shoulder, elbow,
		// hand, and each leg runs knee, foot, toes.
		chest.addChild(head).addChild(left_shoulder).addChild(right_shoulder);
		chest.addChild(hips);
		left_shoulder.addChild(left_elbow);
		right_shoulder.addChild(right_elbow);
		left_elbow.addChild(left_hand);
		right_elbow.addChild(right_hand);
		hips.addChild(left_hip).addChild(right_hip);
		left_hip.addChild(left_knee);
		right_hip.addChild(right_knee);
		left_knee.addChild(left_foot);
		right_knee.addChild(right_foot);
		left_foot.addChild(left_toes);
		right_foot.addChild(right_toes);

		// The head, shoulders and hip joints are not flagged movable here; every other joint is.
		left_elbow.setMovable(true);
		right_elbow.setMovable(true);
		left_knee.setMovable(true);
		right_knee.setMovable(true);
		left_foot.setMovable(true);
		right_foot.setMovable(true);
		left_toes.setMovable(true);
		right_toes.setMovable(true);
		left_hand.setMovable(true);
		right_hand.setMovable(true);
		chest.setMovable(true);
		hips.setMovable(true);

		// Only the chest and hips get setAffectChildren(true) in this method.
		chest.setAffectChildren(true);

		hips.setAffectChildren(true);

		// Runs after the tree is linked. Every bitmap is decoded fresh from resources on each
		// createActor call.
		addBitmapsToHead(type, head);
		addBitmapToLeftHand(left_hand);
		addBitmapToRightHand(right_hand);

		// The colour passed to Actor is read from a resource chosen by type.
		if (type.equals(ActorType.Female)) {

			return new Actor(context, chest, context.getResources()
					.getColor(R.color.femalefigurecolor));
		}

		return new Actor(context, chest, context.getResources().getColor(
				R.color.malefigurecolor));

	}

	/**
	 * The right hand uses the fist drawable exactly as decoded.
	 */
	private void addBitmapToRightHand(Joint rightHand) {
		Bitmap handFistRight = BitmapFactory.decodeResource(context
				.getResources(), R.drawable.hand_fist);

		rightHand.setJointBitmap(JointBitmap.ID_HAND_RIGHT, new JointBitmap(
				JointBitmap.ID_HAND_RIGHT, R.drawable.hand_fist, handFistRight));
	}

	/**
	 * The left hand mirrors the same drawable with ImageUtil.flipImage, yet records
	 * R.drawable.hand_fist as its resource id, just as the right hand does.
	 */
	private void addBitmapToLeftHand(Joint leftHand) {
		Bitmap handFistLeft = BitmapFactory.decodeResource(
				context.getResources(), R.drawable.hand_fist);
		handFistLeft = ImageUtil.flipImage(handFistLeft, ImageUtil.HORIZONTAL);

		leftHand.setJointBitmap(JointBitmap.ID_HAND_LEFT, new JointBitmap(
				JointBitmap.ID_HAND_LEFT, R.drawable.hand_fist, handFistLeft));
	}

	/**
	 * Each type gets one eyes, one hair and one mouth bitmap, each stored under its JointBitmap
	 * ID.
	 */
	private void addBitmapsToHead(ActorType type, Joint head) {
		if (type.equals(ActorType.Female)) {

			head.setJointBitmap(JointBitmap.ID_EYES, new JointBitmap(JointBitmap.ID_EYES, R.drawable.eyes_female,
					BitmapFactory.decodeResource(context.getResources(),
							R.drawable.eyes_female)));
			head.setJointBitmap(JointBitmap.ID_HAIR, new JointBitmap(JointBitmap.ID_HAIR, R.drawable.hair_curtains,
					BitmapFactory.decodeResource(context.getResources(),
							R.drawable.hair_curtains)));
			head.setJointBitmap(JointBitmap.ID_MOUTH,
					new JointBitmap(JointBitmap.ID_MOUTH, R.drawable.mouth_purselips,
							BitmapFactory.decodeResource(context.getResources(),
									R.drawable.mouth_purselips)));
		} else {
			head.setJointBitmap(JointBitmap.ID_EYES, new JointBitmap(JointBitmap.ID_EYES, R.drawable.eyes_round,
					BitmapFactory.decodeResource(context.getResources(),
							R.drawable.eyes_round)));
			head.setJointBitmap(JointBitmap.ID_HAIR, new JointBitmap(JointBitmap.ID_HAIR, R.drawable.hair_spikes,
					BitmapFactory.decodeResource(context.getResources(),
							R.drawable.hair_spikes)));
			head.setJointBitmap(JointBitmap.ID_MOUTH,
					new JointBitmap(JointBitmap.ID_MOUTH, R.drawable.mouth_grin,
							BitmapFactory.decodeResource(context.getResources(),
									R.drawable.mouth_grin)));
		}
	}

	/**
	 * Female hip caps are ovals one head wide and 1.2 heads tall, centred on the joint. Male caps
	 * are THIGH_WIDTH wide and run from one thigh width above the joint to 0.6 below it. With a
	 * thigh of 48, that is y from -48 to 28.8.
	 */
	private Shape createHipShape(ActorType type,
			final float HEAD_HEIGHT,final float THIGH_WIDTH) {
		Shape hipShape;
		if (type == ActorType.Female) {
			hipShape = new Shape() {

				@Override
				public void draw(Canvas canvas, Paint paint) {

					canvas.drawOval(new RectF(-HEAD_HEIGHT * .5f,
							-HEAD_HEIGHT * .6f, HEAD_HEIGHT * .5f,
							HEAD_HEIGHT * .6f), paint);

				}
			};
		}

		else {
			hipShape = new Shape() {

				@Override
				public void draw(Canvas canvas, Paint paint) {

					canvas
							.drawOval(new RectF(-THIGH_WIDTH / 2,
									-THIGH_WIDTH, THIGH_WIDTH / 2,
									THIGH_WIDTH * .6f), paint);

				}
			};
		}
		return hipShape;
	}

	/**
	 * The circle's diameter equals the given width, so 48 gives a radius of 24 about the origin.
	 * width is final so the anonymous Shape can read it.
	 */
	private Shape createRoundShape(final float width) {
		Shape round = new Shape() {

			@Override
			public void draw(Canvas canvas, Paint paint) {
				canvas.drawCircle(0, 0, width / 2, paint);

			}
		};
		return round;
	}

	/**
	 * Female hips are an upright rounded bar half a head wide and one head tall, with corner
	 * radius h/2; with 80 that is 40 by 80. Male hips are one head wide and half a head tall, with
	 * radius h/4; with 80 that is 80 by 40.
	 */
	private Shape createHipsShape(ActorType type, final float HEAD_HEIGHT) {
		Shape hipsShape;
		if (type == ActorType.Female) {
			hipsShape = new Shape() {

				@Override
				public void draw(Canvas canvas, Paint paint) {
					canvas.drawRoundRect(new RectF(-HEAD_HEIGHT * .25f, -HEAD_HEIGHT / 2,
							HEAD_HEIGHT * .25f, HEAD_HEIGHT / 2), HEAD_HEIGHT / 2, HEAD_HEIGHT / 2, paint);
				}
			};
		} else {
			hipsShape = new Shape() {

				@Override
				public void draw(Canvas canvas, Paint paint) {
					canvas.drawRoundRect(new RectF(-HEAD_HEIGHT / 2,
							-HEAD_HEIGHT / 4, HEAD_HEIGHT / 2, HEAD_HEIGHT / 4),
							HEAD_HEIGHT / 4, HEAD_HEIGHT / 4, paint);
				}
			};
		}
		return hipsShape;
	}

	/**
	 * The female chest is two circles of radius h/2, centred half a head below the joint and half
	 * a head to either side. The male chest is a rounded bar two heads wide and one head tall,
	 * plus an oval running from half a head above to one head below.
	 */
	private Shape createChestShape(ActorType type, final float HEAD_HEIGHT) {
		Shape chestShape;
		if (type == ActorType.Female) {
			chestShape = new Shape() {

				@Override
				public void draw(Canvas canvas, Paint paint) {
					canvas.drawCircle(-HEAD_HEIGHT / 2, HEAD_HEIGHT * .5f,
							HEAD_HEIGHT * .5f, paint);
					canvas.drawCircle(HEAD_HEIGHT / 2, HEAD_HEIGHT * .5f,
							HEAD_HEIGHT * .5f, paint);

				}
			};
		}

		else {
			chestShape = new Shape() {

				@Override
				public void draw(Canvas canvas, Paint paint) {
					canvas.drawRoundRect(new RectF(-HEAD_HEIGHT,
							-HEAD_HEIGHT / 2, HEAD_HEIGHT, HEAD_HEIGHT / 2),
							HEAD_HEIGHT / 2, HEAD_HEIGHT / 2, paint);
					canvas.drawOval(new RectF(-HEAD_HEIGHT, -HEAD_HEIGHT / 2,
							HEAD_HEIGHT, HEAD_HEIGHT), paint);
				}

			};
		}
		return chestShape;

	}

	/**
	 * The head is an oval 1.5 heads wide and 2 heads tall about the origin, which is 120 by 160
	 * for a head height of 80.
	 */
	private Shape createHeadShape(final float HEAD_HEIGHT) {
		Shape headShape = new Shape() {

			@Override
			public void draw(Canvas canvas, Paint paint) {
				canvas.drawOval(new RectF(-HEAD_HEIGHT * .75f, -HEAD_HEIGHT,
						HEAD_HEIGHT * .75f, HEAD_HEIGHT), paint);
			}
		};
		return headShape;
	}

}
