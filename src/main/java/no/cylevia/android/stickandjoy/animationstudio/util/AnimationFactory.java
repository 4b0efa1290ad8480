/*
 * Maps each animation type to a small Path about the origin that reaches at most 10 units along
 * each axis. Each call builds a new Path from the chosen constant.
 */
package no.cylevia.android.stickandjoy.animationstudio.util;

import android.graphics.Path;
import android.graphics.RectF;

/**
 * Utility class to manage animation paths.
 *
 */
public class AnimationFactory {
	
	/**
	 * We have 14 different types of animation.
	 *
	 */
	public enum AnimationEnum {
		HorizontalRollRight, HorizontalRollLeft, VerticalRollRight, VerticalRollLeft, CircularRollRight, CircularRollLeft, UpAndDown, DownAndUp, SlideUpAndDown, SlideDownAndUp, RightAndLeft, LeftAndRight, SlideRightAndLeft, SlideLeftAndRight
	;
	}
	
	/**
	 * Returns an animation path.
	 * @param animation
	 * @return an animation path.
	 */
	public static Path createAnimation(AnimationEnum animation){
		Path animationPath = new Path();
		// The roll pairs and the vertical pairs use the same box and differ only in CW or CCW
		// direction. The horizontal pairs also swap the left and right coordinates. A null
		// argument throws NullPointerException at the switch, and the default branch returns an
		// empty path.
		switch (animation) {
		
		case HorizontalRollRight:
			// Horizontal rolls use a box 20 wide and 10 tall, vertical rolls use one 10 wide and
			// 20 tall, and circular rolls use radius 10.
			animationPath.addOval(new RectF(10, 5, -10, -5),
					Path.Direction.CW);
			break;
		case HorizontalRollLeft:
			animationPath.addOval(new RectF(10, 5, -10, -5),
					Path.Direction.CCW);
			break;
		case VerticalRollRight:
			animationPath.addOval(new RectF(5, 10, -5, -10),
					Path.Direction.CW);
			break;
		case VerticalRollLeft:
			animationPath.addOval(new RectF(5, 10, -5, -10),
					Path.Direction.CCW);
			break;
		case CircularRollRight:
			animationPath.addCircle(0, 0, 10, Path.Direction.CW);
			break;
		case CircularRollLeft:
			animationPath.addCircle(0, 0, 10, Path.Direction.CCW);
			break;
		case UpAndDown:
			// The box has zero width, so all its points lie on x = 0 between y -10 and 10; the
			// oval variants use the same box.
			animationPath.addRect(
					new RectF(0, -10, 0, 10), Path.Direction.CW);
			break;
		case DownAndUp:
			animationPath.addRect(
					new RectF(0, -10, 0, 10), Path.Direction.CCW);
			break;
		case SlideUpAndDown:
			animationPath.addOval(
					new RectF(0, -10, 0, 10), Path.Direction.CW);
			break;
		case SlideDownAndUp:
			animationPath.addOval(
					new RectF(0, -10, 0, 10), Path.Direction.CCW);
			break;
		case RightAndLeft:
			// The box has zero height, so all its points lie on y = 0 between x -10 and 10.
			animationPath.addRect(
					new RectF(10, 0, -10, 0), Path.Direction.CW);
			break;
		case LeftAndRight:
			animationPath.addRect(
					new RectF(-10, 0, 10, 0), Path.Direction.CCW);
			break;
		case SlideRightAndLeft:
			animationPath.addOval(
					new RectF(10, 0, -10, 0), Path.Direction.CW);
			break;
		case SlideLeftAndRight:
			animationPath.addOval(
					new RectF(-10, 0, 10, 0), Path.Direction.CCW);
			break;

		default:
			break;
		}
		
		return animationPath;
		
	}

}
