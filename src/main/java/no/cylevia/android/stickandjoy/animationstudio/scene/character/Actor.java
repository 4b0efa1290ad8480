package no.cylevia.android.stickandjoy.animationstudio.scene.character;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.FloatMath;

import java.util.ArrayList;

import no.cylevia.android.stickandjoy.animationstudio.R;

/**
 * Actors are the main characters on the scene. They are made up from Joints
 * and have limbs. They also have bitmap images and can have animation paths.
 */
public class Actor {

	/**
	 * Joint ids are compared with these constants in getJointForId.
	 */
	public static final int ID_HEAD = 0;

	public static final int ID_HAND_LEFT = 1;

	public static final int ID_HAND_RIGHT = 2;

	public static final int ID_CHEST = 3;

	public static final int ID_HIPS = 4;

	public static final int ID_SHOULDER_LEFT = 5;

	public static final int ID_SHOULDER_RIGHT = 6;

	public static final int ID_KNEE_LEFT = 7;

	public static final int ID_KNEE_RIGHT = 8;

	public static final int ID_FOOT_LEFT = 9;

	public static final int ID_FOOT_RIGHT = 10;

	public static final int ID_ELBOW_LEFT = 11;

	public static final int ID_ELBOW_RIGHT = 12;

	public static final int ID_TORSO = 13;

	public static final int ID_HIP_LEFT = 14;

	public static final int ID_HIP_RIGHT = 15;

	// All joints of the actor, and the animated and movable ones among them.
	private final ArrayList<Joint> allJoints, animatedJoints, movableJoints;

	// The root join where we start traversing joints.
	private final Joint startJoint;
	
	//Initialized objects with the joints in array
	private Joint[] allJointsArray = new Joint[0];
	/**
	 * These arrays are snapshots of the lists. allJointsArray and movableJointsArray are built
	 * once in the constructor. animatedJointsArray is rebuilt whenever the animated list changes.
	 */
	private Joint[] animatedJointsArray = new Joint[0];
	private Joint[] movableJointsArray = new Joint[0];

	// The bitmaps for the current actor
	JointBitmap[] jointBitmaps;

	// Checking if a joint is selected
	private Joint selectedJoint;
	private final Context context;

	// Color related variables
	private int actorColor;
	private Paint limbPaint;
	private Paint jointPaint;
	private Paint selectableJointPaint;
	private Paint selectedJointPaint;

	/**
	 * Creates a new actor
	 * 
	 * @param context
	 *            The context
	 * @param torso
	 *            The ROOT joint of the actor, this joint will be used as a
	 *            starting point when traversing the joints
	 * @param actorColor
	 *            The color for the actor
	 */
	public Actor(Context context, Joint torso, int actorColor) {
		// The torso must be the root of a tree. A joint reachable twice would be collected twice,
		// and a cycle would recurse without end. Paints are set up last because they read
		// actorColor and context.
		this.context = context;
		this.actorColor = actorColor;
		this.startJoint = torso;
		this.allJoints = new ArrayList<Joint>();
		this.animatedJoints = new ArrayList<Joint>();
		this.movableJoints = new ArrayList<Joint>();
		// traverse all joints of the actor and collect animated and movable joints
		traverseJoints(torso);
		// populate arrays with joints
		allJointsArray = allJoints.toArray(new Joint[allJoints.size()]);
		movableJointsArray = movableJoints.toArray(new Joint[movableJoints.size()]);
		animatedJointsArray = animatedJoints.toArray(new Joint[animatedJoints.size()]);
		this.setupPaint();
	}

	private void setupPaint() {
		this.limbPaint = new Paint();
		this.limbPaint.setStrokeCap(Paint.Cap.ROUND);
		this.limbPaint.setStyle(Paint.Style.STROKE);
		this.limbPaint.setAntiAlias(true);
		this.limbPaint.setColor(this.actorColor);

		this.jointPaint = new Paint();
		this.jointPaint.setAntiAlias(true);
		this.jointPaint.setColor(this.actorColor);

		this.selectableJointPaint = new Paint();
		this.selectableJointPaint.setStyle(Paint.Style.STROKE);
		this.selectableJointPaint.setAntiAlias(true);
		this.selectableJointPaint.setColor(this.context.getResources()
				.getColor(R.color.movablejointcolor));
		this.selectableJointPaint.setStrokeWidth(3f);

		this.selectedJointPaint = new Paint();
		this.selectedJointPaint.setAntiAlias(true);
		this.selectedJointPaint.setColor(this.context.getResources().getColor(
				R.color.selectedjointcolor));
	}

	/**
	 * Depth-first pre-order, so the root comes first. A joint that is both animated and movable
	 * goes into both lists.
	 */
	private void traverseJoints(Joint currentJoint) {
		if (currentJoint.isAnimated())
			this.animatedJoints.add(currentJoint);

		if (currentJoint.isMovable())
			this.movableJoints.add(currentJoint);

		// add current joint to the list
		this.allJoints.add(currentJoint);

		for (Joint child : currentJoint.getChildren())
			traverseJoints(child);
	}

	/**
	 * Gets the root joint
	 * 
	 * @return root joint (torso)
	 */
	public Joint getStartJoint() {
		return this.startJoint;
	}

	/**
	 * Method to draw the current actor / character
	 * 
	 * @param canvas
	 *            What we will draw on
	 * @param withGuides
	 *            indicates if the guides for the actor should be drawn
	 */
	public void draw(Canvas canvas, boolean withGuides, boolean moveMode) {
		//Draw new positions for scene and camera view
		if (!moveMode)
			updatePositions();

		//Client draw call
		drawLimbs(this.getStartJoint(), canvas);
		drawAllJoints(canvas);
		drawAllJointBitmaps(canvas);

		//Edit draw call
		if (withGuides) {
			drawMovableJoints(canvas);
			drawSelectedJoint(canvas);
		}
	}

	private void drawSelectedJoint(Canvas canvas) {
		// Drawn only while the remembered joint still reports itself selected.
		if (this.selectedJoint != null && this.selectedJoint.isSelected()) {
			canvas.save();
			canvas.translate(this.selectedJoint.getXPos(),
					this.selectedJoint.getYPos());

			canvas.drawCircle(0, 0, 20, this.selectedJointPaint);
			canvas.restore();
		}
	}

	private void drawAllJoints(Canvas canvas) {
		for (int i = 0; i < allJointsArray.length; i++) {
			canvas.save();
			canvas.translate(allJointsArray[i].getXPos(), allJointsArray[i].getYPos());

			allJointsArray[i].getShape().draw(canvas, this.jointPaint);

			canvas.restore();

			// The selection is picked up while drawing. The last joint in array order that reports
			// itself selected wins.
			if (allJointsArray[i].isSelected())
				this.selectedJoint = allJointsArray[i];
		}
	}

	private void drawAllJointBitmaps(Canvas canvas) {
		for (int i = 0; i < allJointsArray.length; i++) {
			canvas.save();
			canvas.translate(allJointsArray[i].getXPos(), allJointsArray[i].getYPos());

			drawJointBitmaps(canvas, allJointsArray[i]);

			canvas.restore();
		}
	}

	private void drawJointBitmaps(Canvas canvas, Joint joint) {
		
		//Bitmaps of the given joint
		JointBitmap[] bitmaps = joint.getBitmaps();
		
		for (int i = 0; i < bitmaps.length; i++) {
			
			//Rotate the bitmap to the joint's angle
			canvas.save();
			
			// Centres the bitmap on the joint and rotates it about its own centre. For example, a
			// 40x60 bitmap is shifted by (-20, -30) and rotated around (20, 30).
			canvas.translate(-(bitmaps[i].getBitmap().getWidth() / 2), -(bitmaps[i].getBitmap().getHeight() / 2));
			canvas.rotate(joint.getAngle(), bitmaps[i].getBitmap().getWidth() / 2, bitmaps[i].getBitmap().getHeight() / 2);
			
			// The mouth bitmap is pushed down by its full height in the rotated frame.
			if(bitmaps[i].getForId() == JointBitmap.ID_MOUTH){
				canvas.translate(0, bitmaps[i].getBitmap().getHeight());
			}
			
			//Draw the bitmap
			canvas.drawBitmap(bitmaps[i].getBitmap(), 0, 0, null);
			canvas.restore();
		}
	}

	private void drawMovableJoints(Canvas canvas) {
		for (int i = 0; i < movableJointsArray.length; i++) {
			canvas.save();
			canvas.translate(movableJointsArray[i].getXPos(), movableJointsArray[i].getYPos());

			canvas.drawCircle(0, 0, 20, this.selectableJointPaint);

			canvas.restore();
		}
	}

	private void drawLimbs(Joint begin, Canvas canvas) {
		for (Joint child : begin.getChildren()) {
			// Each limb takes its stroke width from the child joint it leads to.
			this.limbPaint.setStrokeWidth(child.getLimbWidth());
			canvas.drawLine(begin.getXPos(), begin.getYPos(), child.getXPos(),
					child.getYPos(), this.limbPaint);
			this.drawLimbs(child, canvas);
		}
	}
	
	/**
	 * Advances every animated joint one step. draw calls this on each frame unless it is in move
	 * mode.
	 */
	public void updatePositions(){
		for (Joint animatedJoint : animatedJoints) {
			animatedJoint.updatePosition();
		}
	}

	public void setSelectedJoint(Joint actorJoint) {
		this.selectedJoint = actorJoint;
	}

	/**
	 * Moves a movable joint toward (xMove, yMove). A joint with a parent stays within its limb
	 * length of that parent. The start positions and the whole subtree shift by the same delta, so
	 * animations and children follow. Null or non-movable joints are ignored.
	 */
	public void performJointMovement(Joint joint, float xMove, float yMove) {
		if (joint != null && joint.isMovable()) {
			float dx = xMove - joint.getXPos();
			float dy = yMove - joint.getYPos();

			Joint parent = joint.getParent();
			// a joint connected to a parent is kept within its limb length
			if (parent != null) {
				// calculate distance from, joint, to parent
				float xDist = Math.abs(parent.getXPos() - (joint.getXPos() + dx));
				float yDist = Math.abs(parent.getYPos() - (joint.getYPos() + dy));
				float distanceFromParent = FloatMath.sqrt(xDist * xDist + yDist
						* yDist);

				// if distance to parent is shorter than the length of the limb
				// between the joints we can freely move it, simply apply the
				// changes to all coordinates
				if (distanceFromParent <= joint.getLimbLength()) {
					joint.setXPos(joint.getXPos() + dx);
					joint.setYPos(joint.getYPos() + dy);

					joint.setStartXPos(joint.getStartXPos() + dx);
					joint.setStartYPos(joint.getStartYPos() + dy);
				} else {// joint is too far from parent, place it on the circle
						// of limb length around the parent, towards the touch

					Point newLocation = this.findIntersectionPoint(
							joint.getLimbLength(), xMove
									- parent.getXPos(), yMove
									- parent.getYPos());
					// newLocation is relative to the parent, so the joint's current offset from
					// the parent is subtracted to get the delta. Point truncates toward zero.
					dx = newLocation.x - (joint.getXPos() - parent.getXPos());
					dy = newLocation.y - (joint.getYPos() - parent.getYPos());

					joint.setXPos(joint.getXPos() + dx);
					joint.setYPos(joint.getYPos() + dy);

					joint.setStartXPos(joint.getStartXPos() + dx);
					joint.setStartYPos(joint.getStartYPos() + dy);
				}
			} else {
				joint.setXPos(joint.getXPos() + dx);
				joint.setYPos(joint.getYPos() + dy);

				joint.setStartXPos(joint.getStartXPos() + dx);
				joint.setStartYPos(joint.getStartYPos() + dy);
			}
			moveChildren(joint, dx, dy);
		}
	}

	private void moveParent(Joint joint, float dx, float dy) {
		if (joint != null && joint.isMovable()) {
			// calculate distance from, joint.getParent() after moving joint
			// to joint.getParent().getParent()
			float xDist = Math.abs(joint.getParent().getXPos()
					- (joint.getXPos() + dx));
			float yDist = Math.abs(joint.getParent().getYPos()
					- (joint.getYPos() + dy));
			float distanceFromParent = FloatMath.sqrt(xDist * xDist + yDist
					* yDist);

			// if distance to grand parent is shorter than the length of the
			// limb between the joints we can freely move it, simply apply the
			// changes to all coordinates
			if (distanceFromParent <= joint.getLimbLength()) {
				joint.setXPos(joint.getXPos() + dx);
				joint.setYPos(joint.getYPos() + dy);
			} else {
				// joint is too far from grandparend, we need to move both
				// joint and it's parent
				moveParent(joint.getParent(), dx, dy);

				joint.setXPos(joint.getXPos() + dx);
				joint.setYPos(joint.getYPos() + dy);
			}
		}
	}

	/**
	 * Shifts both the current and start positions of every descendant, recursively.
	 */
	private void moveChildren(Joint c, float dx, float dy) {
		if (c != null) {
			ArrayList<Joint> children = c.getChildren();
			for (Joint child : children) {
				child.setStartXPos(child.getStartXPos() + dx);
				child.setStartYPos(child.getStartYPos() + dy);

				child.setXPos(child.getXPos() + dx);
				child.setYPos(child.getYPos() + dy);

				// and all of it's children
				moveChildren(child, dx, dy);

			}
		}
	}

	public void setActorColor(int actorColor) {
		// The paints are rebuilt so the next draw uses the new colour.
		this.actorColor = actorColor;
		this.setupPaint();
	}

	/**
	 * Calculates an intersection of touch point and a circle with given radius.
	 * Values for x and y must be translated before calling method. (touch point
	 * x - center of actor)
	 * 
	 * @param radius
	 *            The circle radius
	 * @param x
	 *            the horizontal forced intersection
	 * @param y
	 *            teh vertical forced intersection
	 * @return A point on the circle at closest location to touched point
	 */
	Point findIntersectionPoint(float radius, float x, float y) {
		// Scales (x, y) to length radius. For example, radius 50 and (60, 80) give magnitude 100,
		// multiplier 0.5, and the point (30, 40). If x and y are both 0, the multiplier is
		// infinite, the products are NaN, and the cast yields (0, 0).
		float magnitude = FloatMath.sqrt((x * x) + (y * y));
		float multiplier = radius / magnitude;

		float newX = x * multiplier;
		float newY = y * multiplier;

		return new Point((int) newX, (int) newY);
	}

	/**
	 * Finds the current actor's child with given id
	 * 
	 * @param id
	 *            the id to find (use the provided Actor.ID constants)
	 * @return the joint on null if not found
	 */
	public Joint getJointForId(int id) {
		Joint returnJoint = null;
		// Linear search in pre-order. The first match wins, and null is returned when no joint
		// matches.
		for (Joint joint : this.allJoints) {
			if (joint.getId() == id) {
				returnJoint = joint;
				break;
			}
		}
		return returnJoint;
	}

	/**
	 * the actor color
	 * 
	 * @return int with the color of the actor
	 */
	public int getActorColor() {
		return this.actorColor;
	}

	/**
	 * Gets all the movable joints of the actor
	 * 
	 * @return array of all the movable joints
	 */
	public Joint[] getMovableJointsArray() {
		return this.movableJointsArray;
	}

	/**
	 * Gets all the joints of the actor, starting with the root joint
	 * 
	 * @return all the joints of the actor
	 */
	public Joint[] getAllJointsArray() {
		return this.allJointsArray;
	}
	
	/**
	 * Gets all the animated joints of the actor
	 * 
	 * @return array of all the animated joints
	 */
	public Joint[] getAnimatedJointsArray() {
		return this.animatedJointsArray;
	}
	
	/**
	 * Adds a new animation path to the given joint
	 * @param joint the joint to add the path to
	 * @param path the path to add
	 */
	public void setJointAnimation(Joint joint, Path path) {
		// Removing first keeps the joint in the list once, now at the end of the order.
		this.animatedJoints.remove(joint);
		joint.setAnimationPath(path);
		this.animatedJoints.add(joint);
		
		this.animatedJointsArray = this.animatedJoints.toArray(new Joint[this.animatedJoints.size()]);
	}
	
	/**
	 * Removes the animation path for the given joint
	 * @param joint the joint to remove path for
	 */
	public void removeJointAnimation(Joint joint) {
		// The joint keeps its path. It stops being advanced by updatePositions, and an animated
		// parent moves it again.
		this.animatedJoints.remove(joint);
		joint.setAnimated(false);
		this.animatedJointsArray = this.animatedJoints.toArray(new Joint[this.animatedJoints.size()]);
	}
	
	/**
	 * Removes all animation paths
	 */
	public void removeAllAnimations() {
		// The joints' paths are kept. updatePositions stops advancing them.
		for (Joint joint : this.animatedJoints) {
			joint.setAnimated(false);
		}
		this.animatedJoints.clear();
		this.animatedJointsArray = this.animatedJoints.toArray(new Joint[this.animatedJoints.size()]);
	}
}
