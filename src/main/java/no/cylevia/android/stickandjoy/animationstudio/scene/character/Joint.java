/*
 * Models one node of an actor's skeleton: a position, a drawing shape, a link to its parent with
 * the limb length to it, child nodes, and images stored by slot. addChild builds the tree and
 * measures each limb from the current positions, so positions must be set before children are
 * attached. After setAnimationPath, each updatePosition call moves 2 units further along the path
 * and places the node at its start position plus the path's translation. It can also shift the
 * whole subtree by the same step. getAngle gives the limb's direction from the parent in degrees,
 * with 0 pointing straight up.
 */
package no.cylevia.android.stickandjoy.animationstudio.scene.character;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.drawable.shapes.Shape;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Class to represent a movable joint in an actor
 */
public class Joint {
    private final Shape shape;
    private Joint parent;
    /**
     * Distance to the parent, set by the parent's addChild; it stays 0 for a root.
     */
    private float limbLength;
    private ArrayList<Joint> children;
    private float limbWidth;
    private boolean movable;
    private float xPos;
    private float yPos;
    private Path animationPath;
    private Matrix animationMatrix;
    private PathMeasure pathMeasure;
    /**
     * Distance travelled along the animation path; it wraps back to 0 once it passes the path
     * length.
     */
    private float animationOffset = 0;
    /**
     * Reused buffer for the 3x3 matrix read in updatePosition; indices 2 and 5 hold the x and y
     * translation.
     */
    private final float[] matrixValues = new float[9];
    /**
     * Anchor that the path translation is added to; moveChildren shifts it for animated
     * descendants.
     */
    private float startXPos;
    private float startYPos;
    /**
     * Position before the last animated step, kept to work out the delta passed to children.
     */
    private float previousXPos;
    private float previousYPos;
    private boolean animated;
    private boolean affectChildren;
    private boolean selected;
    private int id;
    /**
     * Images keyed by slot id; putting the same id again replaces the earlier entry.
     */
    private HashMap<Integer, JointBitmap> bitmaps;
    /**
     * Array copy of the map's values, rebuilt on every setJointBitmap so getBitmaps returns it
     * without allocating.
     */
    private JointBitmap[] jointBitmaps;

    public Joint(float xPos, float yPos, Shape shape, int id) {
        this.limbWidth = 30;
        jointBitmaps = new JointBitmap[0];
        bitmaps = new HashMap<Integer, JointBitmap>();
        children = new ArrayList<Joint>();
        animated = false;
        movable = false;
        selected = false;
        affectChildren = false;
        this.xPos = xPos;
        this.yPos = yPos;
        // The start position is the animation anchor, so it begins at the initial position.
        this.startXPos = xPos;
        this.startYPos = yPos;
        this.shape = shape;
        this.id = id;
    }

    public float getXPos() {
        return xPos;
    }

    public void setXPos(float xPos) {
        this.xPos = xPos;
    }

    public float getYPos() {
        return yPos;
    }

    public void setYPos(float yPos) {
        this.yPos = yPos;
    }

    public Shape getShape() {
        return shape;
    }

    public ArrayList<Joint> getChildren() {
        return children;
    }

    public void setChildren(ArrayList<Joint> children) {
        this.children = children;
    }

    public Joint getParent() {
        return parent;
    }

    void setParent(Joint parent) {
        this.parent = parent;
    }

    public float getLimbLength() {
        return limbLength;
    }

    /**
     * Attaches joint below this one and fixes its limb length at the current distance between the
     * two. Parent at (0,0) and child at (3,4) give 5. The length is not recomputed later. Returns
     * this so calls can be chained.
     */
    public Joint addChild(Joint joint) {
        children.add(joint);
        joint.setParent(this);
        float deltaX = getXPos() - joint.getXPos();
        float deltaY = getYPos() - joint.getYPos();
        joint.limbLength = (float) Math.sqrt(deltaX * deltaX + deltaY * deltaY);
        return this;
    }

    public void setMovable(boolean movable) {
        this.movable = movable;
    }

    public boolean isMovable() {
        return movable;
    }

    public float getLimbWidth() {
        return limbWidth;
    }

    public void setLimbWidth(float limbWidth) {
        this.limbWidth = limbWidth;
    }

    public void updatePosition() {
        if (isAnimated()) {
            // With a path of length 100, offsets 0, 2, ..., 100 are used; 102 then exceeds the
            // length and resets to 0.
            animationOffset += 2f;
            if (animationOffset > pathMeasure.getLength()) {
                animationOffset = 0;
            }
            pathMeasure.getMatrix(animationOffset, animationMatrix, 7);
            // Only the translation entries are read below, so the path's tangent does not rotate
            // the joint.
            animationMatrix.getValues(matrixValues);
            // Saving the old position lets children move by this frame's step alone, not by the
            // whole path offset.
            previousXPos = getXPos();
            previousYPos = getYPos();
            setXPos(startXPos + matrixValues[2]);
            setYPos(startYPos + matrixValues[5]);
            if (affectChildren) {
                moveChildren(this, getXPos() - previousXPos, getYPos() - previousYPos);
            }
        }
    }

    /**
     * Shifts the whole subtree by the same delta. Animated children have their start position
     * moved instead, so their own path follows the parent rather than being overwritten on their
     * next update. An animated child that affects its children carries them on that update, so
     * they are not shifted here as well.
     */
    private void moveChildren(Joint joint, float changeInXPos, float changeInYPos) {
        ArrayList<Joint> children = joint.getChildren();
        for (Joint child : children) {
            if (child.isAnimated()) {
                child.setStartXPos(child.getStartXPos() + changeInXPos);
                child.setStartYPos(child.getStartYPos() + changeInYPos);
            } else {
                child.setXPos(child.getXPos() + changeInXPos);
                child.setYPos(child.getYPos() + changeInYPos);
            }
            if (!child.isAnimated() || !child.affectChildren) {
                moveChildren(child, changeInXPos, changeInYPos);
            }
        }
    }

    public void setAnimationPath(Path animationPath) {
        animated = true;
        this.animationPath = animationPath;
        pathMeasure = new PathMeasure();
        animationMatrix = new Matrix();
        // forceClosed true makes the length include the closing segment, so the loop ends back at
        // the path's first point.
        pathMeasure.setPath(this.animationPath, true);
    }

    public boolean isAnimated() {
        return animated;
    }

    /**
     * Turning animation off leaves the joint where its last step put it.
     */
    public void setAnimated(boolean animated) {
        this.animated = animated;
    }

    public void setAffectChildren(boolean affectChildren) {
        this.affectChildren = affectChildren;
    }

    public float getStartXPos() {
        return startXPos;
    }

    public float getStartYPos() {
        return startYPos;
    }

    public void setStartXPos(float startXPos) {
        this.startXPos = startXPos;
    }

    public void setStartYPos(float startYPos) {
        this.startYPos = startYPos;
    }

    public void select() {
        selected = true;
    }

    public void deselect() {
        selected = false;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Roots return 0. Otherwise the limb from parent to this joint gives 0 when the joint is
     * straight above its parent and 90 when it is to the parent's right, since canvas y grows
     * downward.
     */
    public float getAngle() {
        float angle = 0;
        if (parent != null) {
            float deltaX = this.xPos - parent.getXPos();
            float deltaY = this.yPos - parent.getYPos();
            angle = toDegrees(Math.atan2(deltaY, deltaX));

        }
        return angle;
    }

    /**
     * Converts radians to degrees and adds 90 so that an upward limb reads 0: atan2(-1, 0) is -90
     * degrees, and adding 90 gives 0.
     */
    private static float toDegrees(double rad) {
        return ((float) (rad / (Math.PI / 180))) + 90;
    }

    public int getId() {
        return id;
    }

    public int getBitmapResourceForId(int id) {
        return bitmaps.get(id).getBitmapResource();
    }

    public void setJointBitmap(int id, JointBitmap bitmap) {
        bitmaps.put(id, bitmap);
        updateJointBitmaps();
    }

    private void updateJointBitmaps() {
        jointBitmaps = bitmaps.values().toArray(new JointBitmap[bitmaps.size()]);
    }

    public JointBitmap[] getBitmaps() {
        return jointBitmaps;
    }
}
